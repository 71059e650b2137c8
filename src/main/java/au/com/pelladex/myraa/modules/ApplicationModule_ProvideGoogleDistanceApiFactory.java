/*
 * Provides the distance API helper from the application module, which needs no inputs for it.
 * get() delegates to the static helper, which calls provideGoogleDistanceApi each time and throws
 * NullPointerException if the result is null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.utils.GoogleDistanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGoogleDistanceApiFactory implements Factory<GoogleDistanceApi> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleDistanceApiFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public GoogleDistanceApi get() {
    return provideGoogleDistanceApi(module);
  }

  public static ApplicationModule_ProvideGoogleDistanceApiFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleDistanceApiFactory(module);
  }

  /**
   * No provider fields are needed, because the module method takes no parameters.
   */
  public static GoogleDistanceApi provideGoogleDistanceApi(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideGoogleDistanceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
