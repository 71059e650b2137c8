/*
 * Attaches the tour screen's views and click handlers to an AppTourActivity. `bind` looks up each
 * required view by resource id in `source`, casts it, and stores it in the matching target field.
 * For the four buttons it also adds a debouncing click listener that calls the target's handler.
 * `unbind` nulls the same seven fields. `bind` has to run before any target code reads these
 * fields, and the quoted strings only name the field or method in the error ButterKnife raises
 * when a required view is missing or has the wrong type.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppTourActivity$$ViewBinder<T extends au.com.pelladex.myraa.activities.AppTourActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One `view` local is reused for every lookup, so each cast and listener must use the view
        // found just before it.
        view = finder.findRequiredView(source, R.id.app_tour_view_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.app_tour_view_pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.app_tour_bg, "field 'backgroundImage'");
        target.backgroundImage = finder.castView(view, R.id.app_tour_bg, "field 'backgroundImage'");
        view = finder.findRequiredView(source, R.id.app_tour_indicator, "field 'pageIndicator'");
        target.pageIndicator = finder.castView(view, R.id.app_tour_indicator, "field 'pageIndicator'");
        // The skip button is both stored in a field and wired to a handler, so its description
        // names both for the error message.
        view = finder.findRequiredView(source, R.id.app_tour_skip_button, "field 'skipButton' and method 'onSkipButtonClick'");
        target.skipButton = finder.castView(view, R.id.app_tour_skip_button, "field 'skipButton'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a fast double tap reaches `onSkipButtonClick` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSkipButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.app_tour_back_button, "field 'backButton' and method 'onBackButtonPressed'");
        target.backButton = finder.castView(view, R.id.app_tour_back_button, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onBackButtonPressed(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.app_tour_next_button, "field 'nextButton' and method 'onNextButtonPressed'");
        target.nextButton = finder.castView(view, R.id.app_tour_next_button, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onNextButtonPressed(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.app_tour_done_button, "field 'doneButton' and method 'onDoneButtonPressed'");
        target.doneButton = finder.castView(view, R.id.app_tour_done_button, "field 'doneButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onDoneButtonPressed(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in `bind` stay attached to
     * the views.
     */
    @Override public void unbind(T target) {
        target.pager = null;
        target.backgroundImage = null;
        target.pageIndicator = null;
        target.skipButton = null;
        target.backButton = null;
        target.nextButton = null;
        target.doneButton = null;
    }
}
