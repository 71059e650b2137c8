/*
 * Shows the build's display version and an info text read from remote config, plus a link that
 * opens an external page in another app. In onCreate the order matters: the layout is inflated
 * before ButterKnife.bind, and injection happens before the config is read.
 */
package au.com.pelladex.myraa.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.BuildConfig;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;

public class AboutAppActivity extends MyRAABaseActivity {

    @Bind(R.id.about_app_version)
    TextView versionText;

    @Bind(R.id.about_app_info)
    TextView infoText;

    @Inject
    FirebaseRemoteConfig config;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_app);
        // The bind must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        // The config field stays null until this call, so the read on the infoText line depends on
        // this coming first.
        applicationComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        versionText.setText(BuildConfig.DISPLAY_VERSION);
        infoText.setText(MyRAARemoteConfig.aboutInfoText(config));
    }

    @OnClick(R.id.about_app_developed_by_enabled)
    public void onEnabledClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_enabled)));
        // When no installed app can handle the URL, the tap does nothing. This avoids the
        // exception that startActivity would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
