/*
 * Turns a JSON string into an Observable list of ShopLocation values: get() takes the string from
 * its String provider and passes it to the module's provideRAAShopLocationsObservable, whose
 * non-null result is returned.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.viewmodels.ShopLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRAAShopLocationsObservableFactory implements Factory<Observable<List<ShopLocation>>> {
  private final ApplicationModule module;

  /**
   * Typed only as Provider<String>, so which string arrives is fixed by how the factory is
   * created, not by this class.
   */
  private final Provider<String> jsonStringProvider;

  public ApplicationModule_ProvideRAAShopLocationsObservableFactory(ApplicationModule module,
      Provider<String> jsonStringProvider) {
    this.module = module;
    this.jsonStringProvider = jsonStringProvider;
  }

  @Override
  public Observable<List<ShopLocation>> get() {
    return provideRAAShopLocationsObservable(module, jsonStringProvider.get());
  }

  public static ApplicationModule_ProvideRAAShopLocationsObservableFactory create(
      ApplicationModule module, Provider<String> jsonStringProvider) {
    return new ApplicationModule_ProvideRAAShopLocationsObservableFactory(module, jsonStringProvider);
  }

  public static Observable<List<ShopLocation>> provideRAAShopLocationsObservable(
      ApplicationModule instance, String jsonString) {
    // Only the returned Observable is null-checked; the string itself is passed through unchecked.
    return Preconditions.checkNotNull(instance.provideRAAShopLocationsObservable(jsonString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
