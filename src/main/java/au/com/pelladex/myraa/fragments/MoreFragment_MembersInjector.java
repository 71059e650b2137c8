/*
 * Sets each injected field of a MoreFragment from its provider: analytics, remote config, session,
 * navigation, the custom tab service, the login stream and the two named URIs. The constructor and
 * create only store the eight providers. injectMembers then calls get() on each provider once per
 * fragment and passes the value to a static setter that writes the field directly. Because the
 * setters assign the fields themselves, those fields in MoreFragment cannot be private.
 */
package au.com.pelladex.myraa.fragments;

import android.net.Uri;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.utils.NavigationController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<CustomTabIntentService> customTabIntentServiceProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<Uri> membershipDetailsURIProvider;

  private final Provider<Uri> changePasswordURIProvider;

  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public MoreFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<CustomTabIntentService> customTabIntentServiceProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<Uri> membershipDetailsURIProvider,
      Provider<Uri> changePasswordURIProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Session> sessionProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.customTabIntentServiceProvider = customTabIntentServiceProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.membershipDetailsURIProvider = membershipDetailsURIProvider;
    this.changePasswordURIProvider = changePasswordURIProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory equivalent to the constructor; argument order must match the parameter list,
   * since the two Uri providers share a type and the compiler cannot tell them apart.
   */
  public static MembersInjector<MoreFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<CustomTabIntentService> customTabIntentServiceProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<Uri> membershipDetailsURIProvider,
      Provider<Uri> changePasswordURIProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Session> sessionProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new MoreFragment_MembersInjector(
        analyticsTrackerProvider,
        customTabIntentServiceProvider,
        navigationControllerProvider,
        membershipDetailsURIProvider,
        changePasswordURIProvider,
        loggedInObservableProvider,
        sessionProvider,
        configProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Each provider's get() is called once per injected fragment; whether it returns a shared or a
    // new instance is decided by the provider, not by this class.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCustomTabIntentService(instance, customTabIntentServiceProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectMembershipDetailsURI(instance, membershipDetailsURIProvider.get());
    injectChangePasswordURI(instance, changePasswordURIProvider.get());
    injectLoggedInObservable(instance, loggedInObservableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * These static setters let other code set a single field without a full injectMembers pass; each
   * one is a plain assignment with no null check.
   */
  public static void injectAnalyticsTracker(
      MoreFragment instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCustomTabIntentService(
      MoreFragment instance, CustomTabIntentService customTabIntentService) {
    instance.customTabIntentService = customTabIntentService;
  }

  public static void injectNavigationController(
      MoreFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectMembershipDetailsURI(MoreFragment instance, Uri membershipDetailsURI) {
    instance.membershipDetailsURI = membershipDetailsURI;
  }

  public static void injectChangePasswordURI(MoreFragment instance, Uri changePasswordURI) {
    instance.changePasswordURI = changePasswordURI;
  }

  public static void injectLoggedInObservable(
      MoreFragment instance, Observable<Boolean> loggedInObservable) {
    instance.loggedInObservable = loggedInObservable;
  }

  public static void injectSession(MoreFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectConfig(MoreFragment instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
