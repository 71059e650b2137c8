/*
 * Fills the analyticsTracker field of a RoadServiceLoadingFragment from a Dagger Provider of
 * FirebaseAnalytics. It injects no field of its own, so injectMembers only fetches a value and
 * passes it to RoadServiceFragment_MembersInjector.injectAnalyticsTracker.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceLoadingFragment_MembersInjector implements MembersInjector<RoadServiceLoadingFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public RoadServiceLoadingFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<RoadServiceLoadingFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new RoadServiceLoadingFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RoadServiceLoadingFragment instance) {
    // This works because RoadServiceLoadingFragment is a RoadServiceFragment; the provider is
    // asked for a fresh value on every injection.
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }
}
