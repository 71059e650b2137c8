/*
 * Hosts FilteredSearchFragment in the filtered search layout, with the layout's toolbar installed
 * as the action bar and given the base activity's accessibility heading setup.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.FilteredSearchFragment;

import butterknife.ButterKnife;

public class FilteredSearchActivity extends MyRAABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_search);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        // Only add the fragment on first creation; after recreation the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            // replace swaps out anything already in fragment_container, and the tag lets the
            // fragment be looked up later with findFragmentByTag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, FilteredSearchFragment.newInstance(), "filteredSearchListFragment")
                    .commit();
        }

    }


}
