/*
 * Loads competitions from the API, maps each result to a CompetitionResultViewModel and keeps the
 * latest raw result in the session.
 */
package au.com.pelladex.myraa.data;

import au.com.pelladex.myraa.base.BaseDataStore;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.CompetitionsResult;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;

import io.reactivex.Observable;

import retrofit.Callback;

/**
 * It has no getRefreshDelay override, so the base class's delay applies.
 */
public class CompetitionDataStore extends BaseDataStore<CompetitionsResult, CompetitionResultViewModel> {

    public CompetitionDataStore(DefaultApi api, Session session) {
        super(api, session);
    }

    @Override
    protected Observable<CompetitionResultViewModel> createViewModelObservable(Observable<CompetitionsResult> networkRequest, Session session) {
        return networkRequest.map(result -> new CompetitionResultViewModel(result));
    }

    @Override
    protected CompetitionsResult getCachedResult(Session session) {
        // Reads the same session slot that onDataUpdated writes, so these two methods form a read
        // and write pair around each update.
        return session.getCachedCompetitionResult();
    }

    @Override
    protected void onDataUpdated(Session session, CompetitionsResult result) {
        session.setCachedCompetitionResult(result);
    }

    @Override
    protected void makeNetworkRequest(DefaultApi api, Callback<CompetitionsResult> callback) {
        // Passes false as the second argument, where ChristmasCheerCompetitionDataStore passes
        // true.
        api.competitionsAshxGet(new Object(), false, callback);
    }
}
