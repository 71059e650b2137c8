/*
 * Supplies the roadside API client id String: get() fetches a FirebaseRemoteConfig from its
 * provider and passes it to the module's provideRoadsideApiClientId, and the static helper rejects
 * a null id.
 */
package au.com.pelladex.myraa.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadsideApiClientIdFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideRoadsideApiClientIdFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public String get() {
    // Each call reads the config again through the module.
    return provideRoadsideApiClientId(module, configProvider.get());
  }

  public static ApplicationModule_ProvideRoadsideApiClientIdFactory create(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideRoadsideApiClientIdFactory(module, configProvider);
  }

  public static String provideRoadsideApiClientId(ApplicationModule instance,
      FirebaseRemoteConfig config) {
    // Null leads to a NullPointerException with this message; any non-null string, including an
    // empty one, is returned unchanged.
    return Preconditions.checkNotNull(instance.provideRoadsideApiClientId(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
