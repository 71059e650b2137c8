/*
 * Fills MyRAABaseActivity.config from the provider; its static injectConfig is what each subclass
 * injector in this package set calls first for the inherited field.
 */
package au.com.pelladex.myraa.base;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRAABaseActivity_MembersInjector implements MembersInjector<MyRAABaseActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  public MyRAABaseActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<MyRAABaseActivity> create(
      Provider<FirebaseRemoteConfig> configProvider) {
    return new MyRAABaseActivity_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(MyRAABaseActivity instance) {
    injectConfig(instance, configProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so it also sets the field on any subclass instance
   * passed in.
   */
  public static void injectConfig(MyRAABaseActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
