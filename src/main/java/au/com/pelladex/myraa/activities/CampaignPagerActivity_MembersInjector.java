/*
 * Fills the four injected dependencies of a CampaignPagerActivity: remote config, session,
 * analytics tracker and competition data store. A component gets an injector through `create` and
 * then calls `injectMembers` on each activity. That call first sets the base activity's config
 * through the base injector, then writes the activity's own fields in the order config, session,
 * analytics, data store. The static inject methods write package-private fields directly, so they
 * can also be called one at a time.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.Session;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignPagerActivity_MembersInjector implements MembersInjector<CampaignPagerActivity> {
  /**
   * Providers are kept rather than values, so each `injectMembers` call asks them afresh.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  private final Provider<ChristmasCheerCompetitionDataStore> competitionDataStoreProvider;

  /**
   * The argument order of the constructor and `create` must match the field assignments, since all
   * four are plain Provider types distinguished only by their type arguments.
   */
  public CampaignPagerActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<ChristmasCheerCompetitionDataStore> competitionDataStoreProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.competitionDataStoreProvider = competitionDataStoreProvider;
  }

  public static MembersInjector<CampaignPagerActivity> create(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<ChristmasCheerCompetitionDataStore> competitionDataStoreProvider) {
    return new CampaignPagerActivity_MembersInjector(configProvider, sessionProvider, analyticsTrackerProvider, competitionDataStoreProvider);
  }

  @Override
  public void injectMembers(CampaignPagerActivity instance) {
    // Config is fetched once for the base class field and again for this subclass's own `config`
    // field, and each field gets whatever its `get()` call returns.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
    // The analytics provider feeds the activity's `analyticsTracker` field, whose name differs
    // from the provider's type.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCompetitionDataStore(instance, competitionDataStoreProvider.get());
  }

  public static void injectConfig(CampaignPagerActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectSession(CampaignPagerActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectAnalyticsTracker(CampaignPagerActivity instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCompetitionDataStore(CampaignPagerActivity instance,
      ChristmasCheerCompetitionDataStore competitionDataStore) {
    instance.competitionDataStore = competitionDataStore;
  }
}
