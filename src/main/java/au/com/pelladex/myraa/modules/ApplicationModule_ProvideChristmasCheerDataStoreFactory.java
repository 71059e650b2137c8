/*
 * Supplies the Christmas cheer data store, which the module builds from an Android Context alone.
 * get() obtains a context from its provider and forwards it through the static helper to
 * provideChristmasCheerDataStore, which guards against a null store.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import au.com.pelladex.myraa.data.ChristmasCheerDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChristmasCheerDataStoreFactory implements Factory<ChristmasCheerDataStore> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideChristmasCheerDataStoreFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ChristmasCheerDataStore get() {
    return provideChristmasCheerDataStore(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideChristmasCheerDataStoreFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideChristmasCheerDataStoreFactory(module, contextProvider);
  }

  /**
   * Works without constructing the factory; fails with NullPointerException and the given message
   * if the module returns null.
   */
  public static ChristmasCheerDataStore provideChristmasCheerDataStore(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideChristmasCheerDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
