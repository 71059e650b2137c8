/*
 * Shows a list of phone contacts, each as a label and a number, and opens the dialer for whichever
 * one is tapped. onCreateView inflates the layout, has the binder fill the view fields, and then
 * writes each item's text and stores its bare number as the view's tag. The binder routes every
 * item's click to onItemPressed, which reads the tag back and starts a dial intent. The tag is the
 * only link between a tapped view and its number.
 */
package au.com.pelladex.myraa.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class PhoneFragment extends Fragment {

    /**
     * Package-private so the binder in this package can assign them. They stay null until
     * onCreateView has run the bind.
     */
    TextView memberServices;
    TextView breakDownRoadService;
    TextView breakdownPremiumPlus;
    TextView productRoadService;
    TextView productInsurance;
    TextView productTravel;
    TextView claimsTravel;
    TextView claimsAllOther;
    TextView breakDownAssistanceHeading;
    TextView productEnquiriesHeading;
    TextView claimsHeading;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_phone, container, false);
        // Must come before any of the field uses below. Otherwise every field is still null and
        // the first call on it fails.
        ButterKnife.bind(this, rv);

        // Mark the section titles as headings for accessibility services
        ViewCompat.setAccessibilityHeading(breakDownAssistanceHeading, true);
        ViewCompat.setAccessibilityHeading(productEnquiriesHeading, true);
        ViewCompat.setAccessibilityHeading(claimsHeading, true);

        // The label and number are joined with a newline so they show on two lines, for example
        // label "Member services" and number "1234" give "Member services\n1234".
        memberServices.setText(String.format("%s\n%s", getString(R.string.phone_memberservices),
                getString(R.string.phone_number_memberservices)));
        // The tag keeps the number alone, so onItemPressed can dial it without parsing it out of
        // the displayed two-line text.
        memberServices.setTag(getString(R.string.phone_number_memberservices));

        breakDownRoadService.setText(String.format("%s\n%s", getString(R.string.phone_breakdown_roadservice),
                getString(R.string.phone_number_breakdown_roadservice)));
        breakDownRoadService.setTag(getString(R.string.phone_number_breakdown_roadservice));

        breakdownPremiumPlus.setText(String.format("%s\n%s", getString(R.string.phone_breakdown_premiumplus),
                getString(R.string.phone_number_breakdown_premiumplus)));
        breakdownPremiumPlus.setTag(getString(R.string.phone_number_breakdown_premiumplus));

        productRoadService.setText(String.format("%s\n%s", getString(R.string.phone_product_roadservice),
                getString(R.string.phone_number_product_roadservice)));
        productRoadService.setTag(getString(R.string.phone_number_product_roadservice));

        productInsurance.setText(String.format("%s\n%s", getString(R.string.phone_product_insurance),
                getString(R.string.phone_number_product_insurance)));
        productInsurance.setTag(getString(R.string.phone_number_product_insurance));

        productTravel.setText(String.format("%s\n%s", getString(R.string.phone_product_travel),
                getString(R.string.phone_number_product_travel)));
        productTravel.setTag(getString(R.string.phone_number_product_travel));

        claimsTravel.setText(String.format("%s\n%s", getString(R.string.phone_claims_claimstravel),
                getString(R.string.phone_number_claims_travelclaims)));
        claimsTravel.setTag(getString(R.string.phone_number_claims_travelclaims));

        claimsAllOther.setText(String.format("%s\n%s", getString(R.string.phone_claims_allotherclaims),
                getString(R.string.phone_number_claims_allotherclaims)));
        claimsAllOther.setTag(getString(R.string.phone_number_claims_allotherclaims));

        return rv;
    }

    /**
     * Shared click handler for every contact item. It dials whatever String the clicked view
     * carries as its tag.
     */
    public void onItemPressed(View view) {
        // The cast requires the tag to be a String. Every tag set in onCreateView is one.
        String phoneNumber = (String) view.getTag();
        // A view with no tag does nothing when tapped, so no intent with an empty tel: address is
        // built.
        if (phoneNumber != null) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // A tag "1234" gives the URI "tel:1234".
            Intent intent = new Intent(Intent.ACTION_DIAL)
                                  .setData(Uri.parse("tel:" + phoneNumber));
            // startActivity throws if no app handles the intent. This check skips the launch
            // quietly on devices without a dialer.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
