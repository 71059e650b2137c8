/*
 * Supplies the favorites observable for Dagger. get() resolves a FavoritesDataStore and passes it,
 * with the module, to the static method, which calls the module's provider and rejects a null
 * result. The static create and static method allow use without a factory instance.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.FavoritesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.Collection;

import javax.inject.Provider;

public final class ApplicationModule_FavoritesObservableFactory implements Factory<Observable<Collection<Long>>> {
  private final ApplicationModule module;

  private final Provider<FavoritesDataStore> favoritesDataStoreProvider;

  public ApplicationModule_FavoritesObservableFactory(
      ApplicationModule module, Provider<FavoritesDataStore> favoritesDataStoreProvider) {
    this.module = module;
    this.favoritesDataStoreProvider = favoritesDataStoreProvider;
  }

  @Override
  public Observable<Collection<Long>> get() {
    // The store is resolved on each get(), and its singleton scope means every call reads from the
    // same FavoritesDataStore.
    return favoritesObservable(module, favoritesDataStoreProvider.get());
  }

  public static ApplicationModule_FavoritesObservableFactory create(
      ApplicationModule module, Provider<FavoritesDataStore> favoritesDataStoreProvider) {
    return new ApplicationModule_FavoritesObservableFactory(module, favoritesDataStoreProvider);
  }

  public static Observable<Collection<Long>> favoritesObservable(
      ApplicationModule instance, FavoritesDataStore favoritesDataStore) {
    // Throws NullPointerException with this message when the module returns null, keeping the
    // binding non-null.
    return Preconditions.checkNotNull(
        instance.favoritesObservable(favoritesDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
