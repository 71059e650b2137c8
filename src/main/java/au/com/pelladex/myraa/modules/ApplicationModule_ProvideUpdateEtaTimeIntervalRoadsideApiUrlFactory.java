/*
 * Supplies the ETA update interval as a Long. get() resolves the FirebaseRemoteConfig from its
 * provider and calls the module's method through the static helper, and the helper's primitive
 * long result is boxed on return.
 */
package au.com.pelladex.myraa.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUpdateEtaTimeIntervalRoadsideApiUrlFactory
    implements Factory<Long> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideUpdateEtaTimeIntervalRoadsideApiUrlFactory(
      ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Long get() {
    return provideUpdateEtaTimeIntervalRoadsideApiUrl(module, configProvider.get());
  }

  public static ApplicationModule_ProvideUpdateEtaTimeIntervalRoadsideApiUrlFactory create(
      ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideUpdateEtaTimeIntervalRoadsideApiUrlFactory(
        module, configProvider);
  }

  /**
   * Unlike the factories that return objects, this needs no null check, because a primitive long
   * cannot be null; the value comes straight from the module's method for the given config.
   */
  public static long provideUpdateEtaTimeIntervalRoadsideApiUrl(
      ApplicationModule instance, FirebaseRemoteConfig config) {
    return instance.provideUpdateEtaTimeIntervalRoadsideApiUrl(config);
  }
}
