/*
 * Exposes a Boolean flag that the application module's provideIsRoadsideEnabled computes from
 * Firebase remote config. get() reads the config from its provider on each call, so the flag is
 * recomputed every time rather than fixed when the factory is built.
 */
package au.com.pelladex.myraa.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIsRoadsideEnabledFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideIsRoadsideEnabledFactory(ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override 
  public Boolean get() {
    return provideIsRoadsideEnabled(module, configProvider.get());
  }

  public static ApplicationModule_ProvideIsRoadsideEnabledFactory create(ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideIsRoadsideEnabledFactory(module, configProvider);
  }

  /**
   * A null Boolean from the module is turned into a NullPointerException, so callers of get()
   * never receive null to unbox.
   */
  public static Boolean provideIsRoadsideEnabled(ApplicationModule instance, FirebaseRemoteConfig config) {
    return Preconditions.checkNotNull(instance.provideIsRoadsideEnabled(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
