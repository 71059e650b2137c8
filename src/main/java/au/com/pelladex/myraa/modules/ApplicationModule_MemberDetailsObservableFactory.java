/*
 * Supplies an observable stream of optional member details view models by delegating to the
 * application module. Each get() asks the data store provider for a store, passes it to the
 * module's memberDetailsObservable method and rejects a null result. Nothing is cached here, so
 * every request reaches the module again.
 */
package au.com.pelladex.myraa.modules;

import arrow.core.Option;

import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ApplicationModule_MemberDetailsObservableFactory implements Factory<Observable<Option<MemberDetailsViewModel>>> {
  /**
   * Module instance whose memberDetailsObservable method builds the stream; it is held for the
   * factory's lifetime.
   */
  private final ApplicationModule module;

  private final Provider<MemberDetailsDataStore> dataStoreProvider;

  public ApplicationModule_MemberDetailsObservableFactory(ApplicationModule module, Provider<MemberDetailsDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override 
  public Observable<Option<MemberDetailsViewModel>> get() {
    return memberDetailsObservable(module, dataStoreProvider.get());
  }

  public static ApplicationModule_MemberDetailsObservableFactory create(ApplicationModule module, Provider<MemberDetailsDataStore> dataStoreProvider) {
    return new ApplicationModule_MemberDetailsObservableFactory(module, dataStoreProvider);
  }

  /**
   * Static entry point that works without a factory instance; a null from the module raises
   * NullPointerException with the given message.
   */
  public static Observable<Option<MemberDetailsViewModel>> memberDetailsObservable(ApplicationModule instance, MemberDetailsDataStore dataStore) {
    return Preconditions.checkNotNull(instance.memberDetailsObservable(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
