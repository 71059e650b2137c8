/*
 * Fills two fields of a RoadServiceLoginFragment from Dagger Providers: the analyticsTracker it
 * shares with other RoadServiceFragment types, and its own navigationController. injectMembers
 * fetches one value from each provider. It writes the analytics field through
 * RoadServiceFragment_MembersInjector and the navigation field through the static
 * injectNavigationController defined here.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import au.com.pelladex.myraa.utils.NavigationController;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceLoginFragment_MembersInjector implements MembersInjector<RoadServiceLoginFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public RoadServiceLoginFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<RoadServiceLoginFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new RoadServiceLoginFragment_MembersInjector(analyticsTrackerProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(RoadServiceLoginFragment instance) {
    // Both writes happen in one call and neither reads the other, so the fragment has both fields
    // set once injectMembers returns.
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  /**
   * Static, so it can be called with a value obtained elsewhere without building an injector.
   */
  public static void injectNavigationController(RoadServiceLoginFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
