/*
 * Hosts the shop locations screen. It inflates the layout, installs the toolbar as the support
 * action bar and places a ShopLocationsFragment in the fragment container.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.ShopLocationsFragment;

import butterknife.ButterKnife;

public class ShopLocationsActivity extends MyRAABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_locations);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);
        // Only added on first creation; after recreation the restored list fragment is kept.
        if (savedInstanceState == null) {
            // Replace rather than add keeps a single fragment in the container, and the tag lets
            // the fragment manager look it up later.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ShopLocationsFragment(), "shopLocationsListFragment").commit();
        }
    }
}
