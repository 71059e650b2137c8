/*
 * Butter Knife binder for CompetitionShareActivity: bind looks up the login, share and done views
 * in the source and routes each click to the matching activity method. Only loginButton is stored
 * on the activity, so unbind clears just that field.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompetitionShareActivity$$ViewBinder<T extends CompetitionShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.competition_share_login_button, "field 'loginButton' and method 'onLoginPressed'");
    target.loginButton = finder.castView(view, R.id.competition_share_login_button, "field 'loginButton'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap starts login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLoginPressed(p0);
      }
    });

    // The share view is looked up only to attach its listener and is not kept on the target.
    view = finder.findRequiredView(source, R.id.competition_share_share_button, "method 'onSharePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSharePressed(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.competition_share_done_button, "method 'onDonePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onDonePressed(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The share and done views were never stored, so there is nothing else to clear.
    target.loginButton = null;
  }
}
