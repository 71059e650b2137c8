/*
 * Butter Knife binder that finds the required contact_us_viewholder view, stores it as the
 * target's LinearLayout, and clears it on unbind.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes binding throw.
    view = finder.findRequiredView(source, R.id.contact_us_viewholder, "field 'viewholder'");
    target.viewholder = finder.castView(view, R.id.contact_us_viewholder, "field 'viewholder'");
  }

  @Override
  public void unbind(T target) {
    target.viewholder = null;
  }
}
