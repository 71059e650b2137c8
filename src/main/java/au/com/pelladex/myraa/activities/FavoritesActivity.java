/*
 * Shows the favourites layout, installs its toolbar as the action bar and applies the base
 * activity's accessibility heading setup to that toolbar.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;

public class FavoritesActivity extends MyRAABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupAccessibilityHeading(toolbar);

    }

}
