/*
 * Injects the remote config into two fields: the base activity's field and AboutAppActivity's own
 * config field. The provider is asked once for each. Whether both fields end up holding the same
 * object depends on how the provider is scoped.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppActivity_MembersInjector implements MembersInjector<AboutAppActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  public AboutAppActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<AboutAppActivity> create(
      Provider<FirebaseRemoteConfig> configProvider) {
    return new AboutAppActivity_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(AboutAppActivity instance) {
    // The base class field is filled first, then the subclass field.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(
      AboutAppActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
