/*
 * Connects ResetPasswordActivity to its layout. bind finds the member number input and the loading
 * indicator by id, stores them on target and sends debounced submit clicks to submitPressed.
 * unbind nulls both fields but leaves the click listener on the button.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.views.ValidatingEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.memberNumberField = finder.castView(finder.findRequiredView(source, R.id.reset_password_member_number_input, "field 'memberNumberField'"), R.id.reset_password_member_number_input, "field 'memberNumberField'");
    target.loadingIndicator = finder.findRequiredView(source, R.id.reset_password_loading_indicator, "field 'loadingIndicator'");
    // The submit button binds no field; it is found only to attach its click handler.
    view = finder.findRequiredView(source, R.id.reset_password_submit_button, "method 'submitPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitPressed(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.memberNumberField = null;
    target.loadingIndicator = null;
  }
}
