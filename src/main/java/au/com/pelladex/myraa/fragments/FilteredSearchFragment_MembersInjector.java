/*
 * Fills the one injected field of a FilteredSearchFragment, the offer-results observable, from a
 * Provider held since construction. FilteredSearchFragment calls for this injection before
 * super.onCreate, because its adapter reads the field during that call.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class FilteredSearchFragment_MembersInjector
    implements MembersInjector<FilteredSearchFragment> {
  private final Provider<Observable<OfferResultViewModel>> offersResultObservableProvider;

  public FilteredSearchFragment_MembersInjector(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    this.offersResultObservableProvider = offersResultObservableProvider;
  }

  public static MembersInjector<FilteredSearchFragment> create(
      Provider<Observable<OfferResultViewModel>> offersResultObservableProvider) {
    return new FilteredSearchFragment_MembersInjector(offersResultObservableProvider);
  }

  @Override
  public void injectMembers(final FilteredSearchFragment instance) {
    // Asks the provider again on every call and assigns the result directly to the package-visible
    // field.
    injectOffersResultObservable(instance, offersResultObservableProvider.get());
  }

  public static void injectOffersResultObservable(
      FilteredSearchFragment instance, Observable<OfferResultViewModel> offersResultObservable) {
    instance.offersResultObservable = offersResultObservable;
  }
}
