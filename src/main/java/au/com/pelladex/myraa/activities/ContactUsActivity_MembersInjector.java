/*
 * Dagger member injector for ContactUsActivity. The same config provider fills both the base
 * activity's config and the activity's own config field, and the analytics tracker is assigned
 * afterwards.
 */
package au.com.pelladex.myraa.activities;

import au.com.pelladex.myraa.base.MyRAABaseActivity_MembersInjector;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
    private final Provider<FirebaseRemoteConfig> configProvider;

    private final Provider<FirebaseAnalytics> analyticsTrackerProvider;

    public ContactUsActivity_MembersInjector(Provider<FirebaseRemoteConfig> configProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider) {
        this.configProvider = configProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<ContactUsActivity> create(Provider<FirebaseRemoteConfig> configProvider, Provider<FirebaseAnalytics> analyticsTrackerProvider) {
        return new ContactUsActivity_MembersInjector(configProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(ContactUsActivity instance) {
        // get() is called separately for the base field and the activity field; an unscoped
        // binding could give the two fields different instances.
        MyRAABaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
        injectConfig(instance, configProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    }

    /**
     * Sets only the subclass field; the base-class config is set through
     * MyRAABaseActivity_MembersInjector.
     */
    public static void injectConfig(ContactUsActivity instance, FirebaseRemoteConfig config) {
        instance.config = config;
    }

    public static void injectAnalyticsTracker(ContactUsActivity instance, FirebaseAnalytics analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
