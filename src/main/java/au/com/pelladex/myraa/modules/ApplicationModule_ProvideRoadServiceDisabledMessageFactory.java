/*
 * Supplies the road service disabled message as a String: get() takes a FirebaseRemoteConfig from
 * its provider and passes it to the module's provideRoadServiceDisabledMessage.
 */
package au.com.pelladex.myraa.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadServiceDisabledMessageFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideRoadServiceDisabledMessageFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public String get() {
    // Config is fetched and the module asked again on every call, so no message is kept here.
    return provideRoadServiceDisabledMessage(module, configProvider.get());
  }

  public static ApplicationModule_ProvideRoadServiceDisabledMessageFactory create(
      ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideRoadServiceDisabledMessageFactory(module, configProvider);
  }

  public static String provideRoadServiceDisabledMessage(ApplicationModule instance,
      FirebaseRemoteConfig config) {
    // A null message becomes a NullPointerException with this text; an empty string would pass the
    // check.
    return Preconditions.checkNotNull(instance.provideRoadServiceDisabledMessage(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
