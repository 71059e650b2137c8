/*
 * Fills AppTourActivity's injected fields from Dagger providers. `injectMembers` reads
 * `configProvider` twice: once for the base activity's config field through the base injector, and
 * once for the activity's own `config` field. It then sets the session. Whether the two config
 * reads give the same object depends on how the provider's binding is scoped.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTourActivity_MembersInjector implements MembersInjector<AppTourActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Session> sessionProvider;

  public AppTourActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider, Provider<Session> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AppTourActivity> create(Provider<FirebaseRemoteConfig> configProvider, Provider<Session> sessionProvider) {
    return new AppTourActivity_MembersInjector(configProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AppTourActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which works because this class
   * sits in the activity's package.
   */
  public static void injectConfig(AppTourActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectSession(AppTourActivity instance, Session session) {
    instance.session = session;
  }
}
