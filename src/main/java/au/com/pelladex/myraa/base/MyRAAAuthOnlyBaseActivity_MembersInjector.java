/*
 * Sets the two fields of MyRAAAuthOnlyBaseActivity: the remote config, through MyRAABaseActivity's
 * setter, and the logged-in stream the activity watches to close itself on log-out. Each
 * injectMembers call takes one value per provider.
 */
package au.com.pelladex.myraa.base;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MyRAAAuthOnlyBaseActivity_MembersInjector implements MembersInjector<MyRAAAuthOnlyBaseActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Observable<Boolean>> loggedInObservableProvider;

  public MyRAAAuthOnlyBaseActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider) {
    this.configProvider = configProvider;
    this.loggedInObservableProvider = loggedInObservableProvider;
  }

  public static MembersInjector<MyRAAAuthOnlyBaseActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Boolean>> loggedInObservableProvider) {
    return new MyRAAAuthOnlyBaseActivity_MembersInjector(configProvider, loggedInObservableProvider);
  }

  @Override
  public void injectMembers(MyRAAAuthOnlyBaseActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectLoggedInObservable(instance, loggedInObservableProvider.get());
  }

  /**
   * Static, so subclass injectors such as MyDetailsActivity's can fill the inherited field without
   * an instance of this class.
   */
  public static void injectLoggedInObservable(MyRAAAuthOnlyBaseActivity instance,
      Observable<Boolean> loggedInObservable) {
    instance.loggedInObservable = loggedInObservable;
  }
}
