/*
 * Supplies a DealsFragment with its four dependencies: an observable of offer results, the
 * favorites store, the remote config and the analytics tracker. The constructor or create keeps
 * one Provider per dependency, and injectMembers calls get on each provider once and assigns the
 * result straight into the fragment's matching package-visible field. The static inject methods
 * each set one field and can be called on their own, for example to put a test value into a single
 * field.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DealsFragment_MembersInjector implements MembersInjector<DealsFragment> {
  private final Provider<Observable<OfferResultViewModel>> offersResultObservableProvider;

  private final Provider<FavoritesDataStore> favoritesDataStoreProvider;

  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public DealsFragment_MembersInjector(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider,
      Provider<FavoritesDataStore> favoritesDataStoreProvider,
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.offersResultObservableProvider = offersResultObservableProvider;
    this.favoritesDataStoreProvider = favoritesDataStoreProvider;
    this.configProvider = configProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Factory that does the same as the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<DealsFragment> create(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider,
      Provider<FavoritesDataStore> favoritesDataStoreProvider,
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new DealsFragment_MembersInjector(
        offersResultObservableProvider,
        favoritesDataStoreProvider,
        configProvider,
        analyticsTrackerProvider);
  }

  /**
   * Fields are filled in a fixed order: observable, favorites store, config, analytics. Every call
   * asks each provider again, so injecting twice can assign different instances if a provider
   * hands out new ones.
   */
  @Override
  public void injectMembers(final DealsFragment instance) {
    injectOffersResultObservable(instance, offersResultObservableProvider.get());
    injectFavoritesDataStore(instance, favoritesDataStoreProvider.get());
    injectConfig(instance, configProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Writes the field directly, so DealsFragment must keep the field non-private and in this
   * package.
   */
  public static void injectOffersResultObservable(
      DealsFragment instance, Observable<OfferResultViewModel> offersResultObservable) {
    instance.offersResultObservable = offersResultObservable;
  }

  public static void injectFavoritesDataStore(
      DealsFragment instance, FavoritesDataStore favoritesDataStore) {
    instance.favoritesDataStore = favoritesDataStore;
  }

  public static void injectConfig(DealsFragment instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectAnalyticsTracker(
      DealsFragment instance, FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
