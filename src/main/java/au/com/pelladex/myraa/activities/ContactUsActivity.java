/*
 * Builds a contact screen from contact entries in remote config, inflating one button per entry
 * into the view holder. Each button's tag is its index in contactSettings, and OnMenuItemClick
 * uses that tag to find the entry again. Both the default icon and the click action are chosen by
 * comparing the entry title with localized strings for phone, email, website and locations. Any
 * other title opens the entry's own URL, if it has one.
 */
package au.com.pelladex.myraa.activities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.ContactSettings;
import au.com.pelladex.myraa.viewmodels.EmailSettings;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;

public class ContactUsActivity extends MyRAABaseActivity  {
    LinearLayout viewholder;
    /**
     * The order here matches the order of the buttons, because each button's tag is its array
     * index.
     */
    private ContactSettings[] contactSettings;

    @Inject FirebaseRemoteConfig config;
    @Inject FirebaseAnalytics analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        ButterKnife.bind(this);
        // Injection must come before reading config on the next line, and binding must come before
        // viewholder is used in the loop.
        applicationComponent().inject(this);

        contactSettings = MyRAARemoteConfig.contactSettings(config);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        // With no settings, the screen shows only the toolbar and no button can call
        // OnMenuItemClick.
        if (contactSettings == null) { return; }

        int i = 0;
        for (ContactSettings contactSetting : contactSettings) {
            // The button is inflated against viewholder for its layout params but not attached
            // until addView below.
            ViewGroup v = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.contact_button_layout, viewholder, false);
            ImageView icon = v.findViewById(R.id.icon);
            TextView title = v.findViewById(R.id.title);
            View b = v.findViewById(R.id.button);

            icon.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT, 1));

            // The counter i advances in step with the loop, so the tag for the third entry is 2,
            // pointing back to contactSettings[2].
            b.setTag(i);
            b.setOnClickListener(this::OnMenuItemClick);
            title.setText(contactSetting.getTitle());

            String icon_url = contactSetting.getIcon();
            int default_icon = R.drawable.icon_contactus_phone;

            // Phone is the fallback, so an unrecognised title keeps the phone icon; a title equal
            // to the email string gets the email icon.
            if (!contactSetting.getTitle().equals(getString(R.string.contact_us_phone))) {
                if (contactSetting.getTitle().equals(getString(R.string.contact_us_email))) {
                    default_icon = R.drawable.icon_contactus_email;
                } else if (contactSetting.getTitle().equals(getString(R.string.contact_us_website))) {
                    default_icon = R.drawable.icon_contactus_www;
                } else if (contactSetting.getTitle().equals(getString(R.string.contact_us_locations))) {
                    default_icon = R.drawable.icon_contactus_shoplocations;
                }
            }

            // The helper is given both the remote icon value and the fallback resource chosen
            // above.
            MyRAAUtils.loadImageFromStringOrResId(this, icon_url, default_icon, icon);

            viewholder.addView(v);
            i++;
        }
    }

    public void OnMenuItemClick(View view) {
        // The tag holds an Integer, so the cast and array index recover the entry that built this
        // button.
        ContactSettings menuItem = contactSettings[(Integer) view.getTag()];

        if (menuItem.getTitle().equals(getString(R.string.contact_us_phone))) {
            Tracking.logEvent(analyticsTracker, "ContactUs_Option_Pressed", "Phone");
            startActivity(new Intent(this, PhoneActivity.class));
        } else if (menuItem.getTitle().equals(getString(R.string.contact_us_email))) {
            Tracking.logEvent(analyticsTracker, "ContactUs_Option_Pressed", "Email");
            EmailSettings settings = MyRAARemoteConfig.emailSettings(config);
            // With no email settings, the event is still logged but no intent is sent.
            if (settings == null) { return; }

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO)
                    .setData(Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{ settings.getAddress() })
                    .putExtra(Intent.EXTRA_SUBJECT, settings.getSubject());

            // Without a matching email app, resolveActivity returns null and the tap is ignored
            // rather than throwing.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        } else if (menuItem.getTitle().equals(getString(R.string.contact_us_website))) {
            Tracking.logEvent(analyticsTracker, "ContactUs_Option_Pressed", "Web");
            openURL(getString(R.string.url_raa_website));
        } else if (menuItem.getTitle().equals(getString(R.string.contact_us_locations))) {
            Tracking.logEvent(analyticsTracker, "ContactUs_Option_Pressed", "Locations");
            startActivity(new Intent(this, ShopLocationsActivity.class));
        } else {
            // An unknown title with no URL logs nothing and does nothing.
            if (menuItem.getUrl() != null) {
                Tracking.logEvent(analyticsTracker, "ContactUs_Option_Pressed", "Web");
                openURL(menuItem.getUrl());
            }
        }
    }

    /**
     * Opens the URL only if some app can handle the view intent, so an unhandled link is silently
     * ignored.
     */
    private void openURL(String u) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }
}
