/*
 * Fills the four injected fields of MyCardFragment from providers supplied at construction.
 * injectMembers asks each provider for one value per call and assigns it directly to the matching
 * field. This works because those fields are package-private and this class is in the same
 * package. The static inject methods each set one field and can be called on their own.
 */
package au.com.pelladex.myraa.fragments;

import arrow.core.Option;

import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MyCardFragment_MembersInjector implements MembersInjector<MyCardFragment> {
  /**
   * The providers themselves are stored rather than their values, so each injectMembers call gets
   * whatever its provider hands out at that moment.
   */
  private final Provider<Observable<Option<MemberDetailsViewModel>>>
      memberDetailsViewModelObservableProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public MyCardFragment_MembersInjector(
      Provider<Observable<Option<MemberDetailsViewModel>>>
          memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyCardFragment> create(
      Provider<Observable<Option<MemberDetailsViewModel>>>
          memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new MyCardFragment_MembersInjector(
        memberDetailsViewModelObservableProvider,
        navigationControllerProvider,
        analyticsTrackerProvider,
        configProvider);
  }

  @Override
  public void injectMembers(MyCardFragment instance) {
    // Fields are assigned in their declaration order, and no assignment depends on another.
    injectMemberDetailsViewModelObservable(
        instance, memberDetailsViewModelObservableProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectMemberDetailsViewModelObservable(
      MyCardFragment instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }

  public static void injectNavigationController(
      MyCardFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectAnalyticsTracker(
      MyCardFragment instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectConfig(MyCardFragment instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
