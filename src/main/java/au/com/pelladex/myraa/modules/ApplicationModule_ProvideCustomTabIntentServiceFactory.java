/*
 * Provides the custom tab intent service, which the application module creates from an Android
 * Context. get() resolves the context at call time and passes it to the static helper. The helper
 * calls provideCustomTabIntentService and throws NullPointerException if the module hands back
 * null.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import au.com.pelladex.myraa.network.CustomTabIntentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCustomTabIntentServiceFactory implements Factory<CustomTabIntentService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCustomTabIntentServiceFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CustomTabIntentService get() {
    return provideCustomTabIntentService(module, contextProvider.get());
  }

  /**
   * Wraps the constructor so the binding can be wired from the module and a context provider.
   */
  public static ApplicationModule_ProvideCustomTabIntentServiceFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCustomTabIntentServiceFactory(module, contextProvider);
  }

  public static CustomTabIntentService provideCustomTabIntentService(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideCustomTabIntentService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
