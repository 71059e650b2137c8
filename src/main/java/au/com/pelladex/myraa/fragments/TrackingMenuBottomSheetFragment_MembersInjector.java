/*
 * Sets TrackingMenuBottomSheetFragment's roadServiceApi field from a stored Provider.
 * injectMembers calls provider.get() once per injection and hands the result to the static setter,
 * which writes the field.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.network.api.RoadServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingMenuBottomSheetFragment_MembersInjector implements MembersInjector<TrackingMenuBottomSheetFragment> {
  private final Provider<RoadServiceApi> roadServiceApiProvider;

  public TrackingMenuBottomSheetFragment_MembersInjector(Provider<RoadServiceApi> roadServiceApiProvider) {
    this.roadServiceApiProvider = roadServiceApiProvider;
  }

  public static MembersInjector<TrackingMenuBottomSheetFragment> create(
      Provider<RoadServiceApi> roadServiceApiProvider) {
    return new TrackingMenuBottomSheetFragment_MembersInjector(roadServiceApiProvider);
  }

  @Override
  public void injectMembers(TrackingMenuBottomSheetFragment instance) {
    // Asks the provider for the api at the moment of injection, not when the injector is
    // constructed.
    injectRoadServiceApi(instance, roadServiceApiProvider.get());
  }

  /**
   * Writes the package-private field directly. Callers can also use it to supply their own api
   * instance without a provider.
   */
  public static void injectRoadServiceApi(
      TrackingMenuBottomSheetFragment instance, RoadServiceApi roadServiceApi) {
    instance.roadServiceApi = roadServiceApi;
  }
}
