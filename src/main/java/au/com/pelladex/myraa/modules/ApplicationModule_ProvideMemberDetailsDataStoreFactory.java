/*
 * Builds the MemberDetailsDataStore by combining two injected dependencies, the DefaultApi and the
 * Session, through the module's provideMemberDetailsDataStore. The constructor or static create
 * only records the module and both providers; nothing is resolved until get(), which fetches both
 * and delegates to the static helper that rejects a null store.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMemberDetailsDataStoreFactory implements Factory<MemberDetailsDataStore> {
  private final ApplicationModule module;

  private final Provider<DefaultApi> defaultApiProvider;

  private final Provider<Session> sessionProvider;

  public ApplicationModule_ProvideMemberDetailsDataStoreFactory(ApplicationModule module,
      Provider<DefaultApi> defaultApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.defaultApiProvider = defaultApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MemberDetailsDataStore get() {
    // Arguments are evaluated left to right, so the DefaultApi is obtained before the Session, and
    // each call builds a new store via the module.
    return provideMemberDetailsDataStore(module, defaultApiProvider.get(), sessionProvider.get());
  }

  public static ApplicationModule_ProvideMemberDetailsDataStoreFactory create(
      ApplicationModule module, Provider<DefaultApi> defaultApiProvider,
      Provider<Session> sessionProvider) {
    return new ApplicationModule_ProvideMemberDetailsDataStoreFactory(module, defaultApiProvider, sessionProvider);
  }

  public static MemberDetailsDataStore provideMemberDetailsDataStore(ApplicationModule instance,
      DefaultApi defaultApi, Session session) {
    return Preconditions.checkNotNull(instance.provideMemberDetailsDataStore(defaultApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
