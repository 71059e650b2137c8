/*
 * Fills the Application's session field: injectMembers takes a Session from the provider on each
 * call and hands it to the static injectSession, which writes the package-private field directly.
 */
package au.com.pelladex.myraa;

import au.com.pelladex.myraa.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<Session> sessionProvider;

  public Application_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<Application> create(Provider<Session> sessionProvider) {
    return new Application_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(Application instance, Session session) {
    instance.session = session;
  }
}
