package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.utils.IdentityProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

/**
 * Fills AppAuthLoginActivity's injected fields from four providers. injectMembers first sets the
 * base activity's config field, then the session, the activity's own config, the identity provider
 * and the authorization service. Each value goes through a static setter that writes the
 * package-private field directly. The config provider is asked twice, once for each config field;
 * each other provider is asked once per call.
 */
public final class AppAuthLoginActivity_MembersInjector
    implements MembersInjector<AppAuthLoginActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IdentityProvider> identityProvider;

  private final Provider<AuthorizationService> authServiceProvider;

  public AppAuthLoginActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider,
      Provider<IdentityProvider> identityProvider,
      Provider<AuthorizationService> authServiceProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.identityProvider = identityProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<AppAuthLoginActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<Session> sessionProvider,
      Provider<IdentityProvider> identityProvider,
      Provider<AuthorizationService> authServiceProvider) {
    return new AppAuthLoginActivity_MembersInjector(
        configProvider, sessionProvider, identityProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(AppAuthLoginActivity instance) {
    // The base class field is filled first, so both config fields are set before the subclass
    // setters run.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
    injectIdentityProvider(instance, identityProvider.get());
    // onCreate relies on this field, and on identityProvider, being set before it builds the
    // AuthState or the request.
    injectAuthService(instance, authServiceProvider.get());
  }

  /**
   * The static setters can also assign a field directly, without going through a provider.
   */
  public static void injectSession(
      AppAuthLoginActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectConfig(
      AppAuthLoginActivity instance, FirebaseRemoteConfig config) {
    instance.config = config;
  }

  public static void injectIdentityProvider(
      AppAuthLoginActivity instance, IdentityProvider identityProvider) {
    instance.identityProvider = identityProvider;
  }

  public static void injectAuthService(
      AppAuthLoginActivity instance, AuthorizationService authService) {
    instance.authService = authService;
  }
}
