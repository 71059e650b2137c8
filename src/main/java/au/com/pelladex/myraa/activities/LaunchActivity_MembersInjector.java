/*
 * Fills a LaunchActivity's injected fields from providers held since construction: the remote
 * config, a one-shot Single<Boolean> refresh signal, the offer, competition, member details and
 * savings data stores, and the session. injectMembers asks each provider for one value per call,
 * except the config provider, which it asks twice. Each value goes to a static setter that assigns
 * the field directly. The setters can also be called on their own, and the base class's setter is
 * reused for the field LaunchActivity inherits.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.data.Session;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  /**
   * The config provider feeds two fields: the one declared on MyRAABaseActivity and
   * LaunchActivity's own.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  /**
   * Being a Single, whatever subscribes to it gets one Boolean or one error per subscription.
   */
  private final Provider<Single<Boolean>> dataRefreshObservableProvider;

  private final Provider<OfferDataStore> offerDataStoreProvider;

  private final Provider<CompetitionDataStore> competitionDataStoreProvider;

  private final Provider<MemberDetailsDataStore> memberDetailsDataStoreProvider;

  private final Provider<SavingsDataStore> savingsDataStoreProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs for an activity.
   */
  public LaunchActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Single<Boolean>> dataRefreshObservableProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<CompetitionDataStore> competitionDataStoreProvider,
      Provider<MemberDetailsDataStore> memberDetailsDataStoreProvider,
      Provider<SavingsDataStore> savingsDataStoreProvider, Provider<Session> sessionProvider) {
    this.configProvider = configProvider;
    this.dataRefreshObservableProvider = dataRefreshObservableProvider;
    this.offerDataStoreProvider = offerDataStoreProvider;
    this.competitionDataStoreProvider = competitionDataStoreProvider;
    this.memberDetailsDataStoreProvider = memberDetailsDataStoreProvider;
    this.savingsDataStoreProvider = savingsDataStoreProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static factory that forwards its seven providers, in the same order, to the constructor.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Single<Boolean>> dataRefreshObservableProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<CompetitionDataStore> competitionDataStoreProvider,
      Provider<MemberDetailsDataStore> memberDetailsDataStoreProvider,
      Provider<SavingsDataStore> savingsDataStoreProvider, Provider<Session> sessionProvider) {
    return new LaunchActivity_MembersInjector(configProvider, dataRefreshObservableProvider, offerDataStoreProvider, competitionDataStoreProvider, memberDetailsDataStoreProvider, savingsDataStoreProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // The inherited field is set first, through the base class's own setter, so the base part of
    // the activity is filled the same way as for every other subclass.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectDataRefreshObservable(instance, dataRefreshObservableProvider.get());
    injectOfferDataStore(instance, offerDataStoreProvider.get());
    injectCompetitionDataStore(instance, competitionDataStoreProvider.get());
    injectMemberDetailsDataStore(instance, memberDetailsDataStoreProvider.get());
    injectSavingsDataStore(instance, savingsDataStoreProvider.get());
    // A second get() on the same provider; both config fields end up set, holding the same object
    // only if the provider hands back the same one each time.
    injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Each setter writes a package-visible field straight onto the activity, which needs package
   * access, so this class sits in the activity's package; a null argument is stored as is.
   */
  public static void injectDataRefreshObservable(LaunchActivity instance,
      Single<Boolean> dataRefreshObservable) {
    instance.dataRefreshObservable = dataRefreshObservable;
  }

  public static void injectOfferDataStore(LaunchActivity instance, OfferDataStore offerDataStore) {
    instance.offerDataStore = offerDataStore;
  }

  public static void injectCompetitionDataStore(LaunchActivity instance,
      CompetitionDataStore competitionDataStore) {
    instance.competitionDataStore = competitionDataStore;
  }

  public static void injectMemberDetailsDataStore(LaunchActivity instance,
      MemberDetailsDataStore memberDetailsDataStore) {
    instance.memberDetailsDataStore = memberDetailsDataStore;
  }

  public static void injectSavingsDataStore(LaunchActivity instance,
      SavingsDataStore savingsDataStore) {
    instance.savingsDataStore = savingsDataStore;
  }

  /**
   * Writes LaunchActivity.config, not the base class field of the same type.
   */
  public static void injectConfig(LaunchActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectSession(LaunchActivity instance, Session session) {
    instance.session = session;
  }
}
