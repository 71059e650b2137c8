/*
 * Dagger members injector that fills LogoutActivity's @Inject fields from providers, one provider
 * per field. The config provider feeds a field owned by the base activity. injectMembers asks each
 * provider once per call, setting the base class field first and then the subclass fields. The
 * static setters write the package-private fields directly, so this class must stay in the
 * activity's package.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.utils.IdentityProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<CustomTabIntentService> customTabIntentServiceProvider;

  /**
   * Also a Provider, even though its name lacks the Provider suffix used by the others.
   */
  private final Provider<IdentityProvider> identityProvider;

  private final Provider<Session> sessionProvider;

  public LogoutActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<CustomTabIntentService> customTabIntentServiceProvider,
      Provider<IdentityProvider> identityProvider,
      Provider<Session> sessionProvider) {
    this.configProvider = configProvider;
    this.customTabIntentServiceProvider = customTabIntentServiceProvider;
    this.identityProvider = identityProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<FirebaseRemoteConfig> configProvider,
      Provider<CustomTabIntentService> customTabIntentServiceProvider,
      Provider<IdentityProvider> identityProvider,
      Provider<Session> sessionProvider) {
    return new LogoutActivity_MembersInjector(
        configProvider, customTabIntentServiceProvider, identityProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    // The base activity's member is set before LogoutActivity's own fields.
    MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectCustomTabIntentService(instance, customTabIntentServiceProvider.get());
    injectIdentityProvider(instance, identityProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * These static setters can each be called alone to set one field without touching the other
   * providers.
   */
  public static void injectCustomTabIntentService(
      LogoutActivity instance, CustomTabIntentService customTabIntentService) {
    instance.customTabIntentService = customTabIntentService;
  }

  public static void injectIdentityProvider(
      LogoutActivity instance, IdentityProvider identityProvider) {
    instance.identityProvider = identityProvider;
  }

  public static void injectSession(LogoutActivity instance, Session session) {
    instance.session = session;
  }
}
