/*
 * Fills the @Inject fields of FindMemberNumberActivity through Dagger's MembersInjector.
 * injectMembers first sets the base activity's remote config through
 * MyRAABaseActivity_MembersInjector, then sets api and networkApi, both from the same DefaultApi
 * provider with a separate get call for each.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.network.api.DefaultApi;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindMemberNumberActivity_MembersInjector implements MembersInjector<FindMemberNumberActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<DefaultApi> apiAndNetworkApiProvider;

  public FindMemberNumberActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider,
      Provider<DefaultApi> apiAndNetworkApiProvider) {
    this.configProvider = configProvider;
    this.apiAndNetworkApiProvider = apiAndNetworkApiProvider;
  }

  public static MembersInjector<FindMemberNumberActivity> create(
      Provider<FirebaseRemoteConfig> configProvider, Provider<DefaultApi> apiAndNetworkApiProvider) {
    return new FindMemberNumberActivity_MembersInjector(configProvider, apiAndNetworkApiProvider);
  }

  @Override
  public void injectMembers(FindMemberNumberActivity instance) {
    // The base class field is injected first, then this class's own fields.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectApi(instance, apiAndNetworkApiProvider.get());
    injectNetworkApi(instance, apiAndNetworkApiProvider.get());
  }

  /**
   * Writes the package-private field directly, which compiles because this class is in the same
   * package as the activity.
   */
  public static void injectApi(FindMemberNumberActivity instance, DefaultApi api) {
    instance.api = api;
  }

  public static void injectNetworkApi(FindMemberNumberActivity instance, DefaultApi networkApi) {
    instance.networkApi = networkApi;
  }
}
