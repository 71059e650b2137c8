/*
 * Provides the favourites data store, which the application module builds from the session alone.
 * get() fetches the session from its provider each time and passes it through the static helper.
 * The helper calls provideFavoritesDataStore and refuses a null store with NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.data.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoritesDataStoreFactory implements Factory<FavoritesDataStore> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), so the store is built from the session current at that moment.
   */
  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideFavoritesDataStoreFactory(ApplicationModule module, Provider<Session> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override 
  public FavoritesDataStore get() {
    return provideFavoritesDataStore(module, sessionProvider.get());
  }

  public static ApplicationModule_ProvideFavoritesDataStoreFactory create(ApplicationModule module, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideFavoritesDataStoreFactory(module, sessionProvider);
  }

  public static FavoritesDataStore provideFavoritesDataStore(ApplicationModule instance, Session session) {
    return Preconditions.checkNotNull(instance.provideFavoritesDataStore(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
