package au.com.pelladex.myraa.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Notifications;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Shows an app-wide notification switch plus one switch per notification item from remote config.
 * Each switch adds or removes an Airship tag.
 */
public class NotificationsActivity extends MyRAABaseActivity {

    SwitchCompat switchApp;

    LinearLayout notificationsHolder;

    @Inject
    FirebaseAnalytics analyticsTracker;
    @Inject
    FirebaseRemoteConfig config;
    private String[] notifications;

    /**
     * Set that checks membership by a linear equals scan before adding, so adding an element
     * already present returns false and leaves the set unchanged.
     */
    Set<String> tags = new HashSet<String>() {
        @Override
        public boolean add(String element) {
            if (!contains(element)) {
                return super.add(element);
            }
            return false;
        }

        // Linear equality lookup used by add(String).
        public boolean contains(String element) {
            for (String next : this) {
                if (next.equals(element)) return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        // Injection must run before config is read below. The app switch is set before binding, so
        // its bound change handler does not run for the stored value; notificationsHolder is used
        // only after binding.
        Application.getApplicationComponent().inject(this);

        // Set the preference app switch to the current notification setting.
        ((SwitchCompat) findViewById(R.id.notification_switch_app)).setChecked(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        ButterKnife.bind(this);

        // Fetch notification tag names from remote configuration.
        notifications = MyRAARemoteConfig.notificationItems(config);

        Set<String> airshipTags = UAirship.shared().getPushManager().getTags();
        // A null item list from remote config leaves only the app-wide switch on screen.
        if (notifications != null) {
            // The index i becomes the switch's tag and is later read back as an index into
            // notifications, so the array order must match the switches.
            int i = 0;
            for (String notification : notifications) {
                // Create a switch from our switch base element.
                SwitchCompat notificationPreferenceSwitch = (SwitchCompat) LayoutInflater.from(this).
                        inflate(R.layout.notification_switch, null);
                // Set an incrementing tag over the switch, the tag is used to determine the tag name of the notification (favourites, competition, etc).
                notificationPreferenceSwitch.setTag(i);

                // Convert "Red hot specials" to "red_hot_specials" for Airship tag.
                String notificationTag = notification.toLowerCase().replaceAll(" ", "_").replaceAll("&", "and");
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_small));
                notificationPreferenceSwitch.setLayoutParams(mLayoutParams);
                notificationPreferenceSwitch.setText(notification);
                // Starts unchecked; any Airship tag that matches the derived name turns it on.
                notificationPreferenceSwitch.setChecked(false);
                // Check to see if we have already tagged the tags for the switch notification and add in a check mark.
                for (String s : airshipTags) {
                    // Matching ignores case. For example, item "Home & Garden" becomes
                    // "home_and_garden" and matches an Airship tag "Home_And_Garden".
                    if (notificationTag.equalsIgnoreCase(s)) {
                        notificationPreferenceSwitch.setChecked(true);
                    }
                }
                notificationPreferenceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        onNotificationSettingToggled(buttonView, isChecked);
                    }
                });
                notificationsHolder.addView(notificationPreferenceSwitch);
                i++;
            }
        }
    }

    /**
     * Handles both the app-wide switch and the category switches. A category maps to a fixed tag
     * name only if its text matches one of the listed string resources, ignoring case. Otherwise
     * type stays null and no tag or tracking event is sent.
     */
    public void onNotificationSettingToggled(CompoundButton compoundButton, boolean isChecked) {
        boolean toggledOn = compoundButton.isChecked();
        // Find out if the checkbox is for the general "enable notifications" or the specific notification groups.
        String type = null;
        if (compoundButton.getId() == R.id.notification_switch_app) {
            UAirship.shared().getPushManager().setUserNotificationsEnabled(toggledOn);
        } else {
            // The tag is the integer index set in onCreate; only category switches carry it, which
            // is why the app switch is tested first.
            int tag = (Integer) (compoundButton.getTag());
            String tagName = notifications[tag];
            if (tagName.equalsIgnoreCase(getString(R.string.notifications_favourites))) {
                type = "favourites";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_competitions))) {
                type = "competitions";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_automotive))) {
                type = "automotive";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_entertainment))) {
                type = "entertainment";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_home_garden))) {
                type = "home_and_garden";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_travel_holidays))) {
                type = "travel_and_holidays";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_health_fitness))) {
                type = "health_and_fitness";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_online))) {
                type = "online";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_red_hot_sepcials))) {
                type = "red_hot_specials";
            } else if (tagName.equalsIgnoreCase(getString(R.string.notifications_new_partners))) {
                type = "new_partners";
            }
        }

        // Log the notification toggle
        if (type != null) {
            // The tag is added or removed under the fixed type name, not under the displayed text.
            Tracking.logNotificationToggle(analyticsTracker, type, toggledOn);
            if (toggledOn) {
                Notifications.addTag(type);
            } else {
                Notifications.removeTag(type);
            }
        } else {
            // The app-wide switch leaves type null, so it gets its own tracking event here.
            if (compoundButton.getId() == R.id.notification_switch_app) {
                Tracking.logAllNotificationsToggle(analyticsTracker, toggledOn);
            }
        }

        Log.d(getClass().getName(), compoundButton.getText().toString() + (toggledOn ? " on" : " off"));
    }
}
