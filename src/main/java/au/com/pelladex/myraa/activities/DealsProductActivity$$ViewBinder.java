/*
 * Connects the deal detail activity to its layout. Each required view is looked up by id in the
 * source, cast to the type of the matching activity field and stored there. Five of the views also
 * get click listeners that call a handler method on the activity. bind must run before the
 * activity reads any of these fields, since they stay null until then. unbind sets the sixteen
 * fields back to null.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder also serves subclasses of the activity; fields are assigned
 * directly, so they must be visible from this package.
 */
public class DealsProductActivity$$ViewBinder<T extends au.com.pelladex.myraa.activities.DealsProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to each findRequiredView call names the field or method the view
   * is for and goes into the error raised when the id is absent. A missing view therefore fails
   * here at bind time rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // loadingView and the other plain View fields need no castView, because the looked-up View is
    // stored as it is.
    view = finder.findRequiredView(source, R.id.deals_product_activity_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.deals_product_activity_offer_image, "field 'offerImage'");
    target.offerImage = finder.castView(view, R.id.deals_product_activity_offer_image, "field 'offerImage'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_partner_logo, "field 'partnerImage'");
    target.partnerImage = finder.castView(view, R.id.deals_product_activity_partner_logo, "field 'partnerImage'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_timeframe, "field 'timeframeView'");
    target.timeframeView = finder.castView(view, R.id.deals_product_activity_timeframe, "field 'timeframeView'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_title_banner, "field 'bannerTitleView'");
    target.bannerTitleView = finder.castView(view, R.id.deals_product_activity_title_banner, "field 'bannerTitleView'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_title_main, "field 'mainTitleView'");
    target.mainTitleView = finder.castView(view, R.id.deals_product_activity_title_main, "field 'mainTitleView'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, R.id.deals_product_activity_subtitle, "field 'subtitleView'");
    // This view backs both a field and a click handler, so its description names both; the
    // listener below is attached to the same object stored in favouriteToggle.
    view = finder.findRequiredView(source, R.id.deals_product_activity_favourite_toggle, "field 'favouriteToggle' and method 'toggleFavouritePressed'");
    target.favouriteToggle = finder.castView(view, R.id.deals_product_activity_favourite_toggle, "field 'favouriteToggle'");
    // The debouncing listener ignores repeat taps that arrive before the main thread re-enables it
    // after a click, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavouritePressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deals_product_activity_body, "field 'bodyView'");
    target.bodyView = finder.castView(view, R.id.deals_product_activity_body, "field 'bodyView'");
    view = finder.findRequiredView(source, R.id.deals_product_activity_locations, "field 'locationsButton' and method 'locationsPressed'");
    target.locationsButton = finder.castView(view, R.id.deals_product_activity_locations, "field 'locationsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationsPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.locationsSeparatorLine, "field 'locationsSeparatorLine'");
    target.locationsSeparatorLine = view;
    view = finder.findRequiredView(source, R.id.deals_product_activity_website, "field 'websiteButton' and method 'websitePressed'");
    target.websiteButton = finder.castView(view, R.id.deals_product_activity_website, "field 'websiteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.websitePressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deals_product_activity_phone, "field 'phoneButton' and method 'phonePressed'");
    target.phoneButton = finder.castView(view, R.id.deals_product_activity_phone, "field 'phoneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phonePressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deals_product_call_to_action_button, "field 'callToActionButton'");
    target.callToActionButton = finder.castView(view, R.id.deals_product_call_to_action_button, "field 'callToActionButton'");
    view = finder.findRequiredView(source, R.id.deals_product_call_to_action_links, "field 'callToActionLinks'");
    target.callToActionLinks = finder.castView(view, R.id.deals_product_call_to_action_links, "field 'callToActionLinks'");
    view = finder.findRequiredView(source, R.id.deals_product_call_to_action_links_padder, "field 'callToActionLinksPadder'");
    target.callToActionLinksPadder = view;
    // The terms view is bound only for its click handler and no field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.deals_product_activity_terms, "method 'termsPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsPressed(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views and still
   * point at the target.
   */
  @Override
  public void unbind(T target) {
    target.loadingView = null;
    target.offerImage = null;
    target.partnerImage = null;
    target.timeframeView = null;
    target.bannerTitleView = null;
    target.mainTitleView = null;
    target.subtitleView = null;
    target.favouriteToggle = null;
    target.bodyView = null;
    target.locationsButton = null;
    target.locationsSeparatorLine = null;
    target.websiteButton = null;
    target.phoneButton = null;
    target.callToActionButton = null;
    target.callToActionLinks = null;
    target.callToActionLinksPadder = null;
  }
}
