/*
 * Supplies the roadside API base Uri: get() obtains a FirebaseRemoteConfig from its provider and
 * passes it to the module's provideRoadsideApiUrl, returning the Uri only when it is not null.
 */
package au.com.pelladex.myraa.modules;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadsideApiUrlFactory implements Factory<Uri> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideRoadsideApiUrlFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Uri get() {
    // No Uri is cached; each call goes back to the provider and the module.
    return provideRoadsideApiUrl(module, configProvider.get());
  }

  public static ApplicationModule_ProvideRoadsideApiUrlFactory create(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideRoadsideApiUrlFactory(module, configProvider);
  }

  public static Uri provideRoadsideApiUrl(ApplicationModule instance, FirebaseRemoteConfig config) {
    // A null Uri raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoadsideApiUrl(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
