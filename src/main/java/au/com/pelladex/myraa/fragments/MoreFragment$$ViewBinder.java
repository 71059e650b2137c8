/*
 * Connects the fragment_more layout's menu_holder view to MoreFragment.menuHolder on bind, failing
 * if the view is missing or is not a LinearLayout, and clears the field again on unbind.
 */
package au.com.pelladex.myraa.fragments;

import android.view.View;
import android.widget.LinearLayout;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class MoreFragment$$ViewBinder<T extends au.com.pelladex.myraa.fragments.MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_holder, "field 'menuHolder'");
    target.menuHolder = (LinearLayout) finder.castView(view, R.id.menu_holder, "field 'menuHolder'");
  }

  @Override public void unbind(T target) {
    target.menuHolder = null;
  }
}
