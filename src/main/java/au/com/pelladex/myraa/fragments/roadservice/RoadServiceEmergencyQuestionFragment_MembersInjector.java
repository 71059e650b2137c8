/*
 * Fills the analyticsTracker field of a RoadServiceEmergencyQuestionFragment from a Dagger
 * Provider of FirebaseAnalytics. It keeps the provider, and in injectMembers it delegates the
 * field write to RoadServiceFragment_MembersInjector, whose setter accepts any
 * RoadServiceFragment.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceEmergencyQuestionFragment_MembersInjector implements MembersInjector<RoadServiceEmergencyQuestionFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public RoadServiceEmergencyQuestionFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<RoadServiceEmergencyQuestionFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new RoadServiceEmergencyQuestionFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RoadServiceEmergencyQuestionFragment instance) {
    // The fragment is passed where a RoadServiceFragment is expected, so one static setter serves
    // this subclass too; the provider is asked for a value on every call.
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }
}
