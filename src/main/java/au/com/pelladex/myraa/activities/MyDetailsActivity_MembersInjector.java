/*
 * Sets a MyDetailsActivity's injected fields, walking up its class chain. First come the remote
 * config from MyRAABaseActivity and the logged-in stream from MyRAAAuthOnlyBaseActivity, each
 * through that class's own setter. Then come the activity's member details stream, web service
 * API, session and analytics tracker. injectMembers takes one value from each of the six providers
 * per call and assigns it with a static setter that writes the field directly.
 */
package au.com.pelladex.myraa.activities;

import arrow.core.Option;

import au.com.pelladex.myraa.base.MyRAAAuthOnlyBaseActivity_MembersInjector;
import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MyDetailsActivity_MembersInjector implements MembersInjector<MyDetailsActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  private final Provider<DefaultApi> networkApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public MyDetailsActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<DefaultApi> networkApiProvider, Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.configProvider = configProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
    this.networkApiProvider = networkApiProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory that forwards the six providers in constructor order.
   */
  public static MembersInjector<MyDetailsActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<DefaultApi> networkApiProvider, Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new MyDetailsActivity_MembersInjector(configProvider, loggedInObservableProvider, memberDetailsViewModelObservableProvider, networkApiProvider, sessionProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(MyDetailsActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    // MyRAAAuthOnlyBaseActivity.onCreate subscribes to this field right after
    // onCreateMyRAAAuthOnlyActivity returns, so the subclass has to inject itself inside that
    // method, or the subscribe finds null.
    MyRAAAuthOnlyBaseActivity_MembersInjector.injectLoggedInObservable(instance, loggedInObservableProvider.get());
    injectMemberDetailsViewModelObservable(instance, memberDetailsViewModelObservableProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectMemberDetailsViewModelObservable(MyDetailsActivity instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }

  public static void injectNetworkApi(MyDetailsActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }

  /**
   * Like the other setters here, assigns the package-visible field directly and stores null as
   * given.
   */
  public static void injectSession(MyDetailsActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectAnalyticsTracker(MyDetailsActivity instance,
      FirebaseAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
