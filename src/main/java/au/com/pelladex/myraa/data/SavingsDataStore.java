/*
 * Provides the member's savings as an Option of view model and follows the session's login stream
 * in the same way as the member details store. While logged in, network results pass through; a
 * single None stands for logged out. The raw savings are cached in the session as a nullable
 * value.
 */
package au.com.pelladex.myraa.data;

import android.util.Log;
import android.util.Pair;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

import au.com.pelladex.myraa.base.BaseDataStore;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.Savings;
import au.com.pelladex.myraa.utils.ArrowUtilsKt;
import au.com.pelladex.myraa.utils.OptionCallbackWrapper;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit.Callback;
import retrofit.client.Response;

public class SavingsDataStore extends BaseDataStore<Option<Savings>, Option<SavingsViewModel>> {

    public SavingsDataStore(DefaultApi api, Session session) {
        super(api, session);
    }

    @Override
    protected Observable<Option<SavingsViewModel>> createViewModelObservable(Observable<Option<Savings>> networkRequest, Session session) {

        return session.isLoggedIn().<Option<SavingsViewModel>>switchMap(isLoggedIn -> {
            if (isLoggedIn) {
                Log.i(SavingsDataStore.class.getName(), "Logged in");
                // Keeps only Some values, so an empty network result never replaces the current
                // savings in this stream.
                return networkRequest.filter(option -> option instanceof Some)
                        .map(option -> option.map(savings -> new SavingsViewModel(savings)));
            } else {
                Log.i(SavingsDataStore.class.getName(), "Not logged in");
                // Emits None and never completes, which keeps the switchMap alive until the login
                // state changes.
                return Observable.concat(Observable.just(None.INSTANCE), Observable.never());
            }
        })
                .distinctUntilChanged();
    }

    @Override
    protected Option<Savings> getCachedResult(Session session) {

        Savings savings = session.getCachedSavings();

        return Option.Companion.fromNullable(savings);
    }

    @Override
    protected void onDataUpdated(Session session, Option<Savings> result) {
        // None is written to the session as null.
        session.setCachedSavings(result.orNull());
    }

    @Override
    protected Single<Pair<Response, Option<Savings>>> refreshDataStoreCommand() {
        if (getSession().getIsLoggedIn()) {
            return super.refreshDataStoreCommand();
        } else {
            // While logged out there is no network call; a null response paired with noneOf() from
            // ArrowUtilsKt is returned instead.
            return Single.just(Pair.create(null, ArrowUtilsKt.noneOf()));
        }
    }

    @Override
    protected boolean shouldRefresh() {
        // Always returns true.
        return true;
    }

    @Override
    protected void makeNetworkRequest(DefaultApi api, Callback<Option<Savings>> callback) {
        api.savingsAshxGet(new OptionCallbackWrapper<>(callback));
    }
}
