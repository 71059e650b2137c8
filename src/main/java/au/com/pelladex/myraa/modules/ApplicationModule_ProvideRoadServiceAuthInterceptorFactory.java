/*
 * Creates the RoadServiceAuthInterceptor from the Session, a FirebaseAnalytics tracker and the
 * roadside client id string. create and the constructor only keep the module and the three
 * providers; get() fetches all three values, in that order, and hands them to the module's
 * provideRoadServiceAuthInterceptor, and the static helper turns a null interceptor into a
 * NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.RoadServiceAuthInterceptor;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadServiceAuthInterceptorFactory implements Factory<RoadServiceAuthInterceptor> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

  /**
   * Supplies the client id typed only as String, so swapping it with another String provider at
   * construction would go unnoticed by the compiler.
   */
  private final Provider<String> roadsideApiClientIdProvider;

  public ApplicationModule_ProvideRoadServiceAuthInterceptorFactory(ApplicationModule module,
      Provider<Session> sessionProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<String> roadsideApiClientIdProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.roadsideApiClientIdProvider = roadsideApiClientIdProvider;
  }

  @Override
  public RoadServiceAuthInterceptor get() {
    // Nothing is stored, so each call makes a new interceptor from fresh provider values.
    return provideRoadServiceAuthInterceptor(module, sessionProvider.get(), analyticsTrackerProvider.get(), roadsideApiClientIdProvider.get());
  }

  public static ApplicationModule_ProvideRoadServiceAuthInterceptorFactory create(
      ApplicationModule module, Provider<Session> sessionProvider,
      Provider<FirebaseAnalytics> analyticsTrackerProvider,
      Provider<String> roadsideApiClientIdProvider) {
    return new ApplicationModule_ProvideRoadServiceAuthInterceptorFactory(module, sessionProvider, analyticsTrackerProvider, roadsideApiClientIdProvider);
  }

  public static RoadServiceAuthInterceptor provideRoadServiceAuthInterceptor(
      ApplicationModule instance, Session session, FirebaseAnalytics analyticsTracker,
      String roadsideApiClientId) {
    return Preconditions.checkNotNull(instance.provideRoadServiceAuthInterceptor(session, analyticsTracker, roadsideApiClientId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
