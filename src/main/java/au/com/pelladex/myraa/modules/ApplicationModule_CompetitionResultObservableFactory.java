/*
 * Supplies the competition results observable for Dagger. get() pulls a CompetitionDataStore from
 * its provider and passes it, with the module, to the static method, which calls the module's
 * provider method and rejects a null result. The static create and static method allow use without
 * holding a factory instance.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ApplicationModule_CompetitionResultObservableFactory implements Factory<Observable<CompetitionResultViewModel>> {
  private final ApplicationModule module;

  private final Provider<CompetitionDataStore> dataStoreProvider;

  public ApplicationModule_CompetitionResultObservableFactory(
      ApplicationModule module, Provider<CompetitionDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Observable<CompetitionResultViewModel> get() {
    // The data store is resolved on each get(), so the store's own singleton scope decides whether
    // every call sees the same store.
    return competitionResultObservable(module, dataStoreProvider.get());
  }

  public static ApplicationModule_CompetitionResultObservableFactory create(
      ApplicationModule module, Provider<CompetitionDataStore> dataStoreProvider) {
    return new ApplicationModule_CompetitionResultObservableFactory(module, dataStoreProvider);
  }

  public static Observable<CompetitionResultViewModel> competitionResultObservable(
      ApplicationModule instance, CompetitionDataStore dataStore) {
    // Throws NullPointerException with this message if the module method returns null, enforcing
    // the non-@Nullable contract of the provider.
    return Preconditions.checkNotNull(
        instance.competitionResultObservable(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
