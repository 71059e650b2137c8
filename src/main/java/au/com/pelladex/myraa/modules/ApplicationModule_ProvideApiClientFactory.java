/*
 * Builds the API client from the current session and an auth interceptor by calling the
 * application module's provideApiClient. get() resolves both providers, passes them to the static
 * helper and fails fast on a null client. No instance is kept, so each call returns whatever the
 * module produces at that moment.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.swagger.client.ApiClient;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public ApplicationModule_ProvideApiClientFactory(ApplicationModule module, Provider<Session> sessionProvider, Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override 
  public ApiClient get() {
    // Java evaluates arguments left to right, so the session is obtained before the interceptor.
    return provideApiClient(module, sessionProvider.get(), authInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideApiClientFactory create(ApplicationModule module, Provider<Session> sessionProvider, Provider<AuthInterceptor> authInterceptorProvider) {
    return new ApplicationModule_ProvideApiClientFactory(module, sessionProvider, authInterceptorProvider);
  }

  /**
   * Callable directly with dependencies that are already resolved; a null result from the module
   * raises NullPointerException.
   */
  public static ApiClient provideApiClient(ApplicationModule instance, Session session, AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNull(instance.provideApiClient(session, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
