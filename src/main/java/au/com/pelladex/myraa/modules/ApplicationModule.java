/*
 * Supplies the app-wide object graph to Dagger: it keeps the application Context given at
 * construction and combines it with Firebase Remote Config values and the session to build network
 * clients, data stores and observables. Methods marked @Singleton give one shared instance per
 * component, while the rest run again on each injection, so remote config URLs and flags are
 * reread every time. Two HTTP stacks are built: a swagger ApiClient with an auth interceptor backs
 * DefaultApi and the data stores, and separate Retrofit instances with Gson and RxJava2 adapters
 * serve the road service and Google distance calls. Each data store's result observable is bound
 * on its own and also combined into one refresh signal.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;
import android.net.Uri;

import arrow.core.Option;

import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.ChristmasCheerDataStore;
import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.AuthInterceptor;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.api.RoadServiceApi;
import au.com.pelladex.myraa.network.api.RoadServiceAuthInterceptor;
import au.com.pelladex.myraa.utils.GoogleDistanceApi;
import au.com.pelladex.myraa.utils.IdentityProvider;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.utils.SafetyQuestion;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;
import au.com.pelladex.myraa.viewmodels.ShopLocation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;

import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.swagger.client.ApiClient;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Named;
import javax.inject.Singleton;

import net.openid.appauth.AuthorizationService;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit.converter.GsonConverter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 * Application scope dependancies for Dagger
 */
@dagger.Module
public class ApplicationModule {
    private static final String AUTH_TOKEN_KEY = "authToken";

    /**
     * Set once by the constructor; read both by provideApplicationContext and directly by
     * providers that take no Context parameter, such as the competition manager and the road
     * service cache directory.
     */
    Context applicationContext;

    /**
     * Because this constructor takes an argument, Dagger cannot create the module itself, so it
     * must be handed to the component builder before the component is built.
     */
    public ApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return applicationContext;
    }

    /**
     * One Session is shared by every consumer; the interceptors, navigation controller and data
     * stores below all receive this same instance.
     */
    @Provides
    @Singleton
    Session provideSession(FirebaseAnalytics firebaseAnalytics) {
        return new Session(applicationContext, firebaseAnalytics);
    }

    @Provides
    @Singleton
    NavigationController provideNavigationController(Session session){
        return new NavigationController(session);
    }

    @Provides
    @Singleton
    IdentityProvider provideIdentityProvider() {
        return IdentityProvider.getB2CIdentityProvider();
    }

    /**
     * Not scoped, so the Remote Config string is read and parsed again on each injection and
     * reflects the values active at that moment rather than at startup.
     */
    @Provides
    @Named("membershipDetailsURI")
    Uri provideMembershipDetailsURI(FirebaseRemoteConfig firebaseRemoteConfig) {
        String uri = firebaseRemoteConfig.getString("MEMBERSHIP_DETAILS_URI");
        return Uri.parse(uri);
    }

    @Provides
    @Named("changePasswordURI")
    Uri provideChangePasswordURI(FirebaseRemoteConfig firebaseRemoteConfig) {
        String uri = firebaseRemoteConfig.getString("CHANGE_PASSWORD_URI");
        return Uri.parse(uri);
    }

    @Provides @Named("roadsideApiClientId")
    String provideRoadsideApiClientId(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString("roadside_api_client_id");
    }

    @Provides @Named("roadsideApiUrl")
    Uri provideRoadsideApiUrl(FirebaseRemoteConfig firebaseRemoteConfig) {
        String uri = firebaseRemoteConfig.getString("roadside_api_url");
        return Uri.parse(uri);
    }

    @Provides @Named("isRoadsideEnabled")
    Boolean provideIsRoadsideEnabled(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getBoolean("is_roadside_enabled");
    }

    /**
     * Parsing the safety questions is left to MyRAARemoteConfig; this provider only binds the
     * resulting list under its qualifier.
     */
    @Provides
    @Named("roadServiceSafetyQuestions")
    List<SafetyQuestion> provideRoadServiceEmergencyQuestions(FirebaseRemoteConfig firebaseRemoteConfig) {
        return MyRAARemoteConfig.safetyQuestions(firebaseRemoteConfig);
    }
    @Provides
    @Named("roadServiceDisabledMessage")
    String provideRoadServiceDisabledMessage(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString("road_service_disabled_message");
    }

    @Provides
    @Named("updateEtaTimeInterval")
    long provideUpdateEtaTimeIntervalRoadsideApiUrl(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getLong("update_eta_time_interval");
    }

    /**
     * Unscoped, so each injection creates a new AuthorizationService and each holder owns its own
     * instance.
     */
    @Provides
    AuthorizationService provideAuthorizationService(Context applicationContext){
        return new AuthorizationService(applicationContext);
    }

    @Provides
    CustomTabIntentService provideCustomTabIntentService(Context applicationContext){
        return new CustomTabIntentService(applicationContext);
    }

    /**
     * Singleton, so every DefaultApi built from it shares this one client and the auth interceptor
     * captured the first time it is built.
     */
    @Provides
    @Singleton
    ApiClient provideApiClient(Session session, AuthInterceptor authInterceptor){
        ApiClient apiClient = new ApiClient();
        Map<String, Interceptor> interceptors = new HashMap<>();
        // The auth interceptor is placed in the client's authorization map under the name "auth".
        interceptors.put("auth",authInterceptor);
        apiClient.setApiAuthorizations(interceptors);
        //use the TLS OkHTTP client
        apiClient.configureFromOkclient(MyRAAUtils.TLSOkHTTPClient());
        return apiClient;
    }

    @Provides
    @Named("loginURL")
    HttpUrl provideLoginURL(FirebaseRemoteConfig firebaseRemoteConfig){
        // The login address is the SERVER_URI value with "/login.ashx" appended; a trailing slash
        // in the remote value would produce a double slash. HttpUrl.parse gives null for a
        // malformed value, and because this provider is not @Nullable, Dagger's null check rejects
        // that result when it is injected.
        return HttpUrl.parse(firebaseRemoteConfig.getString("SERVER_URI") + "/login.ashx");
    }

    @Provides
    AuthInterceptor provideAuthInterceptor(Session session,
                                           @Named("loginURL") HttpUrl loginURL){
        // Uses the Retrofit 1 GsonConverter with a default Gson, separate from the configured Gson
        // instances used for the road service.
        return new AuthInterceptor(session, loginURL, new retrofit.converter.GsonConverter(new Gson()));
    }

    /**
     * Unscoped, so a new interceptor is made per injection; the singleton road service API keeps
     * whichever one it received when it was first built.
     */
    @Provides
    RoadServiceAuthInterceptor provideRoadServiceAuthInterceptor(Session session,
                                                                 FirebaseAnalytics firebaseAnalytics,
                                                                 @Named("roadsideApiClientId") String apiClientId){
        return new RoadServiceAuthInterceptor(session, firebaseAnalytics, apiClientId);
    }

    /*
    * Returns a {@link RoadServiceApi} to communicate with the MyRAA road service backend
     */
    @Provides @Singleton
    RoadServiceApi provideRoadServiceAPI(Session session,
                                          RoadServiceAuthInterceptor authInterceptor,
                                          @Named("roadsideApiUrl") Uri apiBaseUri,
                                          @Named("roadsideApiClientId") String apiClientId) {
        // Dates must match this pattern exactly, with 'Z' matched as literal text and read as UTC.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .registerTypeAdapter(Date.class, utcDateAdapter("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                .create();
        // The response cache lives in the app cache directory and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes (10 MiB). OkHttp decides what to store from each response's cache
        // headers.
        Cache cache = new Cache(applicationContext.getCacheDir(), 10 * 1024 * 1024);
        // The auth interceptor is added as an application interceptor, so it runs once per call,
        // ahead of the cache and the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .cache(cache)
                .build();
        // Retrofit tries converter factories in the order added, so String and primitive bodies
        // are handled as plain text by the scalars converter before Gson sees them. The base URL
        // gets "/api/road-service-app/" appended, which supplies the trailing slash Retrofit
        // requires.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(apiBaseUri + "/api/road-service-app/")
                .build();
        // Being @Singleton, the Gson, cache, client and service proxy here are built only once per
        // component.
        return retrofit.create(RoadServiceApi.class);
    }

    /**
     * Builds the Date adapter for the road service Gson. As a registered type adapter it takes
     * precedence over the setDateFormat setting for Date fields, so every read and write goes
     * through the UTC formatter below.
     */
    private static TypeAdapter<Date> utcDateAdapter(final String pattern) {
        // The adapter is wrapped with nullSafe(), so a JSON null reads as a null Date and a null
        // Date writes as JSON null, without reaching the formatter.
        return new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                // Formatting in UTC gives the same text on every device whatever its local time
                // zone, and the quoted Z in the pattern is written as a literal character.
                out.value(utcFormat(pattern).format(value));
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                try {
                    // DateFormat.parse(String) reads from the start of the text and ignores
                    // anything after a complete match, so extra trailing characters do not cause a
                    // failure.
                    return utcFormat(pattern).parse(in.nextString());
                } catch (ParseException e) {
                    // Wrapping the ParseException as Gson's JsonSyntaxException makes a bad date
                    // fail the whole response, like any other malformed JSON.
                    throw new JsonSyntaxException(e);
                }
            }
        }.nullSafe();
    }

    /**
     * A new formatter is built for each read and write because SimpleDateFormat keeps mutable
     * state and cannot be shared across threads. Locale.US keeps the digits independent of the
     * device locale.
     */
    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /*
    * Returns a {@link GoogleDistanceApi} for the Google Maps API
     */
    @Provides @Singleton
    GoogleDistanceApi provideGoogleDistanceApi() {
        // Plain default Gson. No client is set on this builder, so Retrofit creates its own
        // default OkHttpClient, with no interceptors and no cache.
        Gson gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/maps/api/")
                .build();
        return retrofit.create(GoogleDistanceApi.class);
    }

    /*
    * returns a DefaultApi for communicating with the MyRAA web service
     */
    @Provides
    DefaultApi provideNetworkAPI(ApiClient apiClient){
        // Unscoped: each injection calls createService again on the single shared ApiClient, so
        // every instance goes through the same auth interceptor.
        return apiClient.createService(DefaultApi.class);
    }

    @Provides @Singleton
    OfferDataStore provideOffersDataStore(DefaultApi api, Session session) {
        return new OfferDataStore(api, session);
    }

    /**
     * Unscoped, but the observable always comes from the singleton OfferDataStore, so every
     * subscriber reads from the same store.
     */
    @Provides
    Observable<OfferResultViewModel> offersResultObservable(OfferDataStore dataStore) {
        return dataStore.getResultViewModelObservable();
    }

    @Provides @Singleton
    ChristmasCheerCompetitionDataStore provideChristmasCheerCompetitionDataStore(DefaultApi api, Session session) {
        return new ChristmasCheerCompetitionDataStore(api, session);
    }

    @Provides @Singleton
    CompetitionDataStore provideCompetitionDataStore(DefaultApi api, Session session) {
        return new CompetitionDataStore(api, session);
    }

    @Provides
    Observable<CompetitionResultViewModel> competitionResultObservable(CompetitionDataStore dataStore) {
        return dataStore.getResultViewModelObservable();
    }

    /**
     * Uses the module's own Context field rather than a Context parameter, so this dependency does
     * not appear in the graph.
     */
    @Provides @Singleton
    EnteredCompetitionManager provideEnteredCompetitionManager() {
        return new EnteredCompetitionManager(applicationContext);
    }

    @Provides @Singleton
    FavoritesDataStore provideFavoritesDataStore(Session session) {
        return new FavoritesDataStore(session);
    }

    /**
     * A qualifier is needed because several Observable bindings here could otherwise clash by
     * type; injection sites must use the same name.
     */
    @Provides @Named("favoritesObservable")
    Observable<Collection<Long>> favoritesObservable(FavoritesDataStore favoritesDataStore) {
        return favoritesDataStore.getFavoritesObservable();
    }

    /**
     * Hands out Session.isLoggedIn() unchanged; as an Observable<Boolean> it needs the qualifier
     * so that other Boolean streams cannot collide with it.
     */
    @Provides @Named("loggedInObservable")
    Observable<Boolean> provideLoggedInObservable(Session session) {
        return session.isLoggedIn();
    }

    @Provides @Singleton
    MemberDetailsDataStore provideMemberDetailsDataStore(DefaultApi api, Session session) {
        // The analytics instance comes from calling the provider method directly, not through the
        // graph; it resolves to the object FirebaseAnalytics.getInstance returns for this context.
        return new MemberDetailsDataStore(api, session, provideGoogleAnalyticsTracker(provideApplicationContext()));
    }

    @Provides
    Observable<Option<MemberDetailsViewModel>> memberDetailsObservable(MemberDetailsDataStore dataStore) {
        return dataStore.getResultViewModelObservable();
    }

    @Provides @Singleton
    SavingsDataStore provideSavingsDataStore(DefaultApi api, Session session) {
        return new SavingsDataStore(api, session);
    }

    @Provides
    Observable<Option<SavingsViewModel>> savingsObservable(SavingsDataStore savingsDataStore) {
        return savingsDataStore.getResultViewModelObservable();
    }

    @Provides @Named("dataRefreshObservable")
    Single<Boolean> dataRefreshObservable(Observable<OfferResultViewModel> offerResultViewModelObservable,
                                          Observable<CompetitionResultViewModel> competitionResultViewModelObservable,
                                          Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable,
                                          Observable<Option<SavingsViewModel>> savingViewModelObservable) {
        // zip waits until all four sources have each emitted and then emits true for the first
        // matched set. For example, if offers, competitions and member details have emitted but
        // savings has not, nothing is emitted until savings does. firstOrError then takes that
        // single true and disposes all four sources. If any source completes without emitting, the
        // Single fails with NoSuchElementException, and any source error is passed through.
        // Because the method is unscoped, each injection gets a new Single, and nothing is
        // requested until it is subscribed.
        return Observable
                .zip(offerResultViewModelObservable, competitionResultViewModelObservable, memberDetailsViewModelObservable, savingViewModelObservable, (offerResultViewModel, competitionResultViewModel, memberDetailsOption, savingsOption) -> true)
                .firstOrError();
    }

    /**
     * Singleton, so one BehaviorSubject is shared and replays the parsed list to every new
     * subscriber.
     */
    @Provides @Singleton
    Observable<List<ShopLocation>> provideRAAShopLocationsObservable(@Named("shopLocationsJSonString") String shopLocationsString){
        try {
            // Arrays.asList wraps the parsed array in a fixed-size list. If Gson returns null
            // because there is no JSON content, asList throws and control reaches the catch below.
            return BehaviorSubject.createDefault(Arrays.asList(new Gson().fromJson(shopLocationsString, ShopLocation[].class)));
        //fall back to an empty list if the JSON string can't be parsed
        } catch (Exception e) {
            // Any exception ends here, whether it comes from malformed JSON, a mismatched shape or
            // a null parse result, so subscribers still receive a list rather than an error.
            return BehaviorSubject.createDefault(Collections.emptyList());
        }
    }

    /**
     * Singleton, so the shop locations text is loaded through MyRAAUtils only once per component.
     */
    @Provides @Named("shopLocationsJSonString") @Singleton
    String provideShopLocationsJSonString(Context context){
        return MyRAAUtils.getShopLocationsJsonString(context);
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideGoogleAnalyticsTracker(Context context){
        // FirebaseAnalytics.getInstance returns a process-wide instance, so it is shared beyond
        // this component as well.
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    FirebaseRemoteConfig provideFireBaseConfig(Context applicationContext){
        // FirebaseRemoteConfig.getInstance returns the default app's shared instance, so even
        // though this method is unscoped, every caller gets the same object.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return firebaseRemoteConfig;
    }

    @Provides
    @Singleton
    ChristmasCheerDataStore provideChristmasCheerDataStore(Context context){
        return new ChristmasCheerDataStore(context);
    };
}
