/*
 * Sets the two dependencies of a RoadServiceSelectLocationFragment, an analytics tracker and a
 * road service API, from providers supplied at construction. injectMembers gets a value from each
 * provider and assigns it, the analytics tracker first.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import au.com.pelladex.myraa.network.api.RoadServiceApi;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceSelectLocationFragment_MembersInjector implements MembersInjector<RoadServiceSelectLocationFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<RoadServiceApi> roadServiceApiProvider;

  public RoadServiceSelectLocationFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<RoadServiceApi> roadServiceApiProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.roadServiceApiProvider = roadServiceApiProvider;
  }

  public static MembersInjector<RoadServiceSelectLocationFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<RoadServiceApi> roadServiceApiProvider) {
    return new RoadServiceSelectLocationFragment_MembersInjector(analyticsTrackerProvider, roadServiceApiProvider);
  }

  @Override
  public void injectMembers(RoadServiceSelectLocationFragment instance) {
    // The analytics tracker goes through RoadServiceFragment_MembersInjector's static setter, not
    // a setter declared here. This injector only supplies the value, and the assignment for that
    // field lives in the other injector.
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectRoadServiceApi(instance, roadServiceApiProvider.get());
  }

  public static void injectRoadServiceApi(RoadServiceSelectLocationFragment instance,
      RoadServiceApi roadServiceApi) {
    instance.roadServiceApi = roadServiceApi;
  }
}
