/*
 * Supplies the competition data store that the application module builds from the default API and
 * the session. Its wiring matches the Christmas cheer competition factory. get() resolves the API
 * provider, then the session provider, and delegates to the static helper, which calls
 * provideCompetitionDataStore and rejects null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCompetitionDataStoreFactory implements Factory<CompetitionDataStore> {
  private final ApplicationModule module;

  private final Provider<DefaultApi> defaultApiProvider;

  /**
   * Session provider, queried on every get(), so each call sees whatever session it currently
   * supplies.
   */
  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideCompetitionDataStoreFactory(ApplicationModule module, Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.defaultApiProvider = defaultApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override 
  public CompetitionDataStore get() {
    return provideCompetitionDataStore(module, defaultApiProvider.get(), sessionProvider.get());
  }

  public static ApplicationModule_ProvideCompetitionDataStoreFactory create(ApplicationModule module, Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideCompetitionDataStoreFactory(module, defaultApiProvider, sessionProvider);
  }

  /**
   * Static so that callers holding resolved dependencies can bypass the factory; null from the
   * module raises NullPointerException.
   */
  public static CompetitionDataStore provideCompetitionDataStore(ApplicationModule instance, DefaultApi defaultApi, Session session) {
    return Preconditions.checkNotNull(instance.provideCompetitionDataStore(defaultApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
