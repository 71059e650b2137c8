/*
 * Sets a LocationActivity's injected fields: the remote config inherited from MyRAABaseActivity,
 * through that class's setter, and the stream of offer results the activity reads its offer from.
 * Each injectMembers call takes one value from each provider.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Observable<OfferResultViewModel>> offersResultObservableProvider;

  public LocationActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    this.configProvider = configProvider;
    this.offersResultObservableProvider = offersResultObservableProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    return new LocationActivity_MembersInjector(configProvider, offersResultObservableProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // The base field goes first, as in the other injectors in this package, which all fill
    // MyRAABaseActivity.config before their own fields.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectOffersResultObservable(instance, offersResultObservableProvider.get());
  }

  /**
   * Assigns the package-visible field directly; it can be called alone to set the stream without
   * touching the config.
   */
  public static void injectOffersResultObservable(LocationActivity instance,
      Observable<OfferResultViewModel> offersResultObservable) {
    instance.offersResultObservable = offersResultObservable;
  }
}
