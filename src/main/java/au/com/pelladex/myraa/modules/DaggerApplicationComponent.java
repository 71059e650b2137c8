/*
 * Builds the app's object graph from one ApplicationModule and then fills the fields of the
 * Application, activities, fragments and view-model factories when asked. The private constructor
 * stores the module and runs initialize, which links providers in dependency order: context,
 * analytics, session, remote config, login URL, auth interceptor, API client, network API, then
 * the data stores and the road-service client. Providers wrapped by DoubleCheck build their object
 * on the first get and return that same object afterwards. The private get helpers instead call
 * the module again on every use. Each public inject overload forwards to a private helper that
 * sets base-class fields first and subclass fields after.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;
import android.net.Uri;

import arrow.core.Option;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.Application_MembersInjector;
import au.com.pelladex.myraa.activities.AboutAppActivity;
import au.com.pelladex.myraa.activities.AboutAppActivity_MembersInjector;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity_MembersInjector;
import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.AppTourActivity_MembersInjector;
import au.com.pelladex.myraa.activities.CampaignPagerActivity;
import au.com.pelladex.myraa.activities.CampaignPagerActivity_MembersInjector;
import au.com.pelladex.myraa.activities.ChangePasswordActivity;
import au.com.pelladex.myraa.activities.ChangePasswordActivity_MembersInjector;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.CompetitionActivity_MembersInjector;
import au.com.pelladex.myraa.activities.CompetitionShareActivity;
import au.com.pelladex.myraa.activities.CompetitionShareActivity_MembersInjector;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.ContactUsActivity_MembersInjector;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.DealsProductActivity_MembersInjector;
import au.com.pelladex.myraa.activities.FindMemberNumberActivity;
import au.com.pelladex.myraa.activities.FindMemberNumberActivity_MembersInjector;
import au.com.pelladex.myraa.activities.LaunchActivity;
import au.com.pelladex.myraa.activities.LaunchActivity_MembersInjector;
import au.com.pelladex.myraa.activities.LocationActivity;
import au.com.pelladex.myraa.activities.LocationActivity_MembersInjector;
import au.com.pelladex.myraa.activities.LoginActivity;
import au.com.pelladex.myraa.activities.LoginActivity_MembersInjector;
import au.com.pelladex.myraa.activities.LogoutActivity;
import au.com.pelladex.myraa.activities.LogoutActivity_MembersInjector;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MainActivity_MembersInjector;
import au.com.pelladex.myraa.activities.MyCardPhoneActivity;
import au.com.pelladex.myraa.activities.MyCardPhoneActivity_MembersInjector;
import au.com.pelladex.myraa.activities.MyDetailsActivity;
import au.com.pelladex.myraa.activities.MyDetailsActivity_MembersInjector;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity_MembersInjector;
import au.com.pelladex.myraa.activities.NotificationsActivity;
import au.com.pelladex.myraa.activities.NotificationsActivity_MembersInjector;
import au.com.pelladex.myraa.activities.RegisterActivity;
import au.com.pelladex.myraa.activities.RegisterActivity_MembersInjector;
import au.com.pelladex.myraa.activities.ResetPasswordActivity;
import au.com.pelladex.myraa.activities.ResetPasswordActivity_MembersInjector;
import au.com.pelladex.myraa.base.MyRAAAuthOnlyBaseActivity_MembersInjector;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.fragments.CardDialogFragment;
import au.com.pelladex.myraa.fragments.CardDialogFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.ChristmasCheerDayFragment;
import au.com.pelladex.myraa.fragments.ChristmasCheerDayFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.ChristmasCheerReadyToOpenFragment;
import au.com.pelladex.myraa.fragments.ChristmasCheerReadyToOpenFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.CompetitionGridFragment;
import au.com.pelladex.myraa.fragments.CompetitionGridFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.DealsFragment;
import au.com.pelladex.myraa.fragments.DealsFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.FilteredSearchFragment;
import au.com.pelladex.myraa.fragments.FilteredSearchFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.LocationsListFragment;
import au.com.pelladex.myraa.fragments.LocationsListFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.MoreFragment;
import au.com.pelladex.myraa.fragments.MoreFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.MyCardFragment;
import au.com.pelladex.myraa.fragments.MyCardFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.ShopLocationsFragment;
import au.com.pelladex.myraa.fragments.ShopLocationsFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.TrackingMenuBottomSheetFragment;
import au.com.pelladex.myraa.fragments.TrackingMenuBottomSheetFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCMOHubViewModelFactory;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCMOHubViewModelFactory_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceEmergencyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoadingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoginFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoginFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRequestViewModelFactory;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRequestViewModelFactory_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRootFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRootFragment_MembersInjector;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment_MembersInjector;
import au.com.pelladex.myraa.network.AuthInterceptor;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.api.RoadServiceApi;
import au.com.pelladex.myraa.network.api.RoadServiceAuthInterceptor;
import au.com.pelladex.myraa.utils.GoogleDistanceApi;
import au.com.pelladex.myraa.utils.IdentityProvider;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.utils.SafetyQuestion;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;
import au.com.pelladex.myraa.viewmodels.ShopLocation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.okhttp.HttpUrl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.swagger.client.ApiClient;

import java.util.List;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

/**
 * Instances come only from builder(), because the constructor is private. A component must be
 * built with a non-null ApplicationModule before any inject call. Cached objects such as the
 * Session live in this instance, so two components never share them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached by DoubleCheck, so analytics, remote config, the authorization and custom-tab services
   * and the shop-locations JSON all receive the Context returned by the module's first call.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached analytics object. The Session, the road-service auth interceptor and many screens all
   * receive this one instance.
   */
  private Provider<FirebaseAnalytics> provideGoogleAnalyticsTrackerProvider;

  /**
   * Cached Session shared by the API client, data stores, navigation, login screens and
   * road-service wiring. It is built from the analytics provider, so that field must be assigned
   * first in initialize.
   */
  private Provider<Session> provideSessionProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() runs the module's remote-config factory again. The
   * login URL, roadside client id and roadside URL providers read config through this field.
   * Screens get theirs from getFirebaseRemoteConfig instead.
   */
  private Provider<FirebaseRemoteConfig> provideFireBaseConfigProvider;

  /**
   * Unscoped: the URL is derived from remote config again each time it is requested, rather than
   * held from the first call.
   */
  private Provider<HttpUrl> provideLoginURLProvider;

  /**
   * Unscoped interceptor built from the cached Session and the login URL provider. Its only
   * consumer here is the ApiClient provider.
   */
  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  /**
   * Cached ApiClient. Both the network API provider and getDefaultApi build their DefaultApi on
   * this one client, so they share its session and interceptor.
   */
  private Provider<ApiClient> provideApiClientProvider;

  /**
   * Unscoped DefaultApi provider passed to the five data-store providers. Screens that need a
   * DefaultApi get it from getDefaultApi instead of this field.
   */
  private Provider<DefaultApi> provideNetworkAPIProvider;

  /**
   * Cached offers store. The launch screen, the deals product screen and every offers stream share
   * it.
   */
  private Provider<OfferDataStore> provideOffersDataStoreProvider;

  /**
   * Cached competition store. It backs the competition result stream and is also injected directly
   * into LaunchActivity.
   */
  private Provider<CompetitionDataStore> provideCompetitionDataStoreProvider;

  /**
   * Cached member-details store. Each member-details stream handed to screens is built from this
   * single instance.
   */
  private Provider<MemberDetailsDataStore> provideMemberDetailsDataStoreProvider;

  /**
   * Cached savings store. It feeds the savings stream and the launch-time refresh.
   */
  private Provider<SavingsDataStore> provideSavingsDataStoreProvider;

  /**
   * Cached manager built from the module alone. The competition grid and competition activity
   * share it.
   */
  private Provider<EnteredCompetitionManager> provideEnteredCompetitionManagerProvider;

  /**
   * Cached favorites store built from the Session. The deals fragment and deals product activity
   * share it.
   */
  private Provider<FavoritesDataStore> provideFavoritesDataStoreProvider;

  /**
   * Cached navigation controller built from the Session. It is handed to many screens, so they all
   * work with the same controller object.
   */
  private Provider<NavigationController> provideNavigationControllerProvider;

  /**
   * Cached store used both as the Christmas cheer store of CompetitionActivity and as the
   * competition store of CampaignPagerActivity.
   */
  private Provider<ChristmasCheerCompetitionDataStore> 
      provideChristmasCheerCompetitionDataStoreProvider;

  /**
   * Cached identity provider. The app-auth login and the logout activity receive the same
   * instance.
   */
  private Provider<IdentityProvider> provideIdentityProvider;

  /**
   * Cached string read using the context. Because it is cached, the module reads it once per
   * component.
   */
  private Provider<String> provideShopLocationsJSonStringProvider;

  /**
   * Cached stream built from the cached JSON string, so every ShopLocationsFragment receives the
   * same Observable object.
   */
  private Provider<Observable<List<ShopLocation>>> provideRAAShopLocationsObservableProvider;

  /**
   * Unscoped client id taken from remote config on each get. Both the road-service interceptor and
   * the road-service API receive this provider.
   */
  private Provider<String> provideRoadsideApiClientIdProvider;

  /**
   * Unscoped interceptor combining Session, analytics and client id. It is only passed on to the
   * road-service API provider.
   */
  private Provider<RoadServiceAuthInterceptor> provideRoadServiceAuthInterceptorProvider;

  /**
   * Unscoped roadside base Uri read from remote config on each get.
   */
  private Provider<Uri> provideRoadsideApiUrlProvider;

  /**
   * Cached RoadServiceApi. The select-location fragment, tracking menu and both road-service
   * view-model factories share this one client.
   */
  private Provider<RoadServiceApi> provideRoadServiceAPIProvider;

  /**
   * Cached distance client built from the module alone. Only the road-service request view-model
   * factory receives it.
   */
  private Provider<GoogleDistanceApi> provideGoogleDistanceApiProvider;

  /**
   * The get helpers use this module to call factory methods directly for bindings that have no
   * provider field.
   */
  private final ApplicationModule applicationModule;

  /**
   * Reached only from Builder.build, which has already rejected a missing module. initialize uses
   * the parameter, and later calls to the get helpers rely on the stored field.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  /**
   * Starts a fresh Builder. Each built component owns its own set of cached providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module with the cached Context, bypassing provideFireBaseConfigProvider. An activity
   * that has a config field in MyRAABaseActivity and another in its own class triggers two calls
   * per injection.
   */
  private FirebaseRemoteConfig getFirebaseRemoteConfig() {
    return ApplicationModule_ProvideFireBaseConfigFactory.provideFireBaseConfig(applicationModule, 
        provideApplicationContextProvider.get());
  }

  /**
   * Asks the module for an offers stream each time, built from the one cached OfferDataStore. The
   * store is shared, but the Observable object is requested again for every injected field.
   */
  private Observable<OfferResultViewModel> getObservableOfOfferResultViewModel() {
    return ApplicationModule_OffersResultObservableFactory.offersResultObservable(applicationModule, 
        provideOffersDataStoreProvider.get());
  }

  /**
   * Each call requests a new competition-result stream from the module over the cached
   * CompetitionDataStore. It is used by the grid, the competition activity and the launch refresh.
   */
  private Observable<CompetitionResultViewModel> getObservableOfCompetitionResultViewModel() {
    return ApplicationModule_CompetitionResultObservableFactory.competitionResultObservable(applicationModule, 
        provideCompetitionDataStoreProvider.get());
  }

  /**
   * The result is wrapped in Option, so consumers can receive an empty value rather than a missing
   * stream. The underlying MemberDetailsDataStore is the cached one shared by every caller.
   */
  private Observable<Option<MemberDetailsViewModel>> getObservableOfOptionOfMemberDetailsViewModel(
      ) {
    return ApplicationModule_MemberDetailsObservableFactory.memberDetailsObservable(applicationModule, 
        provideMemberDetailsDataStoreProvider.get());
  }

  /**
   * Like the member-details helper, this yields an Option-wrapped stream over the cached
   * SavingsDataStore. Both MySavingsActivity and the launch refresh use it.
   */
  private Observable<Option<SavingsViewModel>> getObservableOfOptionOfSavingsViewModel() {
    return ApplicationModule_SavingsObservableFactory.savingsObservable(applicationModule, 
        provideSavingsDataStoreProvider.get());
  }

  /**
   * Passes four freshly requested streams, for offers, competitions, member details and savings,
   * to the module, which combines them into one Single<Boolean>. All four sit on the same cached
   * data stores that LaunchActivity also receives directly.
   */
  private Single<Boolean> getDataRefreshObservable() {
    return ApplicationModule_DataRefreshObservableFactory.dataRefreshObservable(applicationModule, 
        getObservableOfOfferResultViewModel(), getObservableOfCompetitionResultViewModel(), getObservableOfOptionOfMemberDetailsViewModel(), getObservableOfOptionOfSavingsViewModel());
  }

  /**
   * Builds a DefaultApi from the cached ApiClient. Every screen's API therefore goes through one
   * client, one session and one auth interceptor, even though the DefaultApi itself is requested
   * again on each call.
   */
  private DefaultApi getDefaultApi() {
    return ApplicationModule_ProvideNetworkAPIFactory.provideNetworkAPI(applicationModule, 
        provideApiClientProvider.get());
  }

  /**
   * A new request to the module per injection, using the cached Context. Only AppAuthLoginActivity
   * receives it.
   */
  private AuthorizationService getAuthorizationService() {
    return ApplicationModule_ProvideAuthorizationServiceFactory.provideAuthorizationService(applicationModule, 
        provideApplicationContextProvider.get());
  }

  /**
   * Derives a logged-in stream from the cached Session. The auth-only activities, MoreFragment,
   * MySavingsActivity and the road-service request factory all observe the same Session through
   * it.
   */
  private Observable<Boolean> getLoggedInObservable() {
    return ApplicationModule_ProvideLoggedInObservableFactory.provideLoggedInObservable(applicationModule, 
        provideSessionProvider.get());
  }

  /**
   * Requested from the module per injection using the cached Context. The logout activity and
   * MoreFragment each get their own request.
   */
  private CustomTabIntentService getCustomTabIntentService() {
    return ApplicationModule_ProvideCustomTabIntentServiceFactory.provideCustomTabIntentService(applicationModule, 
        provideApplicationContextProvider.get());
  }

  /**
   * Read from remote config at injection time, so the Uri injected into MoreFragment stays fixed
   * for that fragment instance.
   */
  private Uri getMembershipDetailsUri() {
    return ApplicationModule_ProvideMembershipDetailsURIFactory.provideMembershipDetailsURI(applicationModule, 
        getFirebaseRemoteConfig());
  }

  /**
   * Same as the membership Uri: a fresh remote-config call per injection, with the injected value
   * fixed afterwards.
   */
  private Uri getChangePasswordUri() {
    return ApplicationModule_ProvideChangePasswordURIFactory.provideChangePasswordURI(applicationModule, 
        getFirebaseRemoteConfig());
  }

  /**
   * Boxed flag taken from remote config whenever RoadServiceRootFragment is injected. The fragment
   * keeps that value rather than re-reading config.
   */
  private Boolean getIsRoadsideEnabled() {
    return ApplicationModule_ProvideIsRoadsideEnabledFactory.provideIsRoadsideEnabled(applicationModule, getFirebaseRemoteConfig());
  }

  /**
   * Message read from remote config alongside the enabled flag, for the root fragment to show when
   * roadside service is off.
   */
  private String getRoadServiceDisabledMessage() {
    return ApplicationModule_ProvideRoadServiceDisabledMessageFactory.provideRoadServiceDisabledMessage(applicationModule, getFirebaseRemoteConfig());
  }

  /**
   * Called separately for the root fragment and the request view-model factory, so each injection
   * makes its own module call for the question list.
   */
  private List<SafetyQuestion> getRoadServiceEmergencyQuestions() {
    return ApplicationModule_ProvideRoadServiceEmergencyQuestionsFactory.provideRoadServiceEmergencyQuestions(applicationModule,
        getFirebaseRemoteConfig());
  }

  /**
   * Calls the module method directly rather than through a factory class. The resulting long is
   * injected into the request view-model factory.
   */
  private long getUpdateEtaTimeInterval() {
    return applicationModule.provideUpdateEtaTimeIntervalRoadsideApiUrl(getFirebaseRemoteConfig());
  }

  /**
   * Each create call receives provider fields by value at that moment. A field used as an argument
   * must therefore be assigned on an earlier line; moving a line above its dependencies would hand
   * a null provider to that factory.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Assigned first, because analytics, remote config and shop JSON are all built from it.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.provideGoogleAnalyticsTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleAnalyticsTrackerFactory.create(applicationModuleParam, provideApplicationContextProvider));
    // Session must come after analytics, since it is built from the tracker provider.
    this.provideSessionProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionFactory.create(applicationModuleParam, provideGoogleAnalyticsTrackerProvider));
    // Left unwrapped, so later gets on this provider are not memoized.
    this.provideFireBaseConfigProvider = ApplicationModule_ProvideFireBaseConfigFactory.create(applicationModuleParam, provideApplicationContextProvider);
    this.provideLoginURLProvider = ApplicationModule_ProvideLoginURLFactory.create(applicationModuleParam, provideFireBaseConfigProvider);
    // Combines the cached Session with the unscoped login URL provider.
    this.provideAuthInterceptorProvider = ApplicationModule_ProvideAuthInterceptorFactory.create(applicationModuleParam, provideSessionProvider, provideLoginURLProvider);
    // Cached here, so the interceptor and session are bound into one client for the component's
    // lifetime.
    this.provideApiClientProvider = DoubleCheck.provider(ApplicationModule_ProvideApiClientFactory.create(applicationModuleParam, provideSessionProvider, provideAuthInterceptorProvider));
    this.provideNetworkAPIProvider = ApplicationModule_ProvideNetworkAPIFactory.create(applicationModuleParam, provideApiClientProvider);
    // The four data-store lines that follow share the same two inputs: the network API provider
    // and the Session provider.
    this.provideOffersDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideOffersDataStoreFactory.create(applicationModuleParam, provideNetworkAPIProvider, provideSessionProvider));
    this.provideCompetitionDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideCompetitionDataStoreFactory.create(applicationModuleParam, provideNetworkAPIProvider, provideSessionProvider));
    this.provideMemberDetailsDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideMemberDetailsDataStoreFactory.create(applicationModuleParam, provideNetworkAPIProvider, provideSessionProvider));
    this.provideSavingsDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideSavingsDataStoreFactory.create(applicationModuleParam, provideNetworkAPIProvider, provideSessionProvider));
    // Built from the module alone, with no provider dependencies.
    this.provideEnteredCompetitionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideEnteredCompetitionManagerFactory.create(applicationModuleParam));
    this.provideFavoritesDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideFavoritesDataStoreFactory.create(applicationModuleParam, provideSessionProvider));
    this.provideNavigationControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideNavigationControllerFactory.create(applicationModuleParam, provideSessionProvider));
    // Uses the same network API and session inputs as the other stores, but is kept as its own
    // cached instance.
    this.provideChristmasCheerCompetitionDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideChristmasCheerCompetitionDataStoreFactory.create(applicationModuleParam, provideNetworkAPIProvider, provideSessionProvider));
    this.provideIdentityProvider = DoubleCheck.provider(ApplicationModule_ProvideIdentityProviderFactory.create(applicationModuleParam));
    this.provideShopLocationsJSonStringProvider = DoubleCheck.provider(ApplicationModule_ProvideShopLocationsJSonStringFactory.create(applicationModuleParam, provideApplicationContextProvider));
    // Must follow the JSON provider, which it consumes.
    this.provideRAAShopLocationsObservableProvider = DoubleCheck.provider(ApplicationModule_ProvideRAAShopLocationsObservableFactory.create(applicationModuleParam, provideShopLocationsJSonStringProvider));
    this.provideRoadsideApiClientIdProvider = ApplicationModule_ProvideRoadsideApiClientIdFactory.create(applicationModuleParam, provideFireBaseConfigProvider);
    // Needs session, analytics and client id, all assigned above.
    this.provideRoadServiceAuthInterceptorProvider = ApplicationModule_ProvideRoadServiceAuthInterceptorFactory.create(applicationModuleParam, provideSessionProvider, provideGoogleAnalyticsTrackerProvider, provideRoadsideApiClientIdProvider);
    this.provideRoadsideApiUrlProvider = ApplicationModule_ProvideRoadsideApiUrlFactory.create(applicationModuleParam, provideFireBaseConfigProvider);
    // Assigned after its four inputs: session, road-service interceptor, roadside URL and client
    // id.
    this.provideRoadServiceAPIProvider = DoubleCheck.provider(ApplicationModule_ProvideRoadServiceAPIFactory.create(applicationModuleParam, provideSessionProvider, provideRoadServiceAuthInterceptorProvider, provideRoadsideApiUrlProvider, provideRoadsideApiClientIdProvider));
    this.provideGoogleDistanceApiProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleDistanceApiFactory.create(applicationModuleParam));
  }

  /**
   * Each public overload only forwards to its private helper and ignores the returned instance.
   * Java chooses the overload by the argument's static type, so an activity passed as
   * MyRAABaseActivity gets only the base config field.
   */
  @Override
  public void inject(Application application) {
    injectApplication(application);
  }

  /**
   * Sets only the config field declared through MyRAABaseActivity's injector.
   */
  @Override
  public void inject(MyRAABaseActivity baseActivity) {
    injectMyRAABaseActivity(baseActivity);
  }

  @Override
  public void inject(ContactUsActivity contactUsActivity) {
    injectContactUsActivity(contactUsActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(AboutAppActivity aboutAppActivity) {
    injectAboutAppActivity(aboutAppActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(CompetitionGridFragment competitionGridFragment) {
    injectCompetitionGridFragment(competitionGridFragment);
  }

  @Override
  public void inject(DealsProductActivity dealsProductActivity) {
    injectDealsProductActivity(dealsProductActivity);
  }

  @Override
  public void inject(DealsFragment dealsFragment) {
    injectDealsFragment(dealsFragment);
  }

  /**
   * The parameter name differs from the type, but dispatch goes by the LocationActivity type.
   */
  @Override
  public void inject(LocationActivity dealLocationActivity) {
    injectLocationActivity(dealLocationActivity);
  }

  @Override
  public void inject(LocationsListFragment dealsLocationsFragment) {
    injectLocationsListFragment(dealsLocationsFragment);
  }

  /**
   * Despite its parameter name, this overload handles FilteredSearchFragment and injects only the
   * offers stream.
   */
  @Override
  public void inject(FilteredSearchFragment dealsLocationsFragment) {
    injectFilteredSearchFragment(dealsLocationsFragment);
  }

  @Override
  public void inject(CompetitionActivity competitionActivity) {
    injectCompetitionActivity(competitionActivity);
  }

  @Override
  public void inject(CompetitionShareActivity competitionShareActivity) {
    injectCompetitionShareActivity(competitionShareActivity);
  }

  @Override
  public void inject(AppAuthLoginActivity appAuthLoginActivity) {
    injectAppAuthLoginActivity(appAuthLoginActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(LogoutActivity logoutActivity) {
    injectLogoutActivity(logoutActivity);
  }

  @Override
  public void inject(MyCardFragment myCardFragment) {
    injectMyCardFragment(myCardFragment);
  }

  @Override
  public void inject(AppTourActivity appTourActivity) {
    injectAppTourActivity(appTourActivity);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(MyCardPhoneActivity myCardPhoneActivity) {
    injectMyCardPhoneActivity(myCardPhoneActivity);
  }

  @Override
  public void inject(ShopLocationsFragment shopLocationsFragment) {
    injectShopLocationsFragment(shopLocationsFragment);
  }

  @Override
  public void inject(MyDetailsActivity myDetailsActivity) {
    injectMyDetailsActivity(myDetailsActivity);
  }

  @Override
  public void inject(MySavingsActivity mySavingsActivity) {
    injectMySavingsActivity(mySavingsActivity);
  }

  @Override
  public void inject(FindMemberNumberActivity findMemberNumberActivity) {
    injectFindMemberNumberActivity(findMemberNumberActivity);
  }

  @Override
  public void inject(NotificationsActivity notificationsActivity) {
    injectNotificationsActivity(notificationsActivity);
  }

  @Override
  public void inject(CardDialogFragment cardDialogFragment) {
    injectCardDialogFragment(cardDialogFragment);
  }

  @Override
  public void inject(RoadServiceLoadingFragment roadServiceLoadingFragment) {
    injectRoadServiceLoadingFragment(roadServiceLoadingFragment);
  }

  @Override
  public void inject(RoadServiceRootFragment roadServiceRootFragment) {
    injectRoadServiceRootFragment(roadServiceRootFragment);
  }

  @Override
  public void inject(RoadServiceSelectLocationFragment roadServiceSelectLocationFragment) {
    injectRoadServiceSelectLocationFragment(roadServiceSelectLocationFragment);
  }

  @Override
  public void inject(RoadServiceEmergencyQuestionFragment roadServiceEmergencyQuestionFragment) {
    injectRoadServiceEmergencyQuestionFragment(roadServiceEmergencyQuestionFragment);
  }

  @Override
  public void inject(RoadServiceLoginFragment roadServiceLoginFragment) {
    injectRoadServiceLoginFragment(roadServiceLoginFragment);
  }

  /**
   * Fills a view-model factory, not a screen, so its road-service dependencies are in place before
   * it creates view models.
   */
  @Override
  public void inject(RoadServiceRequestViewModelFactory roadServiceRequestViewModelFactory) {
    injectRoadServiceRequestViewModelFactory(roadServiceRequestViewModelFactory);
  }

  @Override
  public void inject(TrackingMenuBottomSheetFragment trackingMenuBottomSheetFragment) {
    injectTrackingMenuBottomSheetFragment(trackingMenuBottomSheetFragment);
  }

  @Override
  public void inject(RoadServiceCMOHubViewModelFactory roadServiceCMOHubViewModelFactory) {
    injectRoadServiceCMOHubViewModelFactory(roadServiceCMOHubViewModelFactory);
  }

  @Override
  public void inject(RoadServiceFragment roadServiceFragment) {
    injectRoadServiceFragment(roadServiceFragment);
  }

  @Override
  public void inject(CampaignPagerActivity campaignPagerActivity) {
    injectCampaignPagerActivity(campaignPagerActivity);
  }

  @Override
  public void inject(ChristmasCheerDayFragment christmasCheerDayFragment) {
    injectChristmasCheerDayFragment(christmasCheerDayFragment);
  }

  @Override
  public void inject(ChristmasCheerReadyToOpenFragment christmasCheerReadyToOpenFragment) {
    injectChristmasCheerReadyToOpenFragment(christmasCheerReadyToOpenFragment);
  }

  /**
   * The Application receives the cached Session, the same object every other consumer sees.
   */
  private Application injectApplication(Application instance) {
    Application_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Base activity fields only. Subclass helpers repeat this step before setting their own fields.
   */
  private MyRAABaseActivity injectMyRAABaseActivity(MyRAABaseActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * Config is set twice, once through the base injector and once through this activity's own, with
   * a separate getFirebaseRemoteConfig call each time.
   */
  private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    ContactUsActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    ContactUsActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Base config comes first, then this activity's own config, session and tracker.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MainActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MainActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    MainActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    AboutAppActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * Receives the four cached data stores and, separately, the refresh Single built from streams
   * over those same stores. Its own config field is set last, after the session.
   */
  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    LaunchActivity_MembersInjector.injectOfferDataStore(instance, provideOffersDataStoreProvider.get());
    LaunchActivity_MembersInjector.injectCompetitionDataStore(instance, provideCompetitionDataStoreProvider.get());
    LaunchActivity_MembersInjector.injectMemberDetailsDataStore(instance, provideMemberDetailsDataStoreProvider.get());
    LaunchActivity_MembersInjector.injectSavingsDataStore(instance, provideSavingsDataStoreProvider.get());
    LaunchActivity_MembersInjector.injectDataRefreshObservable(instance, getDataRefreshObservable());
    LaunchActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    LaunchActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * No MyRAABaseActivity step here. The fragment's fields are filled through its own injector,
   * with config set last.
   */
  private CompetitionGridFragment injectCompetitionGridFragment(CompetitionGridFragment instance) {
    CompetitionGridFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    CompetitionGridFragment_MembersInjector.injectCompetitionResultViewModelObservable(instance, getObservableOfCompetitionResultViewModel());
    CompetitionGridFragment_MembersInjector.injectEnteredCompetitionManager(instance, provideEnteredCompetitionManagerProvider.get());
    CompetitionGridFragment_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * The offers stream and the OfferDataStore injected here share the same cached store underneath.
   */
  private DealsProductActivity injectDealsProductActivity(DealsProductActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    DealsProductActivity_MembersInjector.injectOffersResultObservable(instance, getObservableOfOfferResultViewModel());
    DealsProductActivity_MembersInjector.injectOfferDataStore(instance, provideOffersDataStoreProvider.get());
    DealsProductActivity_MembersInjector.injectFavoritesDataStore(instance, provideFavoritesDataStoreProvider.get());
    DealsProductActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Gets the same cached favorites store as DealsProductActivity, so both work on one object.
   */
  private DealsFragment injectDealsFragment(DealsFragment instance) {
    DealsFragment_MembersInjector.injectOffersResultObservable(instance, getObservableOfOfferResultViewModel());
    DealsFragment_MembersInjector.injectFavoritesDataStore(instance, provideFavoritesDataStoreProvider.get());
    DealsFragment_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    DealsFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Besides base config, only the offers stream is injected.
   */
  private LocationActivity injectLocationActivity(LocationActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    LocationActivity_MembersInjector.injectOffersResultObservable(instance, getObservableOfOfferResultViewModel());
    return instance;
  }

  /**
   * Receives only a newly requested offers stream.
   */
  private LocationsListFragment injectLocationsListFragment(LocationsListFragment instance) {
    LocationsListFragment_MembersInjector.injectOffersResultObservable(instance, getObservableOfOfferResultViewModel());
    return instance;
  }

  /**
   * Receives only a newly requested offers stream.
   */
  private FilteredSearchFragment injectFilteredSearchFragment(FilteredSearchFragment instance) {
    FilteredSearchFragment_MembersInjector.injectOffersResultObservable(instance, getObservableOfOfferResultViewModel());
    return instance;
  }

  /**
   * The widest set of dependencies in this class: streams, stores, navigation, a DefaultApi over
   * the shared ApiClient, and the tracker.
   */
  private CompetitionActivity injectCompetitionActivity(CompetitionActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    CompetitionActivity_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    CompetitionActivity_MembersInjector.injectCompetitionResultViewModelObservable(instance, getObservableOfCompetitionResultViewModel());
    CompetitionActivity_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    CompetitionActivity_MembersInjector.injectEnteredCompetitionManager(instance, provideEnteredCompetitionManagerProvider.get());
    CompetitionActivity_MembersInjector.injectChristmasCheerCompetitionDataStore(instance, provideChristmasCheerCompetitionDataStoreProvider.get());
    CompetitionActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    CompetitionActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Base config plus the shared navigation controller.
   */
  private CompetitionShareActivity injectCompetitionShareActivity(CompetitionShareActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    CompetitionShareActivity_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    return instance;
  }

  /**
   * The authorization service is requested fresh for each injection, while the identity provider
   * and session are the cached ones.
   */
  private AppAuthLoginActivity injectAppAuthLoginActivity(AppAuthLoginActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    AppAuthLoginActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    AppAuthLoginActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    AppAuthLoginActivity_MembersInjector.injectIdentityProvider(instance, provideIdentityProvider.get());
    AppAuthLoginActivity_MembersInjector.injectAuthService(instance, getAuthorizationService());
    return instance;
  }

  /**
   * Gets a DefaultApi, tracker and Session after base config.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    LoginActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    LoginActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    LoginActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The navigation controller injected here is the cached one also held by other screens.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    RegisterActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    RegisterActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RegisterActivity_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    RegisterActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Base config, a DefaultApi and the shared navigation controller.
   */
  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    ResetPasswordActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    ResetPasswordActivity_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    return instance;
  }

  /**
   * Fields are set from base to subclass: MyRAABaseActivity config, then the auth-only base's
   * logged-in stream, then this activity's own members.
   */
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MyRAAAuthOnlyBaseActivity_MembersInjector.injectLoggedInObservable(instance, getLoggedInObservable());
    ChangePasswordActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ChangePasswordActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    ChangePasswordActivity_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    return instance;
  }

  /**
   * Gets the same cached IdentityProvider and Session that AppAuthLoginActivity receives.
   */
  private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    LogoutActivity_MembersInjector.injectCustomTabIntentService(instance, getCustomTabIntentService());
    LogoutActivity_MembersInjector.injectIdentityProvider(instance, provideIdentityProvider.get());
    LogoutActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The member-details stream comes first, and config last.
   */
  private MyCardFragment injectMyCardFragment(MyCardFragment instance) {
    MyCardFragment_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    MyCardFragment_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    MyCardFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    MyCardFragment_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * Config is set through both the base and the activity's own injector, then the Session.
   */
  private AppTourActivity injectAppTourActivity(AppTourActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    AppTourActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    AppTourActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Both URIs are read from remote config now and stay fixed in the fragment. The logged-in stream
   * and Session come from the same cached Session.
   */
  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    MoreFragment_MembersInjector.injectCustomTabIntentService(instance, getCustomTabIntentService());
    MoreFragment_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    MoreFragment_MembersInjector.injectMembershipDetailsURI(instance, getMembershipDetailsUri());
    MoreFragment_MembersInjector.injectChangePasswordURI(instance, getChangePasswordUri());
    MoreFragment_MembersInjector.injectLoggedInObservable(instance, getLoggedInObservable());
    MoreFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    MoreFragment_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * Base config plus a member-details stream.
   */
  private MyCardPhoneActivity injectMyCardPhoneActivity(MyCardPhoneActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MyCardPhoneActivity_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    return instance;
  }

  /**
   * Receives the cached shop-locations Observable, so repeated injections all get the same object.
   */
  private ShopLocationsFragment injectShopLocationsFragment(ShopLocationsFragment instance) {
    ShopLocationsFragment_MembersInjector.injectShopLocationsObservable(instance, provideRAAShopLocationsObservableProvider.get());
    return instance;
  }

  /**
   * Same base-to-subclass order as ChangePasswordActivity, then member details, API, session and
   * tracker.
   */
  private MyDetailsActivity injectMyDetailsActivity(MyDetailsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MyRAAAuthOnlyBaseActivity_MembersInjector.injectLoggedInObservable(instance, getLoggedInObservable());
    MyDetailsActivity_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    MyDetailsActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    MyDetailsActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    MyDetailsActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Unlike the auth-only activities, this one receives the logged-in stream through its own
   * injector.
   */
  private MySavingsActivity injectMySavingsActivity(MySavingsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    MySavingsActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    MySavingsActivity_MembersInjector.injectLoggedInObservable(instance, getLoggedInObservable());
    MySavingsActivity_MembersInjector.injectSavingsViewModelObservable(instance, getObservableOfOptionOfSavingsViewModel());
    MySavingsActivity_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    MySavingsActivity_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    return instance;
  }

  /**
   * Two separate getDefaultApi calls fill two fields. Both objects sit on the same cached
   * ApiClient.
   */
  private FindMemberNumberActivity injectFindMemberNumberActivity(FindMemberNumberActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    FindMemberNumberActivity_MembersInjector.injectApi(instance, getDefaultApi());
    FindMemberNumberActivity_MembersInjector.injectNetworkApi(instance, getDefaultApi());
    return instance;
  }

  /**
   * Config is set through both the base and the activity's own injector.
   */
  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    NotificationsActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    NotificationsActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    return instance;
  }

  /**
   * Member-details stream and the shared navigation controller.
   */
  private CardDialogFragment injectCardDialogFragment(CardDialogFragment instance) {
    CardDialogFragment_MembersInjector.injectMemberDetailsViewModelObservable(instance, getObservableOfOptionOfMemberDetailsViewModel());
    CardDialogFragment_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    return instance;
  }

  /**
   * Only the analytics tracker, set through RoadServiceFragment's injector.
   */
  private RoadServiceLoadingFragment injectRoadServiceLoadingFragment(RoadServiceLoadingFragment instance) {
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Enabled flag, disabled message and safety questions are all read from remote config at this
   * moment, each through its own call.
   */
  private RoadServiceRootFragment injectRoadServiceRootFragment(RoadServiceRootFragment instance) {
    RoadServiceRootFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RoadServiceRootFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    RoadServiceRootFragment_MembersInjector.injectIsRoadsideEnabled(instance,
        getIsRoadsideEnabled());
    RoadServiceRootFragment_MembersInjector.injectRoadServiceDisabledMessage(instance,
        getRoadServiceDisabledMessage());
    RoadServiceRootFragment_MembersInjector.injectRoadServiceSafetyQuestions(instance,
        getRoadServiceEmergencyQuestions());
    return instance;
  }

  /**
   * Tracker through RoadServiceFragment's injector, plus the cached RoadServiceApi.
   */
  private RoadServiceSelectLocationFragment injectRoadServiceSelectLocationFragment(RoadServiceSelectLocationFragment instance) {
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    RoadServiceSelectLocationFragment_MembersInjector.injectRoadServiceApi(instance, provideRoadServiceAPIProvider.get());
    return instance;
  }

  /**
   * Only the analytics tracker, set through RoadServiceFragment's injector.
   */
  private RoadServiceEmergencyQuestionFragment injectRoadServiceEmergencyQuestionFragment(RoadServiceEmergencyQuestionFragment instance) {
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Tracker plus the shared navigation controller.
   */
  private RoadServiceLoginFragment injectRoadServiceLoginFragment(RoadServiceLoginFragment instance) {
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    RoadServiceLoginFragment_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
    return instance;
  }

  /**
   * Takes the cached road-service and distance clients, a member-details stream, the ETA interval
   * as a long, the logged-in stream and a fresh question list.
   */
  private RoadServiceRequestViewModelFactory injectRoadServiceRequestViewModelFactory(
      RoadServiceRequestViewModelFactory instance) {
    RoadServiceRequestViewModelFactory_MembersInjector.injectRoadServiceApi(instance, provideRoadServiceAPIProvider.get());
    RoadServiceRequestViewModelFactory_MembersInjector.injectGoogleDistanceApi(instance, provideGoogleDistanceApiProvider.get());
    RoadServiceRequestViewModelFactory_MembersInjector.injectMemberDetails(instance, getObservableOfOptionOfMemberDetailsViewModel());
    RoadServiceRequestViewModelFactory_MembersInjector.injectUpdateEtaTimeInterval(instance, getUpdateEtaTimeInterval());
    RoadServiceRequestViewModelFactory_MembersInjector.injectLoggedInObservable(instance, getLoggedInObservable());
    RoadServiceRequestViewModelFactory_MembersInjector.injectRoadServiceSafetyQuestions(instance,
        getRoadServiceEmergencyQuestions());
    return instance;
  }

  /**
   * Shares the cached RoadServiceApi with the other road-service consumers.
   */
  private TrackingMenuBottomSheetFragment injectTrackingMenuBottomSheetFragment(
      TrackingMenuBottomSheetFragment instance) {
    TrackingMenuBottomSheetFragment_MembersInjector.injectRoadServiceApi(instance, provideRoadServiceAPIProvider.get());
    return instance;
  }

  /**
   * Only the cached RoadServiceApi is injected.
   */
  private RoadServiceCMOHubViewModelFactory injectRoadServiceCMOHubViewModelFactory(
      RoadServiceCMOHubViewModelFactory instance) {
    RoadServiceCMOHubViewModelFactory_MembersInjector.injectRoadServiceApi(instance, provideRoadServiceAPIProvider.get());
    return instance;
  }

  /**
   * Only the analytics tracker.
   */
  private RoadServiceFragment injectRoadServiceFragment(RoadServiceFragment instance) {
    RoadServiceFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * The field filled by injectCompetitionDataStore receives the cached Christmas cheer store, not
   * the plain CompetitionDataStore.
   */
  private CampaignPagerActivity injectCampaignPagerActivity(CampaignPagerActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    CampaignPagerActivity_MembersInjector.injectConfig(instance, getFirebaseRemoteConfig());
    CampaignPagerActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    CampaignPagerActivity_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    CampaignPagerActivity_MembersInjector.injectCompetitionDataStore(instance, provideChristmasCheerCompetitionDataStoreProvider.get());
    return instance;
  }

  /**
   * Only the analytics tracker.
   */
  private ChristmasCheerDayFragment injectChristmasCheerDayFragment(
      ChristmasCheerDayFragment instance) {
    ChristmasCheerDayFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Only the analytics tracker.
   */
  private ChristmasCheerReadyToOpenFragment injectChristmasCheerReadyToOpenFragment(
      ChristmasCheerReadyToOpenFragment instance) {
    ChristmasCheerReadyToOpenFragment_MembersInjector.injectAnalyticsTracker(instance, provideGoogleAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * The single entry point for creating a component. The module is the only input it requires.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build checks for this.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. Calling it again replaces
     * the earlier module, and it returns this so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if no module was set. Each successful
     * call returns a new component with its own cached providers.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
