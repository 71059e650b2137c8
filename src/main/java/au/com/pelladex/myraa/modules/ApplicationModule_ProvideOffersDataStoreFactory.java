/*
 * Builds the OfferDataStore from a DefaultApi and a Session. Creation through the constructor or
 * create only saves the module and the two providers; get() resolves both, passes them to the
 * module's provideOffersDataStore and returns the store once the static helper has confirmed it is
 * not null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOffersDataStoreFactory implements Factory<OfferDataStore> {
  private final ApplicationModule module;

  private final Provider<DefaultApi> defaultApiProvider;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideOffersDataStoreFactory(ApplicationModule module,
      Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.defaultApiProvider = defaultApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OfferDataStore get() {
    // DefaultApi is fetched first, then Session, following Java's left-to-right argument order;
    // nothing is cached, so each call builds again.
    return provideOffersDataStore(module, defaultApiProvider.get(), sessionProvider.get());
  }

  public static ApplicationModule_ProvideOffersDataStoreFactory create(ApplicationModule module,
      Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideOffersDataStoreFactory(module, defaultApiProvider, sessionProvider);
  }

  public static OfferDataStore provideOffersDataStore(ApplicationModule instance,
      DefaultApi defaultApi, Session session) {
    return Preconditions.checkNotNull(instance.provideOffersDataStore(defaultApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
