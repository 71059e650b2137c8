/*
 * Supplies the shop-locations String for injection. Each get() pulls a Context from its provider
 * and passes it, with the module, to the static helper. That helper calls the module's provider
 * method and turns a null result into a NullPointerException carrying the @Provides message, so
 * null is never passed on.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideShopLocationsJSonStringFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideShopLocationsJSonStringFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // A new Context is requested on every call, and this factory keeps no copy of the result.
    return provideShopLocationsJSonString(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideShopLocationsJSonStringFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideShopLocationsJSonStringFactory(module, contextProvider);
  }

  public static String provideShopLocationsJSonString(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideShopLocationsJSonString(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
