/*
 * Wires AboutAppActivity's inflated layout to the activity. bind looks up the version and info
 * text views and the "developed by" view in the source; findRequiredView fails if any of them is
 * missing. unbind nulls the two text fields but leaves the click listener on its view.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_app_version, "field 'versionText'");
    target.versionText = finder.<TextView>castView(view, R.id.about_app_version, "field 'versionText'");
    view = finder.findRequiredView(source, R.id.about_app_info, "field 'infoText'");
    target.infoText = finder.<TextView>castView(view, R.id.about_app_info, "field 'infoText'");
    view = finder.findRequiredView(source, R.id.about_app_developed_by_enabled, "method 'onEnabledClicked'");
    // The debouncing listener ignores a tap that arrives right after another one, so a double tap
    // does not run onEnabledClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnabledClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.versionText = null;
    target.infoText = null;
  }
}
