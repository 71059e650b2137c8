package au.com.pelladex.myraa.base;

import android.util.Log;
import android.util.Pair;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds one kind of result from the member web service: the cached result first, then each
 * refreshed one, turned into view models by the subclass. A result is kept with the member it was
 * fetched for and given only while that member is the session's; while it is another's, the store
 * fetches again when asked, whatever its refresh delay. The view model stream replays its
 * latest value and never completes; one asked for under another member is made anew, so it
 * replays nothing of the previous member's.
 *
 * @param <R>  the result the web service returns
 * @param <VM> the view model the screens observe
 */
public abstract class BaseDataStore<R, VM> {
    private static final int DEFAULT_REFRESH_DELAY = 1000 * 60 * 5;

    private final DefaultApi api;
    private final Session session;
    private final BehaviorSubject<Pair<String, R>> resultSubject = BehaviorSubject.create();
    private Observable<VM> resultViewModelObservable;
    private String viewModelMember;

    private Disposable refreshDisposable;
    private long lastRefreshTime;

    protected BaseDataStore(DefaultApi api, Session session) {
        this.api = api;
        this.session = session;
        R cached = getCachedResult(session);
        if (cached != null) {
            resultSubject.onNext(Pair.create(session.getMemberNum(), cached));
        }
    }

    protected abstract Observable<VM> createViewModelObservable(Observable<R> networkRequest, Session session);

    protected abstract R getCachedResult(Session session);

    protected abstract void onDataUpdated(Session session, R result);

    protected abstract void makeNetworkRequest(DefaultApi api, Callback<R> callback);

    protected Session getSession() {
        return session;
    }

    public synchronized Observable<VM> getResultViewModelObservable() {
        if (resultViewModelObservable == null || !Objects.equals(viewModelMember, session.getMemberNum())) {
            viewModelMember = session.getMemberNum();
            // Subscribing to the network results (again, e.g. after a log-in) asks for fresh ones.
            resultViewModelObservable = createViewModelObservable(resultSubject.doOnSubscribe(subscription -> refreshDataStore())
                    .filter(result -> Objects.equals(result.first, session.getMemberNum())).map(result -> result.second), session)
                    .replay(1).autoConnect();
        }
        return resultViewModelObservable;
    }

    public int getRefreshDelay() {
        return DEFAULT_REFRESH_DELAY;
    }

    protected boolean shouldRefresh() {
        return System.currentTimeMillis() - lastRefreshTime >= getRefreshDelay();
    }

    /**
     * The request as a Single of the HTTP response and the result. Retrofit calls back on the
     * main thread.
     */
    protected Single<Pair<Response, R>> refreshDataStoreCommand() {
        return Single.create(emitter -> makeNetworkRequest(api, new Callback<R>() {
            @Override
            public void success(R result, Response response) {
                emitter.onSuccess(Pair.create(response, result));
            }

            @Override
            public void failure(RetrofitError error) {
                emitter.onError(error);
            }
        }));
    }

    public void refreshDataStore() {
        String member = session.getMemberNum();
        // A kept result of another member than the session's is not fresh.
        Pair<String, R> kept = resultSubject.getValue();
        if (isRefreshing() || !shouldRefresh() && (kept == null || Objects.equals(kept.first, member))) {
            return;
        }
        refreshDisposable = refreshDataStoreCommand().subscribe(responseAndResult -> {
            R result = responseAndResult.second;
            lastRefreshTime = System.currentTimeMillis();
            onDataUpdated(session, result);
            if (result != null) {
                resultSubject.onNext(Pair.create(member, result));
            }
        }, error -> Log.e(getClass().getName(), "Refresh failed", error));
    }

    public void resetRefreshTime() {
        lastRefreshTime = 0;
    }

    public boolean isRefreshing() {
        return refreshDisposable != null && !refreshDisposable.isDisposed();
    }

    public void stopRequesting() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }
}
