/*
 * Shows the member's savings as rows built in code. A logged-out panel is toggled by the logged-in
 * stream, the member's name comes from the member details stream, and the list is rebuilt on each
 * savings emission. The three subscriptions share one CompositeDisposable that onDestroy clears.
 * The login button hands off to NavigationController, and each resume logs a screen view.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import arrow.core.Option;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;
import au.com.pelladex.myraa.views.SavingsItem;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The logged-in member's savings: the total, each year's member savings and the partner savings.
 * Logged out, a prompt to log in.
 */
public class MySavingsActivity extends MyRAABaseActivity {
    @Inject FirebaseAnalytics analyticsTracker;
    /**
     * The named qualifier picks which Observable<Boolean> binding fills this field.
     */
    @Inject @Named("loggedInObservable") Observable<Boolean> loggedInObservable;
    @Inject Observable<Option<SavingsViewModel>> savingsViewModelObservable;
    @Inject Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;
    @Inject NavigationController navigationController;

    /**
     * Created with the activity, so it exists before onCreate adds to it; clear() in onDestroy
     * disposes all three subscriptions at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private View loggedOutView;
    private TextView memberNameView;
    private TextView emptyView;
    private ViewGroup savingsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_savings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_savings_title);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);
        // Must run before the click listener and subscriptions below read the injected fields.
        applicationComponent().inject(this);

        loggedOutView = findViewById(R.id.my_savings_logged_out);
        memberNameView = (TextView) findViewById(R.id.my_savings_member_name);
        emptyView = (TextView) findViewById(R.id.my_savings_empty);
        savingsList = (ViewGroup) findViewById(R.id.my_savings_list);
        findViewById(R.id.my_savings_login_button).setOnClickListener(view -> navigationController.startLoginActivity(this));

        subscriptions.add(loggedInObservable.subscribe(loggedIn -> loggedOutView.setVisibility(loggedIn ? View.GONE : View.VISIBLE)));
        subscriptions.add(memberDetailsViewModelObservable.subscribe(option -> {
            MemberDetailsViewModel details = option.orNull();
            // No details gives an empty name; otherwise the first and last names are joined by one
            // space.
            memberNameView.setText(details == null ? "" : details.getFirstName() + " " + details.getLastName());
        }));
        subscriptions.add(savingsViewModelObservable.subscribe(option -> showSavings(option.orNull())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on resume rather than on create, so returning to the screen logs another view.
        Tracking.logScreenView(analyticsTracker, Tracking.ScreenName.MY_SAVINGS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Starts from an empty list each time, so a new emission never stacks on the old rows. A null
     * value shows nothing, not even the empty message; a value with neither kind of saving shows
     * only the empty message; otherwise the rows follow.
     */
    private void showSavings(SavingsViewModel savings) {
        savingsList.removeAllViews();
        boolean hasSavings = savings != null && (savings.hasMemberSavings() || savings.hasPartnerSavings());
        emptyView.setVisibility(savings != null && !hasSavings ? View.VISIBLE : View.GONE);
        if (!hasSavings) {
            return;
        }
        // The total row appears only when both kinds exist. For example, one year of member
        // savings with two entries plus one partner saving gives: total, year heading, two rows,
        // partner heading, one row.
        if (savings.hasMemberSavings() && savings.hasPartnerSavings()) {
            addRow(getString(R.string.my_savings_total), savings.getTotalSavingsAmount());
        }
        if (savings.hasMemberSavings()) {
            // Years, and the entries within each year, come out in the order their maps iterate.
            for (Map.Entry<String, Map<String, Double>> year : savings.getMemberSavings().entrySet()) {
                addHeading(getString(R.string.my_savings_year_heading, year.getKey()));
                for (Map.Entry<String, Double> saving : year.getValue().entrySet()) {
                    addRow(saving.getKey(), saving.getValue());
                }
            }
        }
        if (savings.hasPartnerSavings()) {
            addHeading(getString(R.string.my_savings_partner_heading));
            for (Map.Entry<String, Double> saving : savings.getPartnerSavings().entrySet()) {
                addRow(saving.getKey(), saving.getValue());
            }
        }
    }

    /**
     * Headings reuse SavingsItem with an empty second value and a medium text appearance, which
     * sets them apart from rows.
     */
    private void addHeading(String heading) {
        SavingsItem item = new SavingsItem(this);
        item.setData(heading, "");
        item.setTextAppearance(android.R.style.TextAppearance_Medium);
        savingsList.addView(item);
    }

    private void addRow(String label, Double amount) {
        SavingsItem item = new SavingsItem(this);
        item.setData(label, amount);
        savingsList.addView(item);
    }
}
