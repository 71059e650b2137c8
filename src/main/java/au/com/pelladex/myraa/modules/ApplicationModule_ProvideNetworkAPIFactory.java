/*
 * Wraps an ApiClient into the DefaultApi used for network calls: get() fetches the ApiClient from
 * its provider, passes it to the module's provideNetworkAPI and returns the result only if it is
 * not null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.swagger.client.ApiClient;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkAPIFactory implements Factory<DefaultApi> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideNetworkAPIFactory(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DefaultApi get() {
    return provideNetworkAPI(module, apiClientProvider.get());
  }

  public static ApplicationModule_ProvideNetworkAPIFactory create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideNetworkAPIFactory(module, apiClientProvider);
  }

  public static DefaultApi provideNetworkAPI(ApplicationModule instance, ApiClient apiClient) {
    // The check turns a null DefaultApi into a NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(instance.provideNetworkAPI(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
