/*
 * Derives the change-password Uri from Firebase remote config by passing the config to the
 * application module's provideChangePasswordURI. get() reads the config from its provider at call
 * time, so the Uri reflects whatever the module computes from the config it receives then.
 */
package au.com.pelladex.myraa.modules;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChangePasswordURIFactory implements Factory<Uri> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideChangePasswordURIFactory(ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override 
  public Uri get() {
    return provideChangePasswordURI(module, configProvider.get());
  }

  public static ApplicationModule_ProvideChangePasswordURIFactory create(ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideChangePasswordURIFactory(module, configProvider);
  }

  /**
   * A null Uri from the module is rejected with NullPointerException rather than handed to
   * consumers.
   */
  public static Uri provideChangePasswordURI(ApplicationModule instance, FirebaseRemoteConfig config) {
    return Preconditions.checkNotNull(instance.provideChangePasswordURI(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
