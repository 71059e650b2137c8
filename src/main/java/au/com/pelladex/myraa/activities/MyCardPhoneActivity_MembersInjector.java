/*
 * Sets a MyCardPhoneActivity's two injected fields: first the inherited remote config, through
 * MyRAABaseActivity's setter, then the stream of optional member details whose emissions show or
 * hide the member number. injectMembers asks each provider for one value per call.
 */
package au.com.pelladex.myraa.activities;

import arrow.core.Option;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MyCardPhoneActivity_MembersInjector implements MembersInjector<MyCardPhoneActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  /**
   * The Option lets the stream report that there are no details, which the activity answers by
   * hiding the number.
   */
  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  public MyCardPhoneActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider) {
    this.configProvider = configProvider;
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
  }

  public static MembersInjector<MyCardPhoneActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider) {
    // Static factory; forwards both providers, config first, to the constructor.
    return new MyCardPhoneActivity_MembersInjector(configProvider, memberDetailsViewModelObservableProvider);
  }

  @Override
  public void injectMembers(MyCardPhoneActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectMemberDetailsViewModelObservable(instance, memberDetailsViewModelObservableProvider.get());
  }

  /**
   * Writes the package-visible field directly; a null stream would be stored here and only fail
   * when onCreate subscribes to it.
   */
  public static void injectMemberDetailsViewModelObservable(MyCardPhoneActivity instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }
}
