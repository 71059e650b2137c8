/*
 * Supplies the membership details Uri: get() reads a FirebaseRemoteConfig from its provider and
 * hands it to the module's provideMembershipDetailsURI, then the static helper checks the answer
 * is not null.
 */
package au.com.pelladex.myraa.modules;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMembershipDetailsURIFactory implements Factory<Uri> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideMembershipDetailsURIFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Uri get() {
    return provideMembershipDetailsURI(module, configProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only stores the module and provider, so
   * the config is not read here.
   */
  public static ApplicationModule_ProvideMembershipDetailsURIFactory create(
      ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideMembershipDetailsURIFactory(module, configProvider);
  }

  public static Uri provideMembershipDetailsURI(ApplicationModule instance,
      FirebaseRemoteConfig config) {
    // A null Uri ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMembershipDetailsURI(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
