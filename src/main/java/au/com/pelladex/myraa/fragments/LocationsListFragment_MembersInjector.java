/*
 * Fills the offer-results observable field of a LocationsListFragment from a Provider held since
 * construction. LocationsListFragment requests this before super.onCreate, because the adapter
 * built in that call filters the observable's results by partner id.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class LocationsListFragment_MembersInjector
    implements MembersInjector<LocationsListFragment> {
  private final Provider<Observable<OfferResultViewModel>> offersResultObservableProvider;

  public LocationsListFragment_MembersInjector(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    this.offersResultObservableProvider = offersResultObservableProvider;
  }

  public static MembersInjector<LocationsListFragment> create(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    return new LocationsListFragment_MembersInjector(offersResultObservableProvider);
  }

  @Override
  public void injectMembers(final LocationsListFragment instance) {
    // Gets a value from the provider on every call and writes it straight into the package-visible
    // field.
    injectOffersResultObservable(instance, offersResultObservableProvider.get());
  }

  public static void injectOffersResultObservable(
      LocationsListFragment instance, Observable<OfferResultViewModel> offersResultObservable) {
    instance.offersResultObservable = offersResultObservable;
  }
}
