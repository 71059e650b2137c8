/*
 * Hands out the logged-in flag stream as an Observable<Boolean>: get() pulls a Session from its
 * provider and passes it to the module's provideLoggedInObservable, and the static helper turns a
 * null return into a NullPointerException.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoggedInObservableFactory implements Factory<Observable<Boolean>> {
  private final ApplicationModule module;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideLoggedInObservableFactory(ApplicationModule module,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Observable<Boolean> get() {
    // No result is kept, so every call asks the provider for a Session again and calls the module
    // again.
    return provideLoggedInObservable(module, sessionProvider.get());
  }

  public static ApplicationModule_ProvideLoggedInObservableFactory create(ApplicationModule module,
      Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideLoggedInObservableFactory(module, sessionProvider);
  }

  public static Observable<Boolean> provideLoggedInObservable(ApplicationModule instance,
      Session session) {
    return Preconditions.checkNotNull(instance.provideLoggedInObservable(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
