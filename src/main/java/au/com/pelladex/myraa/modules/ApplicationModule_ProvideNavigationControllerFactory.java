/*
 * Provides the NavigationController built from a Session: get() obtains a Session from its
 * provider and passes it to the module's provideNavigationController, and a null result is refused
 * with a NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.utils.NavigationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNavigationControllerFactory implements Factory<NavigationController> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideNavigationControllerFactory(ApplicationModule module,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NavigationController get() {
    // Each call repeats the Session lookup and the module call; this class itself keeps no
    // controller between calls.
    return provideNavigationController(module, sessionProvider.get());
  }

  public static ApplicationModule_ProvideNavigationControllerFactory create(
      ApplicationModule module, Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideNavigationControllerFactory(module, sessionProvider);
  }

  public static NavigationController provideNavigationController(ApplicationModule instance,
      Session session) {
    return Preconditions.checkNotNull(instance.provideNavigationController(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
