/*
 * Dagger members injector that fills MainActivity's @Inject fields from providers. The config
 * provider feeds two fields: one in the base activity and MainActivity's own. injectMembers sets
 * the base class field first, then the subclass fields. The static setters write the
 * package-private fields directly, so this class must stay in the activity's package.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public MainActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new MainActivity_MembersInjector(configProvider, sessionProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Config is requested twice, once for the base class field and once for MainActivity's own
    // config field. Each call asks the provider separately.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Sets only MainActivity's field. The base class field is set through its own injector.
   */
  public static void injectConfig(MainActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectSession(MainActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectAnalyticsTracker(
      MainActivity instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
