/*
 * Fills RegisterActivity's injected fields from Dagger providers. The constructor, or create,
 * keeps one provider per field. injectMembers then calls get on each provider in turn and assigns
 * the result, starting with the base activity's config through MyRAABaseActivity_MembersInjector.
 * Whether get returns a shared object or a new one depends on each provider's binding.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.utils.NavigationController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  /**
   * Supplies only the config field that RegisterActivity inherits from MyRAABaseActivity.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<DefaultApi> networkApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public RegisterActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<Session> sessionProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.configProvider = configProvider;
    this.networkApiProvider = networkApiProvider;
    this.sessionProvider = sessionProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory that takes the same providers in the same order as the constructor and passes
   * them straight through.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<Session> sessionProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new RegisterActivity_MembersInjector(
        configProvider,
        networkApiProvider,
        sessionProvider,
        navigationControllerProvider,
        analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The inherited field is set first, then this class's own fields in the order they are
    // declared.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectSession(instance, sessionProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Each static setter assigns one field directly and can be called on its own, apart from
   * injectMembers.
   */
  public static void injectNetworkApi(RegisterActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectSession(RegisterActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectNavigationController(RegisterActivity instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectAnalyticsTracker(RegisterActivity instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
