/*
 * Supplies a FirebaseAnalytics instance, which the application module's
 * provideGoogleAnalyticsTracker creates from an Android Context. get() pulls a context from its
 * provider and hands it to the static helper. The helper returns the module's result, or throws
 * NullPointerException when it is null.
 */
package au.com.pelladex.myraa.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGoogleAnalyticsTrackerFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideGoogleAnalyticsTrackerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FirebaseAnalytics get() {
    return provideGoogleAnalyticsTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideGoogleAnalyticsTrackerFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideGoogleAnalyticsTrackerFactory(module, contextProvider);
  }

  /**
   * Works without a factory instance when a context is already at hand.
   */
  public static FirebaseAnalytics provideGoogleAnalyticsTracker(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideGoogleAnalyticsTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
