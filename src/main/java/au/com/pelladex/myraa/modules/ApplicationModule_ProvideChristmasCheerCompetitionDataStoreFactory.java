/*
 * Assembles the Christmas cheer competition data store from the default API and the session, using
 * the application module's provideChristmasCheerCompetitionDataStore. The factory keeps one
 * provider per dependency. get() resolves the API first and the session second, then passes both
 * to the static helper. That helper returns the module's store, or throws NullPointerException if
 * it is null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChristmasCheerCompetitionDataStoreFactory implements Factory<ChristmasCheerCompetitionDataStore> {
  private final ApplicationModule module;

  /**
   * API provider, resolved before the session provider on each get().
   */
  private final Provider<DefaultApi> defaultApiProvider;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideChristmasCheerCompetitionDataStoreFactory(ApplicationModule module, Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.defaultApiProvider = defaultApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override 
  public ChristmasCheerCompetitionDataStore get() {
    return provideChristmasCheerCompetitionDataStore(module, defaultApiProvider.get(), sessionProvider.get());
  }

  public static ApplicationModule_ProvideChristmasCheerCompetitionDataStoreFactory create(ApplicationModule module, Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideChristmasCheerCompetitionDataStoreFactory(module, defaultApiProvider, sessionProvider);
  }

  /**
   * The API comes first and the session second, matching the order of the module method's
   * parameters.
   */
  public static ChristmasCheerCompetitionDataStore provideChristmasCheerCompetitionDataStore(ApplicationModule instance, DefaultApi defaultApi, Session session) {
    return Preconditions.checkNotNull(instance.provideChristmasCheerCompetitionDataStore(defaultApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
