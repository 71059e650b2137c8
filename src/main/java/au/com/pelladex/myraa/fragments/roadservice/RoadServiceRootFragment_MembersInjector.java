/*
 * Fills five fields of a RoadServiceRootFragment from providers captured when the injector is
 * constructed. injectMembers fetches one value per provider and routes each through a public
 * static setter that only assigns the field. Until injectMembers runs, those fields hold their
 * defaults: null for the references and false for the flag.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.utils.SafetyQuestion;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class RoadServiceRootFragment_MembersInjector implements MembersInjector<RoadServiceRootFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  /**
   * Its Boolean is unboxed into the primitive parameter of injectIsRoadsideEnabled, so a null from
   * this provider throws NullPointerException during injection.
   */
  private final Provider<Boolean> isRoadsideEnabledProvider;

  private final Provider<String> roadServiceDisabledMessageProvider;

  private final Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider;

  public RoadServiceRootFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Boolean> isRoadsideEnabledProvider,
      Provider<String> roadServiceDisabledMessageProvider,
      Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider) {
    this.sessionProvider = sessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.isRoadsideEnabledProvider = isRoadsideEnabledProvider;
    this.roadServiceDisabledMessageProvider = roadServiceDisabledMessageProvider;
    this.roadServiceSafetyQuestionsProvider = roadServiceSafetyQuestionsProvider;
  }

  public static MembersInjector<RoadServiceRootFragment> create(
      Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Boolean> isRoadsideEnabledProvider,
      Provider<String> roadServiceDisabledMessageProvider,
      Provider<List<SafetyQuestion>> roadServiceSafetyQuestionsProvider) {
    return new RoadServiceRootFragment_MembersInjector(sessionProvider, analyticsTrackerProvider, isRoadsideEnabledProvider, roadServiceDisabledMessageProvider, roadServiceSafetyQuestionsProvider);
  }

  @Override
  public void injectMembers(RoadServiceRootFragment instance) {
    // Providers are read one at a time in this order. If one throws, the fields set before it stay
    // assigned and the rest keep their defaults.
    injectSession(instance, sessionProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectIsRoadsideEnabled(instance, isRoadsideEnabledProvider.get());
    injectRoadServiceDisabledMessage(instance, roadServiceDisabledMessageProvider.get());
    injectRoadServiceSafetyQuestions(instance, roadServiceSafetyQuestionsProvider.get());
  }

  public static void injectSession(RoadServiceRootFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectAnalyticsTracker(RoadServiceRootFragment instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The parameter is primitive, so the field receives exactly true or false and never null.
   */
  public static void injectIsRoadsideEnabled(RoadServiceRootFragment instance,
      boolean isRoadsideEnabled) {
    instance.isRoadsideEnabled = isRoadsideEnabled;
  }

  public static void injectRoadServiceDisabledMessage(RoadServiceRootFragment instance,
      String roadServiceDisabledMessage) {
    instance.roadServiceDisabledMessage = roadServiceDisabledMessage;
  }

  public static void injectRoadServiceSafetyQuestions(RoadServiceRootFragment instance,
      List<SafetyQuestion> roadServiceSafetyQuestions) {
    instance.roadServiceSafetyQuestions = roadServiceSafetyQuestions;
  }
}
