/*
 * Supplies the competition list through the BaseDataStore hooks, mapping each network result to a
 * CompetitionResultViewModel, and caches nothing in the session.
 */
package au.com.pelladex.myraa.data;

import au.com.pelladex.myraa.base.BaseDataStore;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.CompetitionsResult;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;

import io.reactivex.Observable;

import retrofit.Callback;

public class ChristmasCheerCompetitionDataStore extends BaseDataStore<CompetitionsResult, CompetitionResultViewModel> {

    /**
     * 1000 * 60 * 60 * 24 equals 86,400,000, the number of milliseconds in 24 hours.
     */
    private final int REFRESH_DELAY = 1000 * 60 * 60 * 24;

    public ChristmasCheerCompetitionDataStore(DefaultApi api, Session session) {
        super(api, session);
    }

    @Override
    protected Observable<CompetitionResultViewModel> createViewModelObservable(Observable<CompetitionsResult> networkRequest, Session session) {
        return networkRequest.map(result -> new CompetitionResultViewModel(result));
    }

    @Override
    protected CompetitionsResult getCachedResult(Session session) {
        // Supplies no cached result, and onDataUpdated below stores nothing, so the session holds
        // no copy for this store.
        return null;
    }

    @Override
    protected void onDataUpdated(Session session, CompetitionsResult result) {
    }

    @Override
    protected void makeNetworkRequest(DefaultApi api, Callback<CompetitionsResult> callback) {
        // Calls the same endpoint as CompetitionDataStore and differs only in passing true as the
        // second argument.
        api.competitionsAshxGet(new Object(), true, callback);
    }

    @Override
    public int getRefreshDelay() {
        return REFRESH_DELAY;
    }
}
