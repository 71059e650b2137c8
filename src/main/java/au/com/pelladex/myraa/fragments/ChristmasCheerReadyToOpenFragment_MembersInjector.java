/*
 * Injects FirebaseAnalytics into a ChristmasCheerReadyToOpenFragment: the provider is kept from
 * construction, and injectMembers takes a value from it and assigns the fragment's
 * analyticsTracker field through the static helper.
 */
package au.com.pelladex.myraa.fragments;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasCheerReadyToOpenFragment_MembersInjector
    implements MembersInjector<ChristmasCheerReadyToOpenFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public ChristmasCheerReadyToOpenFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ChristmasCheerReadyToOpenFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new ChristmasCheerReadyToOpenFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ChristmasCheerReadyToOpenFragment instance) {
    // The provider is asked on each injection, not when the injector is made.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectAnalyticsTracker(
      ChristmasCheerReadyToOpenFragment instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
