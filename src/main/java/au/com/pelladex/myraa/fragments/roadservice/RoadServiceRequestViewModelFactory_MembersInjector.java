/*
 * Sets six dependencies on a RoadServiceRequestViewModelFactory by assigning its fields directly.
 * An instance is built with one provider per dependency, either through the constructor or through
 * create. injectMembers then asks each provider for a value and passes it to the matching public
 * static setter. The setters keep no state, so other injectors can call any one of them alone to
 * set a single field. Each assignment needs the target field to be visible from this package.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import arrow.core.Option;

import au.com.pelladex.myraa.network.api.RoadServiceApi;
import au.com.pelladex.myraa.utils.GoogleDistanceApi;
import au.com.pelladex.myraa.utils.SafetyQuestion;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import dagger.MembersInjector;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class RoadServiceRequestViewModelFactory_MembersInjector implements MembersInjector<RoadServiceRequestViewModelFactory> {
  private final Provider<RoadServiceApi> roadServiceApiProvider;

  private final Provider<GoogleDistanceApi> googleDistanceApiProvider;

  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsProvider;

  /**
   * Holds a boxed Long, but injectMembers passes the value to the primitive long parameter of
   * injectUpdateEtaTimeInterval. If this provider returns null, the unboxing throws
   * NullPointerException.
   */
  private final Provider<Long> updateEtaTimeIntervalProvider;

  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  private final Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider;

  public RoadServiceRequestViewModelFactory_MembersInjector(
      Provider<RoadServiceApi> roadServiceApiProvider,
      Provider<GoogleDistanceApi> googleDistanceApiProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsProvider,
      Provider<Long> updateEtaTimeIntervalProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider) {
    this.roadServiceApiProvider = roadServiceApiProvider;
    this.googleDistanceApiProvider = googleDistanceApiProvider;
    this.memberDetailsProvider = memberDetailsProvider;
    this.updateEtaTimeIntervalProvider = updateEtaTimeIntervalProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
    this.roadServiceSafetyQuestionsProvider = roadServiceSafetyQuestionsProvider;
  }

  public static MembersInjector<RoadServiceRequestViewModelFactory> create(
      Provider<RoadServiceApi> roadServiceApiProvider,
      Provider<GoogleDistanceApi> googleDistanceApiProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsProvider,
      Provider<Long> updateEtaTimeIntervalProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider) {
    return new RoadServiceRequestViewModelFactory_MembersInjector(roadServiceApiProvider, googleDistanceApiProvider, memberDetailsProvider, updateEtaTimeIntervalProvider, loggedInObservableProvider, roadServiceSafetyQuestionsProvider);
  }

  /**
   * Until this runs, the factory's fields keep their default values.
   */
  @Override
  public void injectMembers(RoadServiceRequestViewModelFactory instance) {
    // Every call asks each provider for a fresh get, so whether two factories share an object
    // depends on how the provider scopes its values. Fields are set in the order below. If one
    // provider throws, the fields before it are already assigned and the ones after it stay unset.
    injectRoadServiceApi(instance, roadServiceApiProvider.get());
    injectGoogleDistanceApi(instance, googleDistanceApiProvider.get());
    injectMemberDetails(instance, memberDetailsProvider.get());
    injectUpdateEtaTimeInterval(instance, updateEtaTimeIntervalProvider.get());
    injectLoggedInObservable(instance, loggedInObservableProvider.get());
    injectRoadServiceSafetyQuestions(instance, roadServiceSafetyQuestionsProvider.get());
  }

  public static void injectRoadServiceApi(RoadServiceRequestViewModelFactory instance,
      RoadServiceApi roadServiceApi) {
    instance.roadServiceApi = roadServiceApi;
  }

  public static void injectGoogleDistanceApi(RoadServiceRequestViewModelFactory instance,
      GoogleDistanceApi googleDistanceApi) {
    instance.googleDistanceApi = googleDistanceApi;
  }

  public static void injectMemberDetails(RoadServiceRequestViewModelFactory instance,
      Observable<Option<MemberDetailsViewModel>> memberDetails) {
    instance.memberDetails = memberDetails;
  }

  /**
   * The parameter is a primitive long, so the field can never hold null. Any boxing or unboxing
   * happens at the caller.
   */
  public static void injectUpdateEtaTimeInterval(RoadServiceRequestViewModelFactory instance,
      long updateEtaTimeInterval) {
    instance.updateEtaTimeInterval = updateEtaTimeInterval;
  }

  public static void injectLoggedInObservable(RoadServiceRequestViewModelFactory instance,
      Observable<Boolean> loggedInObservable) {
    instance.loggedInObservable = loggedInObservable;
  }

  public static void injectRoadServiceSafetyQuestions(RoadServiceRequestViewModelFactory instance,
      List<SafetyQuestion> roadServiceSafetyQuestions) {
    instance.roadServiceSafetyQuestions = roadServiceSafetyQuestions;
  }
}
