/*
 * Provides the logged-in member's details as an Option of view model, driven by the session's
 * login stream, and records some of the details as Firebase user properties. The raw result is
 * cached in the session as a nullable value. Refreshes skip the network while the session is not
 * logged in.
 */
package au.com.pelladex.myraa.data;

import android.util.Log;
import android.util.Pair;

import arrow.core.None;
import arrow.core.Option;

import au.com.pelladex.myraa.base.BaseDataStore;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberDetails;
import au.com.pelladex.myraa.utils.OptionCallbackWrapper;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.client.Response;

public class MemberDetailsDataStore extends BaseDataStore<Option<MemberDetails>, Option<MemberDetailsViewModel>> {

    FirebaseAnalytics analyticsTracker;

    public MemberDetailsDataStore(DefaultApi api, Session session, FirebaseAnalytics analyticsTracker) {
        super(api, session);
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected Observable<Option<MemberDetailsViewModel>> createViewModelObservable(Observable<Option<MemberDetails>> networkRequest, Session session) {
        // switchMap drops the previous inner stream on every login change. Logging out therefore
        // stops network results from passing through, and logging in starts them again.
        return session.isLoggedIn().<Option<MemberDetailsViewModel>>switchMap(isLoggedIn -> {
            if (isLoggedIn) {
                Log.i(MemberDetailsDataStore.class.getName(), "Logged in");
                // Empty Options from the request are dropped here, so the logged-out branch is the
                // only source of None.
                return networkRequest.filter(Option::nonEmpty)
                        .map((Option<MemberDetails> option) -> option.map(details -> new MemberDetailsViewModel(details)))
                        .doOnEach(each -> {
                            MemberDetailsViewModel memberViewModel = each.getValue().orNull();

                            if (memberViewModel != null) {
                                DateTime dob = new DateTime(memberViewModel.getDateOfBirth());
                                // member_age receives the birth year, not an age: a date of birth
                                // in 1985 yields "1985".
                                analyticsTracker.setUserProperty("member_age", dob.year().get() + "");
                                // Concatenating with "" turns a null state or city into the text
                                // "null".
                                analyticsTracker.setUserProperty("member_state", memberViewModel.getHomeState() + "");
                                analyticsTracker.setUserProperty("member_city", memberViewModel.getHomeCity() + "");
                            }
                        });
            } else {
                Log.i(MemberDetailsDataStore.class.getName(), "Not logged in");
                // Emits None once and then stays open without completing, so the switchMap keeps
                // waiting for the next login change.
                return Observable.concat(Observable.just(None.INSTANCE), Observable.never());
            }
        })
                .distinctUntilChanged();
    }

    @Override
    protected Option<MemberDetails> getCachedResult(Session session) {

        MemberDetails details = session.getCachedMemberDetails();

        // A null cached value becomes None; anything else becomes Some.
        return Option.Companion.fromNullable(details);
    }

    @Override
    protected void onDataUpdated(Session session, Option<MemberDetails> result) {
        // None is stored as null, so the getter and setter convert between Option and a nullable
        // value.
        session.setCachedMemberDetails(result.orNull());
    }

    @Override
    protected Single<Pair<Response, Option<MemberDetails>>> refreshDataStoreCommand() {
        if (getSession().getIsLoggedIn()) {
            return super.refreshDataStoreCommand();
        } else {
            // While logged out no request is made; a null response paired with None is returned
            // instead.
            return Single.just(Pair.create(null, None.INSTANCE));
        }
    }

    @Override
    protected boolean shouldRefresh() {
        // Always returns true.
        return true;
    }

    @Override
    protected void makeNetworkRequest(DefaultApi api, Callback<Option<MemberDetails>> callback) {
        api.memberAshxGet(new OptionCallbackWrapper<>(callback));
    }
}
