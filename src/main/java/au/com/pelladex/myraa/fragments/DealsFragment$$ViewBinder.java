/*
 * Connects the deals fragment's layout views to its fields and click handlers during a ButterKnife
 * bind, and clears those fields again on unbind. Each view is looked up by id in the bound view
 * and cast to the field's type. Two views also get debounced click listeners that forward taps to
 * the fragment.
 */
package au.com.pelladex.myraa.fragments;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DealsFragment$$ViewBinder<T extends DealsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_recycler_view, "field 'filterRecyclerView'");
    target.filterRecyclerView = finder.castView(view, R.id.filter_recycler_view, "field 'filterRecyclerView'");
    view = finder.findRequiredView(source, R.id.dealsRecyclerView, "field 'dealsRecyclerView'");
    target.dealsRecyclerView = finder.castView(view, R.id.dealsRecyclerView, "field 'dealsRecyclerView'");
    view = finder.findRequiredView(source, R.id.filter_container, "field 'filterContainer'");
    target.filterContainer = finder.castView(view, R.id.filter_container, "field 'filterContainer'");
    // The dimming background is stored as a plain View with no cast. Its listener forwards to
    // onClickDimmingBackground, so a tap outside the filter panel closes the panel.
    view = finder.findRequiredView(source, R.id.filter_dimming_background, "field 'filterDimmingBackground' and method 'onClickDimmingBackground'");
    target.filterDimmingBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClickDimmingBackground(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.noResultsView, "field 'noResultsView'");
    target.noResultsView = finder.castView(view, R.id.noResultsView, "field 'noResultsView'");
    // The done button is only given a click handler and is never stored, so unbind has no field to
    // clear for it.
    view = finder.findRequiredView(source, R.id.filter_done_button, "method 'onClickFilterDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClickFilterDone(clicked);
      }
    });
  }

  /**
   * Only the five stored view fields are nulled. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.filterRecyclerView = null;
    target.dealsRecyclerView = null;
    target.filterContainer = null;
    target.filterDimmingBackground = null;
    target.noResultsView = null;
  }
}
