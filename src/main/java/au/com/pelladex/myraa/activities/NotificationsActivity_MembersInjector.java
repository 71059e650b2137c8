/*
 * Fills NotificationsActivity's dependencies from two providers: remote config and analytics.
 * injectMembers asks configProvider for a value twice. The first value goes to the base activity's
 * config and the second to the config field that NotificationsActivity declares itself. The
 * analytics tracker is written in between. onCreate reads the subclass's config field to build the
 * notification switches, so injection must finish before that read.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector
    implements MembersInjector<NotificationsActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public NotificationsActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.configProvider = configProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new NotificationsActivity_MembersInjector(configProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    // A second get on the same provider. Unless that provider returns a shared instance, this
    // field and the base-class field may hold different objects.
    injectConfig(instance, configProvider.get());
  }

  public static void injectAnalyticsTracker(
      NotificationsActivity instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectConfig(
      NotificationsActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
