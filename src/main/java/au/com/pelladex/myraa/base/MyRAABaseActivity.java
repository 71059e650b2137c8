/*
 * Gives subclasses the application-wide injection component and a toolbar helper for screen
 * readers; the config field it declares is filled by each subclass's injector.
 */
package au.com.pelladex.myraa.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.modules.ApplicationComponent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;

/**
 * Base of the app's activities: the application component for injection, and the toolbar set up
 * as an accessibility heading.
 */
public class MyRAABaseActivity extends AppCompatActivity {
    @Inject FirebaseRemoteConfig config;

    protected ApplicationComponent applicationComponent() {
        return Application.getApplicationComponent();
    }

    /**
     * A null toolbar is skipped, so screens without one can call this. The three calls make the
     * toolbar reachable by accessibility services, announce it as a heading and let screen readers
     * focus it as one unit.
     */
    protected void setupAccessibilityHeading(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        ViewCompat.setImportantForAccessibility(toolbar, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityHeading(toolbar, true);
        ViewCompat.setScreenReaderFocusable(toolbar, true);
    }
}
