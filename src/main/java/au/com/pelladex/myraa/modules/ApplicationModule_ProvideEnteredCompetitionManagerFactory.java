/*
 * Supplies the entered-competition manager straight from the application module, which needs no
 * dependencies for it. get() calls the static helper, which invokes
 * provideEnteredCompetitionManager on every call and throws NullPointerException on a null result.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.data.EnteredCompetitionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEnteredCompetitionManagerFactory implements Factory<EnteredCompetitionManager> {
  private final ApplicationModule module;

  /**
   * Only the module is needed, since its provider method takes no parameters.
   */
  public ApplicationModule_ProvideEnteredCompetitionManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public EnteredCompetitionManager get() {
    return provideEnteredCompetitionManager(module);
  }

  public static ApplicationModule_ProvideEnteredCompetitionManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEnteredCompetitionManagerFactory(module);
  }

  public static EnteredCompetitionManager provideEnteredCompetitionManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideEnteredCompetitionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
