/*
 * Attaches a debounced click listener to the update button in AppLockoutActivity's layout, which
 * calls onUpdateClicked. No fields are bound, so unbind has nothing to clear.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppLockoutActivity$$ViewBinder<T extends AppLockoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_lockout_update_button, "method 'onUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
