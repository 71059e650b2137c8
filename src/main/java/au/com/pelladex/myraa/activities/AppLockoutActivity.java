/*
 * Shows a lockout screen whose only action opens the app store URL from resources. It extends
 * AppCompatActivity directly, not the app's base activity, and has no injected fields.
 */
package au.com.pelladex.myraa.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class AppLockoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lockout);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.app_lockout_update_button)
    public void onUpdateClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_store_url)));
        // When no installed app can open the URL, the tap does nothing instead of throwing from
        // startActivity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
