/*
 * Supplies the Observable of optional savings view models. get() asks its provider for a
 * SavingsDataStore on each call and passes it, with the module, to the static helper. That helper
 * calls the module's savingsObservable method and throws a NullPointerException with the @Provides
 * message if it returns null, so injected consumers never receive a null Observable.
 */
package au.com.pelladex.myraa.modules;

import arrow.core.Option;

import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ApplicationModule_SavingsObservableFactory
    implements Factory<Observable<Option<SavingsViewModel>>> {
  private final ApplicationModule module;

  private final Provider<SavingsDataStore> dataStoreProvider;

  public ApplicationModule_SavingsObservableFactory(
      ApplicationModule module, Provider<SavingsDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Observable<Option<SavingsViewModel>> get() {
    // Each call goes through the module again, and this factory keeps no copy of the stream.
    return savingsObservable(module, dataStoreProvider.get());
  }

  public static ApplicationModule_SavingsObservableFactory create(
      ApplicationModule module, Provider<SavingsDataStore> dataStoreProvider) {
    return new ApplicationModule_SavingsObservableFactory(module, dataStoreProvider);
  }

  public static Observable<Option<SavingsViewModel>> savingsObservable(
      ApplicationModule instance, SavingsDataStore dataStore) {
    return Preconditions.checkNotNull(
        instance.savingsObservable(dataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
