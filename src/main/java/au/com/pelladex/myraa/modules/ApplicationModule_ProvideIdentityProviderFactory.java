/*
 * Supplies the identity provider directly from the application module's parameterless
 * provideIdentityProvider. Each get() goes through the static helper, which calls the module again
 * and rejects a null result with NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.utils.IdentityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideIdentityProviderFactory implements Factory<IdentityProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIdentityProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public IdentityProvider get() {
    return provideIdentityProvider(module);
  }

  /**
   * Static factory method that wires the binding with just the module.
   */
  public static ApplicationModule_ProvideIdentityProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIdentityProviderFactory(module);
  }

  public static IdentityProvider provideIdentityProvider(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideIdentityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
