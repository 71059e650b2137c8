/*
 * Fills ShopLocationsFragment's shopLocationsObservable field from a Provider held by the
 * injector. injectMembers asks the provider for a value on each call and assigns it through the
 * static setter. Callers that already have a value can use that setter directly.
 */
package au.com.pelladex.myraa.fragments;

import au.com.pelladex.myraa.viewmodels.ShopLocation;

import dagger.MembersInjector;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class ShopLocationsFragment_MembersInjector implements MembersInjector<ShopLocationsFragment> {
  private final Provider<Observable<List<ShopLocation>>> shopLocationsObservableProvider;

  /**
   * Holds only the provider, so no value is fetched until injectMembers runs.
   */
  public ShopLocationsFragment_MembersInjector(Provider<Observable<List<ShopLocation>>> shopLocationsObservableProvider) {
    this.shopLocationsObservableProvider = shopLocationsObservableProvider;
  }

  public static MembersInjector<ShopLocationsFragment> create(Provider<Observable<List<ShopLocation>>> shopLocationsObservableProvider) {
    return new ShopLocationsFragment_MembersInjector(shopLocationsObservableProvider);
  }

  @Override
  public void injectMembers(ShopLocationsFragment instance) {
    // Gets a value from the provider at injection time. Whether it is shared or new depends on how
    // the provider is set up.
    injectShopLocationsObservable(instance, shopLocationsObservableProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is possible only because this class is in
   * the fragment's package.
   */
  public static void injectShopLocationsObservable(ShopLocationsFragment instance, Observable<List<ShopLocation>> shopLocationsObservable) {
    instance.shopLocationsObservable = shopLocationsObservable;
  }
}
