/*
 * Builds the SavingsDataStore from a DefaultApi and a Session. The constructor and create just
 * keep the module and both providers; get() resolves them and passes them to the module's
 * provideSavingsDataStore, and the static helper, callable directly with already-resolved values,
 * refuses a null store.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSavingsDataStoreFactory implements Factory<SavingsDataStore> {
  private final ApplicationModule module;

  private final Provider<DefaultApi> defaultApiProvider;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideSavingsDataStoreFactory(ApplicationModule module,
      Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.defaultApiProvider = defaultApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SavingsDataStore get() {
    // DefaultApi is fetched before Session by Java's left-to-right argument order, and a new store
    // is requested from the module on every call.
    return provideSavingsDataStore(module, defaultApiProvider.get(), sessionProvider.get());
  }

  public static ApplicationModule_ProvideSavingsDataStoreFactory create(ApplicationModule module,
      Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideSavingsDataStoreFactory(module, defaultApiProvider, sessionProvider);
  }

  public static SavingsDataStore provideSavingsDataStore(ApplicationModule instance,
      DefaultApi defaultApi, Session session) {
    return Preconditions.checkNotNull(instance.provideSavingsDataStore(defaultApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
