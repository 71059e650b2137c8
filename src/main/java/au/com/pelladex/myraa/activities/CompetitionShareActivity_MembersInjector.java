/*
 * Dagger member injector for CompetitionShareActivity. It sets the base activity's remote config
 * through MyRAABaseActivity_MembersInjector and then assigns the navigation controller directly,
 * reading each provider once per injectMembers call.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;
import au.com.pelladex.myraa.utils.NavigationController;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CompetitionShareActivity_MembersInjector implements MembersInjector<CompetitionShareActivity> {
    private final Provider<FirebaseRemoteConfig> configProvider;

    private final Provider<NavigationController> navigationControllerProvider;

    public CompetitionShareActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider, Provider<NavigationController> navigationControllerProvider) {
        this.configProvider = configProvider;
        this.navigationControllerProvider = navigationControllerProvider;
    }

    public static MembersInjector<CompetitionShareActivity> create(Provider<FirebaseRemoteConfig> configProvider, Provider<NavigationController> navigationControllerProvider) {
        return new CompetitionShareActivity_MembersInjector(configProvider, navigationControllerProvider);
    }

    @Override
    public void injectMembers(CompetitionShareActivity instance) {
        MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
        // The navigation controller stays null until this runs, so onLoginPressed depends on
        // injection having happened in onCreate.
        injectNavigationController(instance, navigationControllerProvider.get());
    }

    /**
     * Writes the package-visible field directly, so the field must not be made private.
     */
    public static void injectNavigationController(CompetitionShareActivity instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
