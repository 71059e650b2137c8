/*
 * Fills the dependency fields of a MySavingsActivity from six providers. The constructor or create
 * captures the providers once. Each injectMembers call then asks every provider for a value and
 * writes it onto the given activity. The base-class config goes first, then the five fields the
 * activity declares itself. The static inject methods are the per-field setters that injectMembers
 * uses, and they can also be called on their own.
 */
package au.com.pelladex.myraa.activities;

import arrow.core.Option;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MySavingsActivity_MembersInjector implements MembersInjector<MySavingsActivity> {
  /**
   * Feeds the config field, which is written through the base activity's injector rather than
   * through a setter of this class.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  /**
   * Asked anew on each injectMembers call, so two activities get the same stream only if this
   * provider returns a shared instance.
   */
  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  /**
   * Each emitted value is an arrow Option, so subscribers must handle the empty case as well as a
   * present view model.
   */
  private final Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider;

  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public MySavingsActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.configProvider = configProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
    this.savingsViewModelObservableProvider = savingsViewModelObservableProvider;
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  /**
   * Equivalent to the constructor; it keeps providers, not values, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<MySavingsActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new MySavingsActivity_MembersInjector(
        configProvider,
        analyticsTrackerProvider,
        loggedInObservableProvider,
        savingsViewModelObservableProvider,
        memberDetailsViewModelObservableProvider,
        navigationControllerProvider);
  }

  /**
   * Each provider's get is called exactly once per injection, and the inherited field is written
   * before the activity's own fields.
   */
  @Override
  public void injectMembers(MySavingsActivity instance) {
    // The inherited config field is set by the base activity's own injector.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectLoggedInObservable(instance, loggedInObservableProvider.get());
    injectSavingsViewModelObservable(instance, savingsViewModelObservableProvider.get());
    injectMemberDetailsViewModelObservable(instance, memberDetailsViewModelObservableProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null argument leaves the field null.
   */
  public static void injectAnalyticsTracker(
      MySavingsActivity instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectLoggedInObservable(
      MySavingsActivity instance, Observable<Boolean> loggedInObservable) {
    instance.loggedInObservable = loggedInObservable;
  }

  public static void injectSavingsViewModelObservable(
      MySavingsActivity instance,
      Observable<Option<SavingsViewModel>> savingsViewModelObservable) {
    instance.savingsViewModelObservable = savingsViewModelObservable;
  }

  public static void injectMemberDetailsViewModelObservable(
      MySavingsActivity instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }

  public static void injectNavigationController(
      MySavingsActivity instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
