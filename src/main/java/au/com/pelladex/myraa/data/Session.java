/*
 * Keeps the app's login state and cached data in one private SharedPreferences file, and supplies
 * access tokens for network calls. When an AppAuth AuthState exists it is held in memory and
 * mirrored as JSON in the preferences; otherwise the older plain access and refresh token keys are
 * used. Login and logout run preLogin, then the token or state write, then postLogin, so the
 * member number is stored before the notification alias and analytics read it. Offers,
 * competitions, member details, savings and favourites are stored as Gson JSON strings. Two
 * observables re-emit favourites and the login flag whenever their keys are written.
 */
package au.com.pelladex.myraa.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import arrow.core.Option;
import arrow.core.Some;

import au.com.pelladex.myraa.constants.Notifications;
import au.com.pelladex.myraa.network.model.CompetitionsResult;
import au.com.pelladex.myraa.network.model.MemberDetails;
import au.com.pelladex.myraa.network.model.OffersResult;
import au.com.pelladex.myraa.network.model.Savings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;

import org.json.JSONException;

/**
 * Most methods are synchronized on the instance, so calls that read or write the cached auth state
 * and preference keys from different threads do not interleave.
 */
public class Session {

    /**
     * Keys inside the preferences file; renaming any of them leaves values already saved under the
     * old name unread.
     */
    private static final String PREF_FAVOURITES = "favourites";
    private static final String PREFS_NAME = "preferences";
    /**
     * The token and refresh token keys hold the legacy plain tokens; setAuthenticationState
     * removes both whenever it saves an AuthState.
     */
    private static final String PREF_TOKEN = "token";
    private static final String PREF_REFRESH_TOKEN = "refresh_token";
    private static final String PREF_AUTH_STATE = "auth_state";
    private static final String PREF_LOGGED_IN = "logged_in";
    private static final String PREF_OFFERS_RESULT = "offers_result";
    private static final String PREF_MEMBER_NUM = "member_num";
    private static final String PREF_COMPETITIONS_RESULT = "competitions_result";
    private static final String PREF_MEMBER_DETAILS = "member_details";
    private static final String PREF_SAVINGS = "savings";
    private static final String PREF_SHOW_TOUR = "first_run";
    private static final String PREF_AUTH_VERSION = "auth_version";
    private SharedPreferences prefs;
    /**
     * Kept so that each token refresh can build its own AuthorizationService.
     */
    private Context context;
    /**
     * In-memory copy of the stored AuthState; null means the legacy token keys are in use.
     */
    private AuthState authState;
    private FirebaseAnalytics analyticsTracker;

    /**
     * The saved AuthState is read only here; after that, setAuthenticationState updates the field
     * and the stored JSON together.
     */
    public Session(Context context, final FirebaseAnalytics analyticsTracker) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.analyticsTracker = analyticsTracker;
        authState = loadAuthenticationState();
    }

    /**
     * Emits the current favourites on subscribe, then again each time the favourites key is
     * written, and never completes. Android runs preference listeners on the main thread, so later
     * emissions arrive there whatever scheduler the subscriber used.
     */
    public Observable<Collection<Long>> getFavoritesObservable() {
        return Observable.create(emitter -> {
            final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if (key.equals(PREF_FAVOURITES)) {
                    emitter.onNext(getFavourites());
                }
            };

            // Disposing the subscription unregisters the listener, so nothing is emitted after
            // disposal.
            emitter.setCancellable(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(getFavourites());
            prefs.registerOnSharedPreferenceChangeListener(listener);
        });
    }

    /**
     * Resolves to the access token to use, letting AppAuth refresh it first if it has expired.
     * Without an AuthState it returns the legacy token pref, which becomes an empty Option when
     * that key is unset.
     */
    public Single<Option<String>> getFreshAccessToken() {
        return Single.create(emitter -> {
            if(authState == null) {
                emitter.onSuccess(Option.Companion.fromNullable(getLegacyAccessTokenPref()));
                return;
            }
            // A new service is made for each call and disposed in the callback, whatever the
            // outcome.
            final AuthorizationService authorizationService = new AuthorizationService(context);
            final String existingAccessToken = getAccessToken();
            authState.performActionWithFreshTokens(authorizationService, (accessToken, idToken, ex) -> {
                authorizationService.dispose();

                // No token together with an error means the refresh failed outright, so the user
                // is logged out, clearing member data and the stored state, before the error is
                // signalled. tryOnError does nothing if the subscriber has already gone.
                if (accessToken == null && ex != null) {
                    loggedOut();
                    emitter.tryOnError(ex);
                } else {
                    // The AuthState updates itself during a refresh, so it is saved again when the
                    // token string differs or an error was recorded. For example, an expired token
                    // replaced by a new one triggers a save, while an unchanged valid token skips
                    // the write.
                    boolean accessTokenChanged = accessToken == null || !accessToken.equals(existingAccessToken);
                    if (ex != null || accessTokenChanged) {
                        setAuthenticationState(authState);
                    }

                    if (ex != null) {
                        emitter.tryOnError(ex);
                    } else {
                        emitter.onSuccess(new Some<>(accessToken));
                    }
                }
            });
        });
    }

    /**
     * Subscribes on the io scheduler and blocks the calling thread for the result, returning null
     * when there is no token. blockingGet wraps checked exceptions such as AuthorizationException
     * in a RuntimeException, so the cause is unwrapped and rethrown as its own type; other runtime
     * errors pass through unchanged.
     */
    public String getFreshAccessTokenBlocking() throws AuthorizationException {
        try {
            return getFreshAccessToken()
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .orNull();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof AuthorizationException) {
                throw (AuthorizationException) e.getCause();
            } else {
                throw e;
            }
        }
    }

    /**
     * Raw legacy values, null when unset or after an AuthState has been saved, since that removes
     * both keys.
     */
    public String getLegacyRefreshTokenPref() {
        return prefs.getString(PREF_REFRESH_TOKEN, null);
    }

    public String getLegacyAccessTokenPref() {
        return prefs.getString(PREF_TOKEN, null);
    }

    /**
     * Returns the stored token without refreshing it, so it may be expired; getFreshAccessToken
     * compares against this value to tell whether a refresh produced a new token.
     */
    public String getAccessToken() {
        if(authState == null) {
            return getLegacyAccessTokenPref();
        }
        return authState.getAccessToken();
    }

    /**
     * Moves storage to the AuthState form: drops the legacy token keys and writes the state's
     * JSON. A null state removes the key, because putString with null acts as a remove.
     */
    private synchronized void setAuthenticationState(AuthState authState) {
        this.authState = authState;
        prefs.edit()
                .remove(PREF_TOKEN)
                .remove(PREF_REFRESH_TOKEN)
                .putString(PREF_AUTH_STATE, authState == null ? null : authState.jsonSerializeString())
                .apply();
    }

    /**
     * Returns null both when nothing is stored and when the JSON cannot be parsed, so a corrupt
     * value falls back to the legacy tokens instead of breaking construction.
     */
    private synchronized AuthState loadAuthenticationState() {
        String authStateJSON = prefs.getString(PREF_AUTH_STATE, null);
        if (authStateJSON == null) {
            return null;
        }

        try {
            return AuthState.jsonDeserialize(authStateJSON);
        } catch (JSONException e) {
            Log.w("Session", "error deserialising authstate json", e);
            return null;
        }
    }

    private synchronized void setMemberNum(String memberNum) {
        prefs.edit().putString(PREF_MEMBER_NUM, memberNum).apply();
    }

    /**
     * Null while logged out, because preLogin clears it.
     */
    public synchronized String getMemberNum() {
        return prefs.getString(PREF_MEMBER_NUM, null);
    }

    /**
     * Same pattern as getFavoritesObservable, for the logged-in flag. postLogin writes the flag
     * only when it changes, so repeating a login or logout adds no emission.
     */
    public synchronized Observable<Boolean> isLoggedIn() {
        return Observable.create(emitter -> {
            final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if (key.equals(PREF_LOGGED_IN)) {
                    emitter.onNext(getIsLoggedIn());
                }
            };

            emitter.setCancellable(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(getIsLoggedIn());
            prefs.registerOnSharedPreferenceChangeListener(listener);
        });
    }

    public synchronized boolean getIsLoggedIn() {
        return prefs.getBoolean(PREF_LOGGED_IN, false);
    }

    /**
     * AppAuth login; this path removes the legacy token keys.
     */
    public synchronized void loggedIn(AuthState authState, String memberNum) {
        setIsLoggedIn(true, authState, memberNum);
    }

    /**
     * Legacy login; the tokens go under the legacy keys and any saved AuthState JSON is deleted.
     */
    public synchronized void loggedIn(String token, String refreshToken, String memberNum) {
        setIsLoggedIn(true, token, refreshToken, memberNum);
    }

    /**
     * Clears cached member details, the member number and the auth state, then lowers the flag.
     */
    public synchronized void loggedOut() {
        setIsLoggedIn(false, (AuthState)null, null);
    }

    private synchronized void setIsLoggedIn(boolean isLoggedIn, String token, String refreshToken, String memberNum) {
        // preLogin must run first so the member number is already stored or cleared when postLogin
        // reads it.
        preLogin(isLoggedIn, memberNum);
        setAccessTokenAndRefreshTokens(token, refreshToken);
        postLogin(isLoggedIn);
    }

    /**
     * Deleting the AuthState JSON means the next constructor finds no state, and the legacy path
     * is used from then on.
     */
    private void setAccessTokenAndRefreshTokens(String token, String refreshToken) {
        prefs.edit()
                .putString(PREF_TOKEN, token)
                .putString(PREF_REFRESH_TOKEN, refreshToken)
                .remove(PREF_AUTH_STATE)
                .apply();
    }

    private synchronized void setIsLoggedIn(boolean isLoggedIn, AuthState authorizationState, String memberNum) {
        preLogin(isLoggedIn, memberNum);
        setAuthenticationState(authorizationState);
        postLogin(isLoggedIn);
    }

    /**
     * The flag is written and analytics told only on a real change; calling loggedIn twice records
     * one transition. The notification alias is set on every call, to the member number when
     * logged in and to null otherwise.
     */
    private void postLogin(boolean isLoggedIn) {
        if (isLoggedIn != getIsLoggedIn()) {
            // apply updates the in-memory preferences at once, so getIsLoggedIn and getMemberNum
            // see the new values straight away while the disk write happens later.
            prefs.edit().putBoolean(PREF_LOGGED_IN, isLoggedIn).apply();
            trackLoggedInStateChanged(isLoggedIn);
        }

        Notifications.setAlias(isLoggedIn ? getMemberNum() : null);
    }

    /**
     * Logging out wipes cached member details and the member number; logging in replaces the
     * member number, which may itself be null, and leaves member details as they are.
     */
    private void preLogin(boolean isLoggedIn, String memberNum) {
        if (!isLoggedIn) {
            setCachedMemberDetails(null);
            setMemberNum(null);
        } else {
            setMemberNum(memberNum);
        }
    }

    /**
     * Returns null when nothing is cached or the stored JSON no longer parses; the competitions,
     * member details and savings caches below follow the same rule.
     */
    public synchronized OffersResult getCachedOffersResult() {
        String offersJson = prefs.getString(PREF_OFFERS_RESULT, null);
        if (offersJson != null) {
            try {
                return new Gson().fromJson(offersJson, OffersResult.class);
            } catch (JsonSyntaxException e) {
                Log.w("Session", "Error getting offers result", e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Passing null clears the cache, since a null string removes the key.
     */
    public synchronized void setCachedOffersResult(OffersResult result) {
        String resultJson = null;
        if (result != null) {
            resultJson = new Gson().toJson(result);
        }
        prefs.edit().putString(PREF_OFFERS_RESULT, resultJson).apply();
    }

    public synchronized CompetitionsResult getCachedCompetitionResult() {
        String competitionJSON = prefs.getString(PREF_COMPETITIONS_RESULT, null);
        if (competitionJSON != null) {
            try {
                return new Gson().fromJson(competitionJSON, CompetitionsResult.class);
            } catch (JsonSyntaxException e) {
                Log.w("Session", "Error getting competition result", e);
                return null;
            }
        } else {
            return null;
        }
    }

    public synchronized void setCachedCompetitionResult(CompetitionsResult result) {
        String resultJson = null;
        if (result != null) {
            resultJson = new Gson().toJson(result);
        }
        prefs.edit().putString(PREF_COMPETITIONS_RESULT, resultJson).apply();
    }

    public synchronized Set<Long> getFavourites() {
        String favouritesJson = prefs.getString(PREF_FAVOURITES, null);
        if (favouritesJson == null) {
            // A fresh empty set each time, so callers may change it without affecting storage.
            return new HashSet<>();
        } else {
            Type setType = new TypeToken<Set<Long>>() {
            }.getType();
            return new Gson().fromJson(favouritesJson, setType);
        }
    }

    /**
     * The write fires the favourites observable's listener, and the same set is then passed to
     * Notifications. Passing null removes the key, after which getFavourites returns an empty set.
     */
    public synchronized void setFavorites(Set<Long> set) {
        String json = null;
        if (set != null) {
            json = new Gson().toJson(set);
        }
        prefs.edit().putString(PREF_FAVOURITES, json).apply();

        Notifications.updateFavourites(set);
    }

    public synchronized MemberDetails getCachedMemberDetails() {
        String json = prefs.getString(PREF_MEMBER_DETAILS, null);
        if (json != null) {
            try {
                return new Gson().fromJson(json, MemberDetails.class);
            } catch (JsonSyntaxException e) {
                Log.w("Session", "Error getting member detailsState result", e);
                return null;
            }
        } else {
            return null;
        }
    }

    public synchronized void setCachedMemberDetails(MemberDetails memberDetails) {
        String json = null;
        if (memberDetails != null) {
            json = new Gson().toJson(memberDetails);
        }
        prefs.edit().putString(PREF_MEMBER_DETAILS, json).apply();
    }

    public synchronized Savings getCachedSavings() {
        String json = prefs.getString(PREF_SAVINGS, null);
        if (json != null) {
            try {
                return new Gson().fromJson(json, Savings.class);
            } catch (JsonSyntaxException e) {
                Log.w("Session", "Error getting savings result", e);
                return null;
            }
        } else {
            return null;
        }
    }

    public synchronized void setCachedSavings(Savings savings) {
        String json = null;
        if (savings != null) {
            json = new Gson().toJson(savings);
        }
        prefs.edit().putString(PREF_SAVINGS, json).apply();
    }

    public synchronized void setShowTour(boolean showTour) {
        prefs.edit().putBoolean(PREF_SHOW_TOUR, showTour).apply();
    }

    //As a default show the tour
    public synchronized boolean getShowTour() {
        return prefs.getBoolean(PREF_SHOW_TOUR, true);
    }

    /**
     * Sent as the analytics member user property and returned as the logged-in tracking dimension.
     */
    private static final String LOGGED_IN = "logged in";
    private static final String GUEST = "guest";

    public synchronized String getLoggedInTrackingDimension() {
        if (getIsLoggedIn()) {
            return LOGGED_IN;
        } else {
            return GUEST;
        }
    }

    /**
     * Null while logged out.
     */
    public synchronized String getMemberNumberTrackingDimension() {
        return getMemberNum();
    }

    /**
     * Runs only from postLogin on a real change, after the member number has been set or cleared,
     * so a logout sends a null member_number.
     */
    private synchronized void trackLoggedInStateChanged(Boolean isLoggedIn) {
        analyticsTracker.setUserProperty("member_number", getMemberNumberTrackingDimension());
        analyticsTracker.setUserProperty("member", isLoggedIn ? LOGGED_IN : GUEST);
    }

    /**
     * Replaces the legacy tokens outside the login flow; like a legacy login it deletes the stored
     * AuthState JSON, but it leaves the logged-in flag and member number alone.
     */
    public void updateLegacyTokens(String accessToken, String refreshToken) {
        setAccessTokenAndRefreshTokens(accessToken, refreshToken);
    }
}
