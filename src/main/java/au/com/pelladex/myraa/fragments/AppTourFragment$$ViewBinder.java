/*
 * Connects an AppTourFragment to its four views: bind looks each one up by ID in the source and
 * stores it in the matching field, and unbind clears those fields again.
 */
package au.com.pelladex.myraa.fragments;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class AppTourFragment$$ViewBinder<T extends AppTourFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an ID is absent, naming the field in its message, so bind never
   * leaves a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_tour_fragment_body, "field 'bodyTextView'");
    target.bodyTextView = finder.castView(view, R.id.app_tour_fragment_body, "field 'bodyTextView'");
    view = finder.findRequiredView(source, R.id.app_tour_fragment_icon, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.app_tour_fragment_icon, "field 'iconImageView'");
    view = finder.findRequiredView(source, R.id.app_tour_fragment_heading, "field 'heading'");
    target.heading = finder.castView(view, R.id.app_tour_fragment_heading, "field 'heading'");
    view = finder.findRequiredView(source, R.id.app_tour_fragment_info, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.app_tour_fragment_info, "field 'infoTextView'");
  }

  /**
   * Dropping the references lets the old views go once the fragment stops showing them.
   */
  @Override public void unbind(T target) {
    target.bodyTextView = null;
    target.iconImageView = null;
    target.heading = null;
    target.infoTextView = null;
  }
}
