/*
 * Dagger members injector that fills LoginActivity's @Inject fields from providers, one provider
 * per field. The config provider feeds a field owned by the base activity. injectMembers asks each
 * provider once per call, setting the base class field first and then the subclass fields. The
 * static setters write the package-private fields directly, so this class must stay in the
 * activity's package.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Feeds the base activity's config field, which is set through the base class injector.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<DefaultApi> networkApiProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<Session> sessionProvider;

  public LoginActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Session> sessionProvider) {
    this.configProvider = configProvider;
    this.networkApiProvider = networkApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Session> sessionProvider) {
    return new LoginActivity_MembersInjector(
        configProvider, networkApiProvider, analyticsTrackerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base activity's member is set before LoginActivity's own fields.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Can be called alone to set a single field without going through the other providers.
   */
  public static void injectNetworkApi(LoginActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectAnalyticsTracker(
      LoginActivity instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSession(LoginActivity instance, Session session) {
    instance.session = session;
  }
}
