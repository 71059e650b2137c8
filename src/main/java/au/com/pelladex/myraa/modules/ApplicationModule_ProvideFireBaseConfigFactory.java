/*
 * Supplies the Firebase remote config instance by passing an Android Context to the application
 * module's provideFireBaseConfig. get() resolves the context, delegates to the static helper, and
 * throws NullPointerException if the module returns null. The change-password Uri and
 * roadside-flag factories take this same type as input.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFireBaseConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFireBaseConfigFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FirebaseRemoteConfig get() {
    return provideFireBaseConfig(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideFireBaseConfigFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFireBaseConfigFactory(module, contextProvider);
  }

  public static FirebaseRemoteConfig provideFireBaseConfig(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFireBaseConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
