/*
 * Sets the analyticsTracker field on a RoadServiceFragment from a Dagger Provider of
 * FirebaseAnalytics. injectMembers fetches one value per call and routes it through the static
 * injectAnalyticsTracker. The emergency question, loading and login injectors in this package also
 * call that setter for their own fragments.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceFragment_MembersInjector implements MembersInjector<RoadServiceFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public RoadServiceFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<RoadServiceFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new RoadServiceFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RoadServiceFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * The subclass injectors reuse this setter instead of writing the field themselves, so a change
   * here affects all of them.
   */
  public static void injectAnalyticsTracker(RoadServiceFragment instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
