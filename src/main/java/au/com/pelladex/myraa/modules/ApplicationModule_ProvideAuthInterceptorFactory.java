/*
 * Produces the auth interceptor from a session and a login URL through the application module's
 * provideAuthInterceptor. The factory holds providers rather than values, so each get() fetches
 * the current session and URL. The static helper then calls the module and refuses a null
 * interceptor.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.AuthInterceptor;

import com.squareup.okhttp.HttpUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  /**
   * Supplies the HttpUrl that the module receives as the login URL.
   */
  private final Provider<HttpUrl> loginURLProvider;

  public ApplicationModule_ProvideAuthInterceptorFactory(ApplicationModule module, Provider<Session> sessionProvider, Provider<HttpUrl> loginURLProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.loginURLProvider = loginURLProvider;
  }

  @Override 
  public AuthInterceptor get() {
    return provideAuthInterceptor(module, sessionProvider.get(), loginURLProvider.get());
  }

  public static ApplicationModule_ProvideAuthInterceptorFactory create(ApplicationModule module, Provider<Session> sessionProvider, Provider<HttpUrl> loginURLProvider) {
    return new ApplicationModule_ProvideAuthInterceptorFactory(module, sessionProvider, loginURLProvider);
  }

  /**
   * Throws NullPointerException with the stated message if the module returns null.
   */
  public static AuthInterceptor provideAuthInterceptor(ApplicationModule instance, Session session, HttpUrl loginURL) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(session, loginURL), "Cannot return null from a non-@Nullable @Provides method");
  }
}
