/*
 * Lets forms treat input views alike: check their text with a predicate, show an error, and return
 * the view.
 */
package au.com.pelladex.myraa.views;

import android.view.View;

import androidx.arch.core.util.Function;

public interface ValidationInterface {
    Boolean validate(Function<String, Boolean> validator);

    void showError(String error);

    View getView();
}
