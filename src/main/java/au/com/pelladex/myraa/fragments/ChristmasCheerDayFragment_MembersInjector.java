/*
 * Injects FirebaseAnalytics into a ChristmasCheerDayFragment: the provider is kept from
 * construction, and injectMembers takes a value from it and assigns the fragment's
 * analyticsTracker field through the static helper.
 */
package au.com.pelladex.myraa.fragments;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasCheerDayFragment_MembersInjector
    implements MembersInjector<ChristmasCheerDayFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public ChristmasCheerDayFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ChristmasCheerDayFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new ChristmasCheerDayFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ChristmasCheerDayFragment instance) {
    // The provider is asked on each injection, not when the injector is made.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectAnalyticsTracker(
      ChristmasCheerDayFragment instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
