/*
 * Connects the card screen's layout to MyCardFragment. bind looks up each view by resource id in
 * source, casts it where the field has a narrower type, and stores it in the target's field. It
 * then attaches debounced click handlers to the cheer and login buttons, and these call back into
 * the fragment. unbind drops the stored view references, so the fragment no longer holds the old
 * layout's views through these fields.
 */
package au.com.pelladex.myraa.fragments;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCardFragment$$ViewBinder<T extends au.com.pelladex.myraa.fragments.MyCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.my_card_cardview, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.my_card_cardview, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.my_card_content_logged_in, "field 'loggedInView'");
    target.loggedInView = finder.castView(view, R.id.my_card_content_logged_in, "field 'loggedInView'");
    view = finder.findRequiredView(source, R.id.my_card_content_not_logged_in, "field 'notLoggedInView'");
    target.notLoggedInView = view;
    view = finder.findRequiredView(source, R.id.my_card_barcode_logged_in_view, "field 'barcodeView'");
    target.barcodeView = view;
    view = finder.findRequiredView(source, R.id.my_card_barcode, "field 'barcode'");
    target.barcode = finder.castView(view, R.id.my_card_barcode, "field 'barcode'");
    view = finder.findRequiredView(source, R.id.my_card_barcode_text, "field 'barcodeText'");
    target.barcodeText = finder.castView(view, R.id.my_card_barcode_text, "field 'barcodeText'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'navigationGrid'");
    target.navigationGrid = finder.castView(view, R.id.recycler_view, "field 'navigationGrid'");
    view = finder.findRequiredView(source, R.id.campaign_button_view, "field 'campaignButtonView'");
    target.campaignButtonView = view;
    // This view serves both a field and a click method, which is why its description names both.
    view = finder.findRequiredView(source, R.id.christmas_cheer_button, "field 'christmasCheerButton' and method 'onChristmasCheerClicked'");
    target.christmasCheerButton = finder.castView(view, R.id.christmas_cheer_button, "field 'christmasCheerButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChristmasCheerClicked(p0);
      }
    });
    // The login button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.my_card_login_button, "method 'onLoginPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPressed(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind stay on the views.
    target.cardView = null;
    target.loggedInView = null;
    target.notLoggedInView = null;
    target.barcodeView = null;
    target.barcode = null;
    target.barcodeText = null;
    target.navigationGrid = null;
    target.campaignButtonView = null;
    target.christmasCheerButton = null;
  }
}
