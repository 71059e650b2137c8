/*
 * Fills the injectable fields of a deal detail activity from one Provider per dependency.
 * injectMembers first sets the config field through the base activity's own injector. It then sets
 * the offers observable, offer store, favourites store and analytics tracker, each through a
 * static method that writes the field directly. That works because those fields are not private
 * and this class is in the same package.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DealsProductActivity_MembersInjector
    implements MembersInjector<DealsProductActivity> {
  /**
   * Feeds the base activity's config field rather than a field declared in DealsProductActivity.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Observable<OfferResultViewModel>> offersResultObservableProvider;

  private final Provider<OfferDataStore> offerDataStoreProvider;

  private final Provider<FavoritesDataStore> favoritesDataStoreProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public DealsProductActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<FavoritesDataStore> favoritesDataStoreProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.configProvider = configProvider;
    this.offersResultObservableProvider = offersResultObservableProvider;
    this.offerDataStoreProvider = offerDataStoreProvider;
    this.favoritesDataStoreProvider = favoritesDataStoreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory that only calls the constructor with the same providers.
   */
  public static MembersInjector<DealsProductActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<FavoritesDataStore> favoritesDataStoreProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new DealsProductActivity_MembersInjector(
        configProvider,
        offersResultObservableProvider,
        offerDataStoreProvider,
        favoritesDataStoreProvider,
        analyticsTrackerProvider);
  }

  /**
   * get is called once per provider for each injection, so whether a shared or a new instance
   * lands in each field is up to that provider.
   */
  @Override
  public void injectMembers(DealsProductActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectOffersResultObservable(instance, offersResultObservableProvider.get());
    injectOfferDataStore(instance, offerDataStoreProvider.get());
    injectFavoritesDataStore(instance, favoritesDataStoreProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Static so each field can be set on its own without a MembersInjector instance.
   */
  public static void injectOffersResultObservable(
      DealsProductActivity instance, Observable<OfferResultViewModel> offersResultObservable) {
    instance.offersResultObservable = offersResultObservable;
  }

  public static void injectOfferDataStore(
      DealsProductActivity instance, OfferDataStore offerDataStore) {
    instance.offerDataStore = offerDataStore;
  }

  public static void injectFavoritesDataStore(
      DealsProductActivity instance, FavoritesDataStore favoritesDataStore) {
    instance.favoritesDataStore = favoritesDataStore;
  }

  public static void injectAnalyticsTracker(
      DealsProductActivity instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
