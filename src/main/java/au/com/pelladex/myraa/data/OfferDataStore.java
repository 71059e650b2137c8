/*
 * Builds offer view models that combine the latest offers result with the member's favourites, and
 * caches the raw offers result in the session.
 */
package au.com.pelladex.myraa.data;

import au.com.pelladex.myraa.base.BaseDataStore;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.OffersResult;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import io.reactivex.Observable;

import retrofit.Callback;

public class OfferDataStore extends BaseDataStore<OffersResult, OfferResultViewModel> {

    public OfferDataStore(DefaultApi api, Session session) {
        super(api, session);
    }

    @Override
    protected Observable<OfferResultViewModel> createViewModelObservable(Observable<OffersResult> networkRequest, Session session) {
        // combineLatest emits nothing until both sources have emitted once. After that it rebuilds
        // the view model whenever either source changes, so toggling a favourite reuses the last
        // offers result.
        return Observable.combineLatest(networkRequest, session.getFavoritesObservable(), (offersResult, favorites) ->
                                         new OfferResultViewModel(offersResult, favorites));
    }

    @Override
    protected OffersResult getCachedResult(Session session) {
        // Reads the same session cache that onDataUpdated writes.
        return session.getCachedOffersResult();
    }

    @Override
    protected void onDataUpdated(Session session, OffersResult result) {
        session.setCachedOffersResult(result);
    }

    @Override
    protected void makeNetworkRequest(DefaultApi api, Callback<OffersResult> callback) {
        api.offersAshxGet(new Object(), false, callback);
    }
}
