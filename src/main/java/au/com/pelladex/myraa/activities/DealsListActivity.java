package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.DealsFragment;

import butterknife.ButterKnife;

public class DealsListActivity extends MyRAABaseActivity {
    public static final String TITLE = "TITLE";
    public static final String PARTNER_ID = "PARTNER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_list);
        ButterKnife.bind(this);

        // TITLE falls back to the deals_title string when absent.
        String title = getIntent().getStringExtra(TITLE);
        if (title == null) title = getString(R.string.deals_title);
        // This is -1 when no partner id is passed. It is boxed to Long for newInstanceForPartner.
        Long partnerID = getIntent().getLongExtra(PARTNER_ID, -1);

        // The fragment is added under the tag "dealsListFragment", so it can be found by that tag
        // later. After recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
              .add(R.id.fragment_container, DealsFragment.newInstanceForPartner(partnerID, title), "dealsListFragment")
              .commit();
        }
    }
}
