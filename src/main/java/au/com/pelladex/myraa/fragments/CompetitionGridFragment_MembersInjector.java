/*
 * Fills the four @Inject fields of CompetitionGridFragment from Dagger providers. The constructor,
 * or create, stores one provider per field. injectMembers then calls get on each provider and
 * hands the value to a static setter that writes the field directly. This works because the fields
 * are package-private or protected and this class is in the same package.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class CompetitionGridFragment_MembersInjector implements MembersInjector<CompetitionGridFragment> {
  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider;

  private final Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider;

  private final Provider<FirebaseRemoteConfig> configProvider;

  /**
   * Providers are stored, not resolved, so values are fetched anew on every injectMembers call,
   * and whether instances are shared depends on how each provider is scoped.
   */
  public CompetitionGridFragment_MembersInjector(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider,
      Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.competitionResultViewModelObservableProvider = competitionResultViewModelObservableProvider;
    this.enteredCompetitionManagerProvider = enteredCompetitionManagerProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<CompetitionGridFragment> create(
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider,
      Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new CompetitionGridFragment_MembersInjector(analyticsTrackerProvider, competitionResultViewModelObservableProvider, enteredCompetitionManagerProvider, configProvider);
  }

  @Override
  public void injectMembers(CompetitionGridFragment instance) {
    // Fields are set in a fixed order, and each get runs just before its own assignment, so a
    // provider that throws leaves the fields after it unset.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCompetitionResultViewModelObservable(instance, competitionResultViewModelObservableProvider.get());
    injectEnteredCompetitionManager(instance, enteredCompetitionManagerProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The static setters let a caller assign one field on its own without building an injector
   * instance.
   */
  public static void injectAnalyticsTracker(CompetitionGridFragment instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCompetitionResultViewModelObservable(
      CompetitionGridFragment instance,
      Observable<CompetitionResultViewModel> competitionResultViewModelObservable) {
    instance.competitionResultViewModelObservable = competitionResultViewModelObservable;
  }

  public static void injectEnteredCompetitionManager(CompetitionGridFragment instance,
      EnteredCompetitionManager enteredCompetitionManager) {
    instance.enteredCompetitionManager = enteredCompetitionManager;
  }

  public static void injectConfig(CompetitionGridFragment instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }
}
