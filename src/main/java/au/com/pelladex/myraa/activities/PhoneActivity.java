/*
 * Hosts a PhoneFragment under a toolbar that is titled and marked as an accessibility heading; it
 * reads no injected fields.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.PhoneFragment;

/**
 * The contact phone numbers (PhoneFragment), opened from Contact us.
 */
public class PhoneActivity extends MyRAABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.phone_title);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);
        // Adds the fragment only on a fresh start; after a recreation the fragment manager
        // restores the one already there.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new PhoneFragment()).commit();
        }
    }
}
