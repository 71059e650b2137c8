/*
 * Fills ResetPasswordActivity's injected fields from Dagger providers. injectMembers calls get on
 * each provider and assigns the result, setting the base activity's config through
 * MyRAABaseActivity_MembersInjector before networkApi and navigationController. The static setters
 * each assign one field and can be used alone.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.utils.NavigationController;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  /**
   * Supplies only the config field inherited from MyRAABaseActivity.
   */
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<DefaultApi> networkApiProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public ResetPasswordActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.configProvider = configProvider;
    this.networkApiProvider = networkApiProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  /**
   * Takes the same providers in the same order as the constructor and passes them straight
   * through.
   */
  public static MembersInjector<ResetPasswordActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> networkApiProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new ResetPasswordActivity_MembersInjector(
        configProvider, networkApiProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  public static void injectNetworkApi(ResetPasswordActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectNavigationController(ResetPasswordActivity instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
