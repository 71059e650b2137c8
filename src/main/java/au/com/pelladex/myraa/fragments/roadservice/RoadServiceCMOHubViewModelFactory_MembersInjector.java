/*
 * Sets the roadServiceApi field of a RoadServiceCMOHubViewModelFactory from a Dagger Provider. The
 * injector keeps the provider, and injectMembers takes one RoadServiceApi from it per call. It
 * then hands that value to the static injectRoadServiceApi, which can also be called directly with
 * an instance and value already at hand.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import au.com.pelladex.myraa.network.api.RoadServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadServiceCMOHubViewModelFactory_MembersInjector implements MembersInjector<RoadServiceCMOHubViewModelFactory> {
  private final Provider<RoadServiceApi> roadServiceApiProvider;

  public RoadServiceCMOHubViewModelFactory_MembersInjector(
      Provider<RoadServiceApi> roadServiceApiProvider) {
    this.roadServiceApiProvider = roadServiceApiProvider;
  }

  public static MembersInjector<RoadServiceCMOHubViewModelFactory> create(
      Provider<RoadServiceApi> roadServiceApiProvider) {
    return new RoadServiceCMOHubViewModelFactory_MembersInjector(roadServiceApiProvider);
  }

  @Override
  public void injectMembers(RoadServiceCMOHubViewModelFactory instance) {
    // get() runs on every injection, so whether instances share one RoadServiceApi depends on how
    // the provider is scoped.
    injectRoadServiceApi(instance, roadServiceApiProvider.get());
  }

  public static void injectRoadServiceApi(RoadServiceCMOHubViewModelFactory instance,
      RoadServiceApi roadServiceApi) {
    instance.roadServiceApi = roadServiceApi;
  }
}
