/*
 * Implements Dagger's MembersInjector for CompetitionActivity by holding one Provider per
 * dependency and copying a value from each into the activity's fields when injectMembers runs. The
 * base activity's config field is filled through MyRAABaseActivity_MembersInjector, and the
 * activity's own fields are filled through the static inject methods declared here. Providers are
 * captured once at construction and only read at injection time, so a null provider fails only
 * when its get() is called.
 */
package au.com.pelladex.myraa.activities;

import arrow.core.Option;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CompetitionActivity_MembersInjector implements MembersInjector<CompetitionActivity> {
    /**
     * Feeds the config field declared on the base activity rather than a field of
     * CompetitionActivity itself.
     */
    private final Provider<FirebaseRemoteConfig> configProvider;

    private final Provider<NavigationController> navigationControllerProvider;

    /**
     * The Observable itself is handed to the activity; this injector never subscribes to it, so
     * when the stream starts is left to the activity.
     */
    private final Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider;

    /**
     * Each emitted item is wrapped in arrow's Option, so the activity receives a stream whose
     * values can be None instead of a member-details object.
     */
    private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

    private final Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider;

    private final Provider<ChristmasCheerCompetitionDataStore> christmasCheerCompetitionDataStoreProvider;

    private final Provider<DefaultApi> networkApiProvider;

    private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

    /**
     * Stores the providers without checking them; the argument order here must match the order
     * used by create.
     */
    public CompetitionActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider, Provider<NavigationController> navigationControllerProvider, Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider, Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider, Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider, Provider<ChristmasCheerCompetitionDataStore> christmasCheerCompetitionDataStoreProvider, Provider<DefaultApi> networkApiProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider) {
        this.configProvider = configProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.competitionResultViewModelObservableProvider = competitionResultViewModelObservableProvider;
        this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
        this.enteredCompetitionManagerProvider = enteredCompetitionManagerProvider;
        this.christmasCheerCompetitionDataStoreProvider = christmasCheerCompetitionDataStoreProvider;
        this.networkApiProvider = networkApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Static factory with the same argument order as the constructor, returning the injector typed
     * as the MembersInjector interface.
     */
    public static MembersInjector<CompetitionActivity> create(Provider<FirebaseRemoteConfig> configProvider, Provider<NavigationController> navigationControllerProvider, Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider, Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider, Provider<EnteredCompetitionManager> enteredCompetitionManagerProvider, Provider<ChristmasCheerCompetitionDataStore> christmasCheerCompetitionDataStoreProvider, Provider<DefaultApi> networkApiProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider) {
        return new CompetitionActivity_MembersInjector(configProvider, navigationControllerProvider, competitionResultViewModelObservableProvider, memberDetailsViewModelObservableProvider, enteredCompetitionManagerProvider, christmasCheerCompetitionDataStoreProvider, networkApiProvider, analyticsTrackerProvider);
    }

    /**
     * Calls get() on each provider exactly once per injection, so a provider that is not scoped
     * hands this activity a fresh instance on every call.
     */
    @Override
    public void injectMembers(CompetitionActivity instance) {
        // The base-class field is assigned first, before any of CompetitionActivity's own fields.
        MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
        injectNavigationController(instance, navigationControllerProvider.get());
        injectCompetitionResultViewModelObservable(instance, competitionResultViewModelObservableProvider.get());
        injectMemberDetailsViewModelObservable(instance, memberDetailsViewModelObservableProvider.get());
        injectEnteredCompetitionManager(instance, enteredCompetitionManagerProvider.get());
        injectChristmasCheerCompetitionDataStore(instance, christmasCheerCompetitionDataStoreProvider.get());
        injectNetworkApi(instance, networkApiProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    }

    /**
     * Each static inject method assigns one field directly, so the activity's fields must stay
     * non-private and visible in this package, or these assignments stop compiling.
     */
    public static void injectNavigationController(CompetitionActivity instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }

    /**
     * Only the stream reference is stored; nothing is emitted or subscribed during injection.
     */
    public static void injectCompetitionResultViewModelObservable(CompetitionActivity instance, Observable<CompetitionResultViewModel> competitionResultViewModelObservable) {
        instance.competitionResultViewModelObservable = competitionResultViewModelObservable;
    }

    public static void injectMemberDetailsViewModelObservable(CompetitionActivity instance, Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
        instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
    }

    public static void injectEnteredCompetitionManager(CompetitionActivity instance, EnteredCompetitionManager enteredCompetitionManager) {
        instance.enteredCompetitionManager = enteredCompetitionManager;
    }

    public static void injectChristmasCheerCompetitionDataStore(CompetitionActivity instance, ChristmasCheerCompetitionDataStore christmasCheerCompetitionDataStore) {
        instance.christmasCheerCompetitionDataStore = christmasCheerCompetitionDataStore;
    }

    /**
     * Like the other setters, this overwrites any value the field already had, so calling
     * injectMembers twice replaces every dependency.
     */
    public static void injectNetworkApi(CompetitionActivity instance, DefaultApi networkApi) {
        instance.networkApi = networkApi;
    }

    public static void injectAnalyticsTracker(CompetitionActivity instance, FirebaseAnalytics analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
