/*
 * Creates an AppAuth AuthorizationService from an Android Context through the application module.
 * get() pulls a context from its provider and hands it to the static helper. The helper calls
 * provideAuthorizationService and turns a null result into a NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class ApplicationModule_ProvideAuthorizationServiceFactory implements Factory<AuthorizationService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAuthorizationServiceFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AuthorizationService get() {
    // Nothing is cached here, so any reuse of one service must come from whatever wraps this
    // factory.
    return provideAuthorizationService(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAuthorizationServiceFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAuthorizationServiceFactory(module, contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAuthorizationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
