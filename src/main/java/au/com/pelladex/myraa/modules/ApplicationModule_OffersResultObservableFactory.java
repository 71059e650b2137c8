/*
 * Supplies an observable of offer result view models by handing an offer data store to the
 * application module's offersResultObservable method. get() fetches a store from its provider on
 * each call and routes it through the static helper, which enforces a non-null result.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ApplicationModule_OffersResultObservableFactory implements Factory<Observable<OfferResultViewModel>> {
  private final ApplicationModule module;

  /**
   * Queried once per get() call, so whether the same store is reused depends on how this provider
   * behaves.
   */
  private final Provider<OfferDataStore> offerDataStoreProvider;

  public ApplicationModule_OffersResultObservableFactory(ApplicationModule module, Provider<OfferDataStore> offerDataStoreProvider) {
    this.module = module;
    this.offerDataStoreProvider = offerDataStoreProvider;
  }

  @Override 
  public Observable<OfferResultViewModel> get() {
    return offersResultObservable(module, offerDataStoreProvider.get());
  }

  public static ApplicationModule_OffersResultObservableFactory create(ApplicationModule module, Provider<OfferDataStore> offerDataStoreProvider) {
    return new ApplicationModule_OffersResultObservableFactory(module, offerDataStoreProvider);
  }

  /**
   * Throws NullPointerException instead of returning null when the module method yields null.
   */
  public static Observable<OfferResultViewModel> offersResultObservable(ApplicationModule instance, OfferDataStore offerDataStore) {
    return Preconditions.checkNotNull(instance.offersResultObservable(offerDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
