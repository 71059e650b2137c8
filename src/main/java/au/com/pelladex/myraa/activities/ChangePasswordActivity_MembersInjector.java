/*
 * Fills ChangePasswordActivity's injected fields, which are declared at three levels.
 * `injectMembers` sets config through the base activity's injector and the logged-in observable
 * through the auth-only base injector. It then sets the session, network API and member-details
 * observable on the activity itself. The constructor and `create` take the five providers in that
 * same order, and each `injectMembers` call asks every provider for a value once.
 */
package au.com.pelladex.myraa.activities;

import arrow.core.Option;

import au.com.pelladex.myraa.base.MyRAAAuthOnlyBaseActivity_MembersInjector;
import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  /**
   * This observable only feeds the auth-only base class field; the activity's own code never reads
   * it.
   */
  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<DefaultApi> networkApiProvider;

  /**
   * This provider supplies the stream the activity subscribes to when it is created.
   */
  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  public ChangePasswordActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider, Provider<Session> sessionProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider) {
    this.configProvider = configProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
    this.sessionProvider = sessionProvider;
    this.networkApiProvider = networkApiProvider;
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider, Provider<Session> sessionProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider) {
    return new ChangePasswordActivity_MembersInjector(configProvider, loggedInObservableProvider, sessionProvider, networkApiProvider, memberDetailsViewModelObservableProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The activity declares no `config` of its own, so config is fetched only once here, unlike in
    // AppTourActivity's injector.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    MyRAAAuthOnlyBaseActivity_MembersInjector.injectLoggedInObservable(instance, loggedInObservableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectMemberDetailsViewModelObservable(instance, memberDetailsViewModelObservableProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which is possible because this
   * class shares the activity's package.
   */
  public static void injectSession(ChangePasswordActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectNetworkApi(ChangePasswordActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectMemberDetailsViewModelObservable(ChangePasswordActivity instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }
}
