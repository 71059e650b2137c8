/*
 * Wires a PhoneFragment's layout views into its fields and its click handling. bind looks up each
 * view by id in source, checks that it is a TextView and stores it on the target. Eight of the
 * views also get a click listener that forwards to target.onItemPressed, and the three heading
 * views are only stored. unbind sets the same eleven fields back to null, so the target must be
 * bound again before those fields are used.
 */
package au.com.pelladex.myraa.fragments;

import android.view.View;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhoneFragment$$ViewBinder<T extends PhoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target and view tree, in the order shown: a view is looked up, cast and assigned
   * before its listener is attached. The fragment reads these fields as soon as binding returns,
   * so every one of them must be set by then.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error if the layout has no view with this id. The
    // description string names the field and method so that error message can point at what
    // failed.
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_memberservices, "field 'memberServices' and method 'onItemPressed'");
    // castView checks that the found view really is a TextView and reports the named field if it
    // is not, rather than failing later with a bare cast error.
    target.memberServices = (TextView) finder.castView(view, R.id.phone_fragment_memberservices, "field 'memberServices'");
    // The debouncing listener ignores clicks that arrive in quick succession. A double tap
    // therefore opens the dialer once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    // The same lookup, cast and listener steps repeat for each clickable item. Every item shares
    // onItemPressed, which tells the items apart only by the view passed in, so each view carries
    // its own number in its tag.
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_breakdown_roadservice, "field 'breakDownRoadService' and method 'onItemPressed'");
    target.breakDownRoadService = (TextView) finder.castView(view, R.id.phone_fragment_breakdown_roadservice, "field 'breakDownRoadService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_breakdown_premiumplus, "field 'breakdownPremiumPlus' and method 'onItemPressed'");
    target.breakdownPremiumPlus = (TextView) finder.castView(view, R.id.phone_fragment_breakdown_premiumplus, "field 'breakdownPremiumPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_product_roadservice, "field 'productRoadService' and method 'onItemPressed'");
    target.productRoadService = (TextView) finder.castView(view, R.id.phone_fragment_product_roadservice, "field 'productRoadService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_product_insurance, "field 'productInsurance' and method 'onItemPressed'");
    target.productInsurance = (TextView) finder.castView(view, R.id.phone_fragment_product_insurance, "field 'productInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_product_travel, "field 'productTravel' and method 'onItemPressed'");
    target.productTravel = (TextView) finder.castView(view, R.id.phone_fragment_product_travel, "field 'productTravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_claims_claimstravel, "field 'claimsTravel' and method 'onItemPressed'");
    target.claimsTravel = (TextView) finder.castView(view, R.id.phone_fragment_claims_claimstravel, "field 'claimsTravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_fragment_claims_allotherclaims, "field 'claimsAllOther' and method 'onItemPressed'");
    target.claimsAllOther = (TextView) finder.castView(view, R.id.phone_fragment_claims_allotherclaims, "field 'claimsAllOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed(v);
      }
    });
    // The section headings are bound for their text and accessibility role only. They get no click
    // listener, so tapping a heading never reaches onItemPressed.
    target.breakDownAssistanceHeading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_fragment_breakdown_assistance_heading, "field 'breakDownAssistanceHeading'"), R.id.phone_fragment_breakdown_assistance_heading, "field 'breakDownAssistanceHeading'");
    target.productEnquiriesHeading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_fragment_product_enquiries_heading, "field 'productEnquiriesHeading'"), R.id.phone_fragment_product_enquiries_heading, "field 'productEnquiriesHeading'");
    target.claimsHeading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_fragment_claims_heading, "field 'claimsHeading'"), R.id.phone_fragment_claims_heading, "field 'claimsHeading'");
  }

  /**
   * Only drops the fragment's references to the views, so the fragment no longer holds the old
   * view tree. The listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.memberServices = null;
    target.breakDownRoadService = null;
    target.breakdownPremiumPlus = null;
    target.productRoadService = null;
    target.productInsurance = null;
    target.productTravel = null;
    target.claimsTravel = null;
    target.claimsAllOther = null;
    target.breakDownAssistanceHeading = null;
    target.productEnquiriesHeading = null;
    target.claimsHeading = null;
  }
}
