/*
 * Assembles the RoadServiceApi from four injected pieces: the Session, a
 * RoadServiceAuthInterceptor, the roadside API Uri and the roadside client id string. The
 * constructor or create stores the module and the four providers without resolving them. Each
 * get() resolves all four and passes them to the module's provideRoadServiceAPI through the static
 * helper, which refuses a null result.
 */
package au.com.pelladex.myraa.modules;

import android.net.Uri;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.RoadServiceApi;
import au.com.pelladex.myraa.network.api.RoadServiceAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadServiceAPIFactory implements Factory<RoadServiceApi> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<RoadServiceAuthInterceptor> authInterceptorProvider;

  private final Provider<Uri> roadsideApiUrlProvider;

  /**
   * The client id is a bare String, so the compiler cannot tell it apart from any other String
   * provider passed in this position.
   */
  private final Provider<String> roadsideApiClientIdProvider;

  public ApplicationModule_ProvideRoadServiceAPIFactory(ApplicationModule module,
      Provider<Session> sessionProvider,
      Provider<RoadServiceAuthInterceptor> authInterceptorProvider,
      Provider<Uri> roadsideApiUrlProvider, Provider<String> roadsideApiClientIdProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.roadsideApiUrlProvider = roadsideApiUrlProvider;
    this.roadsideApiClientIdProvider = roadsideApiClientIdProvider;
  }

  @Override
  public RoadServiceApi get() {
    // Providers are asked left to right: Session, interceptor, Uri, client id; an exception from
    // an earlier one stops the later ones from being asked.
    return provideRoadServiceAPI(module, sessionProvider.get(), authInterceptorProvider.get(), roadsideApiUrlProvider.get(), roadsideApiClientIdProvider.get());
  }

  public static ApplicationModule_ProvideRoadServiceAPIFactory create(ApplicationModule module,
      Provider<Session> sessionProvider,
      Provider<RoadServiceAuthInterceptor> authInterceptorProvider,
      Provider<Uri> roadsideApiUrlProvider, Provider<String> roadsideApiClientIdProvider) {
    return new ApplicationModule_ProvideRoadServiceAPIFactory(module, sessionProvider, authInterceptorProvider, roadsideApiUrlProvider, roadsideApiClientIdProvider);
  }

  public static RoadServiceApi provideRoadServiceAPI(ApplicationModule instance, Session session,
      RoadServiceAuthInterceptor authInterceptor, Uri roadsideApiUrl,
      String roadsideApiClientId) {
    // A null RoadServiceApi throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoadServiceAPI(session, authInterceptor, roadsideApiUrl, roadsideApiClientId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
