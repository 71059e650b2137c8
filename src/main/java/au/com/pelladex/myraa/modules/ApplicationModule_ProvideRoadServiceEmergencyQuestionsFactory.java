/*
 * Provides the road service emergency questions as a List of SafetyQuestion: get() pulls a
 * FirebaseRemoteConfig from its provider, hands it to the module's
 * provideRoadServiceEmergencyQuestions and returns the list after a null check.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.utils.SafetyQuestion;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRoadServiceEmergencyQuestionsFactory implements Factory<List<SafetyQuestion>> {
  private final ApplicationModule module;

  private final Provider<FirebaseRemoteConfig> configProvider;

  public ApplicationModule_ProvideRoadServiceEmergencyQuestionsFactory(ApplicationModule module,
      Provider<FirebaseRemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public List<SafetyQuestion> get() {
    // The list is rebuilt through the module on each call; this class holds no copy.
    return provideRoadServiceEmergencyQuestions(module, configProvider.get());
  }

  public static ApplicationModule_ProvideRoadServiceEmergencyQuestionsFactory create(
      ApplicationModule module, Provider<FirebaseRemoteConfig> configProvider) {
    return new ApplicationModule_ProvideRoadServiceEmergencyQuestionsFactory(module, configProvider);
  }

  public static List<SafetyQuestion> provideRoadServiceEmergencyQuestions(ApplicationModule instance,
      FirebaseRemoteConfig config) {
    // Only a null list is refused with a NullPointerException; an empty list or null entries pass
    // through as returned.
    return Preconditions.checkNotNull(instance.provideRoadServiceEmergencyQuestions(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
