/*
 * Sets up process-wide services when the app process starts. Multidex is installed first, in
 * attachBaseContext, so later classes can load. onCreate then configures Firebase Remote Config
 * with an hourly fetch limit and local defaults. It builds the Dagger component that other code
 * reaches through the static field, and injects the session into this object. Finally it registers
 * for notifications using the member number as alias. The component must be built and injected
 * before initUrbanAirshipOnFirstRun runs, because that method reads the injected session.
 */
package au.com.pelladex.myraa;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import au.com.pelladex.myraa.constants.Notifications;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.modules.ApplicationModule;
import au.com.pelladex.myraa.modules.DaggerApplicationComponent;
import au.com.pelladex.myraa.utils.MyRAAUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.branch.referral.Branch;

import javax.inject.Inject;

public class Application extends android.app.Application {
    public static String MINIMUM_APP_VERSION_KEY = "MINIMUM_APP_VERSION";

    public static ApplicationComponent applicationComponent;

    @Inject
    Session session;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes from secondary dex files can be loaded before
        // onCreate or any other app code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        FirebaseApp.initializeApp(getBaseContext());

        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // 60 * 60 = 3600 seconds. Server values are fetched at most once an hour, and cached
        // values are used in between.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60 * 60)
                .build();
        config.setConfigSettingsAsync(configSettings);
        // The XML defaults answer every key until a fetch from the server has been activated.
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        // Fetching and activation run in the background, so values read later in this onCreate may
        // still be defaults or values activated earlier.
        config.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });

        // Until this assignment runs, getApplicationComponent returns null. Code that injects
        // itself must not run before Application.onCreate.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        applicationComponent.inject(this);

        initUrbanAirshipOnFirstRun();
        MyRAAUtils.setupTLSPicasso(this);

        // Branch object initialization
        Branch.getAutoInstance(this);
    }

    private void initUrbanAirshipOnFirstRun() {
        Notifications.initNotifications(this);

        // A logged-in member's number becomes the alias. Otherwise the alias is set to null, so
        // the device is not tied to a member who has logged out.
        if (session.getIsLoggedIn()) {
            Notifications.setAlias(session.getMemberNum());
        } else {
            Notifications.setAlias(null);
        }
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
