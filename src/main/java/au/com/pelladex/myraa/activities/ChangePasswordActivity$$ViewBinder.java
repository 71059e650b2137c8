/*
 * Binds the change-password screen's views to a ChangePasswordActivity. The three password inputs,
 * the background image and the loading indicator are looked up by id and stored. The save button
 * gets a debouncing click listener that calls `onSavePressed`. `unbind` clears the five stored
 * fields.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordActivity$$ViewBinder<T extends au.com.pelladex.myraa.activities.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.change_password_old_input, "field 'oldPassword'");
        target.oldPassword = finder.castView(view, R.id.change_password_old_input, "field 'oldPassword'");
        view = finder.findRequiredView(source, R.id.change_password_new_input, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.change_password_new_input, "field 'newPassword'");
        view = finder.findRequiredView(source, R.id.change_password_confirm_input, "field 'confirmPassword'");
        target.confirmPassword = finder.castView(view, R.id.change_password_confirm_input, "field 'confirmPassword'");
        view = finder.findRequiredView(source, R.id.change_password_bg, "field 'backgroundImage'");
        target.backgroundImage = finder.castView(view, R.id.change_password_bg, "field 'backgroundImage'");
        view = finder.findRequiredView(source, R.id.change_password_loading_indicator, "field 'loadingIndicator'");
        // The loading indicator is stored as a plain View, so no cast is needed.
        target.loadingIndicator = view;
        // The save button is not kept in a field, only its handler is wired, which is why `unbind`
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.change_password_button, "method 'onSavePressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSavePressed(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.oldPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.backgroundImage = null;
        target.loadingIndicator = null;
    }
}
