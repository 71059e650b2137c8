/*
 * Shows the phone numbers in a PhoneFragment and, above them, the member number from the injected
 * member details stream. Each emission updates that line: an empty option hides it, and a present
 * one fills it with the formatted membership number and shows it. Logging in or out while the
 * screen is open therefore changes it. The subscription is disposed in onDestroy.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import arrow.core.Option;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.PhoneFragment;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * The phone numbers, opened from the membership card screen, with the member's number to quote
 * when logged in.
 */
public class MyCardPhoneActivity extends MyRAABaseActivity {
    @Inject Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;

    private Disposable memberDetailsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_phone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.phone_title);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);
        // Must come before the subscribe below, which reads the injected field.
        applicationComponent().inject(this);

        TextView memberNumber = (TextView) findViewById(R.id.my_card_phone_member_number);
        memberDetailsDisposable = memberDetailsViewModelObservable.subscribe(option -> {
            MemberDetailsViewModel details = option.orNull();
            if (details == null) {
                memberNumber.setVisibility(View.GONE);
            } else {
                memberNumber.setText(getString(R.string.my_card_phone_member_number, details.getMembershipNumber()));
                memberNumber.setVisibility(View.VISIBLE);
            }
        });

        // Only a fresh start adds the fragment; on recreation the framework fragment manager
        // restores the one already added, and replacing it would throw that one away.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new PhoneFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        memberDetailsDisposable.dispose();
    }
}
