/*
 * Creates the Session from a FirebaseAnalytics tracker: get() fetches the tracker from its
 * provider, passes it to the module's provideSession and returns the Session after the static
 * helper has checked it is not null.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionFactory implements Factory<Session> {
  private final ApplicationModule module;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  public ApplicationModule_ProvideSessionFactory(ApplicationModule module,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Session get() {
    // This class keeps no Session, so each call asks the module for one again.
    return provideSession(module, analyticsTrackerProvider.get());
  }

  public static ApplicationModule_ProvideSessionFactory create(ApplicationModule module,
      Provider<FirebaseAnalytics> analyticsTrackerProvider) {
    return new ApplicationModule_ProvideSessionFactory(module, analyticsTrackerProvider);
  }

  public static Session provideSession(ApplicationModule instance,
      FirebaseAnalytics analyticsTracker) {
    // A null Session throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSession(analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
