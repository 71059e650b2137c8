/*
 * Produces the login HttpUrl from remote config: get() takes a FirebaseRemoteConfig from its
 * provider and passes it to the module's provideLoginURL, whose result is checked for null.
 */
package au.com.pelladex.myraa.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.okhttp.HttpUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginURLFactory implements Factory<HttpUrl> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideLoginURLFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public HttpUrl get() {
    // The config is fetched and the module method rerun on each call; this class stores nothing
    // between calls.
    return provideLoginURL(module, configProvider.get());
  }

  public static ApplicationModule_ProvideLoginURLFactory create(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideLoginURLFactory(module, configProvider);
  }

  public static HttpUrl provideLoginURL(ApplicationModule instance, FirebaseRemoteConfig config) {
    // A null URL throws a NullPointerException with this message rather than reaching the injected
    // code.
    return Preconditions.checkNotNull(instance.provideLoginURL(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
