/*
 * Connects the views of the competition screen to the fields and click handlers of a
 * CompetitionActivity through ButterKnife. bind looks up each view by resource id in the given
 * source and casts it to the target field's type where the field needs one. It stores each view in
 * its field and wires three buttons to activity methods through debouncing click listeners. unbind
 * nulls the same twenty fields again. The layout must already be inflated in the source when bind
 * runs, because every lookup here is required.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.views.ValidatingEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the target type so one binder serves CompetitionActivity and any subclass; the
 * fields it writes must stay non-private for these direct assignments to compile.
 */
public class CompetitionActivity$$ViewBinder<T extends CompetitionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted field or method description if
   * the id is absent from the source, so binding stops instead of leaving a null field. castView
   * checks the found view against the field's type and reports the same description on a mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.competition_activity_subtitle, "field 'subtitleBannerView'");
    target.subtitleBannerView = finder.castView(view, R.id.competition_activity_subtitle, "field 'subtitleBannerView'");
    view = finder.findRequiredView(source, R.id.competition_activity_title_banner, "field 'titleBannerView'");
    target.titleBannerView = finder.castView(view, R.id.competition_activity_title_banner, "field 'titleBannerView'");
    view = finder.findRequiredView(source, R.id.competition_activity_image, "field 'competitionImageView'");
    target.competitionImageView = finder.castView(view, R.id.competition_activity_image, "field 'competitionImageView'");
    view = finder.findRequiredView(source, R.id.competition_activity_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.competition_activity_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.competition_activity_entered_tag, "field 'enteredTag'");
    target.enteredTag = finder.castView(view, R.id.competition_activity_entered_tag, "field 'enteredTag'");
    view = finder.findRequiredView(source, R.id.competition_activity_body, "field 'bodyTextView'");
    target.bodyTextView = finder.castView(view, R.id.competition_activity_body, "field 'bodyTextView'");
    // The field is declared as plain View, so the found view is stored without a cast; the same
    // holds for the other three View fields below.
    view = finder.findRequiredView(source, R.id.competition_activity_logged_in_view, "field 'loggedInView'");
    target.loggedInView = view;
    view = finder.findRequiredView(source, R.id.competition_activity_not_logged_in_view, "field 'notLoggedInView'");
    target.notLoggedInView = view;
    view = finder.findRequiredView(source, R.id.competition_activity_logged_in_name_view, "field 'loggedInNameTextView'");
    target.loggedInNameTextView = finder.castView(view, R.id.competition_activity_logged_in_name_view, "field 'loggedInNameTextView'");
    view = finder.findRequiredView(source, R.id.competition_activity_entry_details_layout, "field 'competitionActivityEntryDetailsLayout'");
    target.competitionActivityEntryDetailsLayout = view;
    view = finder.findRequiredView(source, R.id.competition_activity_member_number, "field 'membershipNumber'");
    target.membershipNumber = finder.castView(view, R.id.competition_activity_member_number, "field 'membershipNumber'");
    view = finder.findRequiredView(source, R.id.competition_activity_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.competition_activity_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.competition_activity_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.competition_activity_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.competition_activity_email, "field 'email'");
    target.email = finder.castView(view, R.id.competition_activity_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.competition_activity_email_confirmation, "field 'emailConfirmation'");
    target.emailConfirmation = finder.castView(view, R.id.competition_activity_email_confirmation, "field 'emailConfirmation'");
    view = finder.findRequiredView(source, R.id.competition_activity_daytime_phone, "field 'daytimePhone'");
    target.daytimePhone = finder.castView(view, R.id.competition_activity_daytime_phone, "field 'daytimePhone'");
    view = finder.findRequiredView(source, R.id.competition_activity_special_fields_layout, "field 'specialFieldsLayout'");
    target.specialFieldsLayout = finder.castView(view, R.id.competition_activity_special_fields_layout, "field 'specialFieldsLayout'");
    view = finder.findRequiredView(source, R.id.competition_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.competition_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.competition_activity_loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    // The enter button is both a field and a click target, so its lookup description names both;
    // the field is filled before the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.competition_activity_enter, "field 'enterButton' and method 'onEnterButtonPressed'");
    target.enterButton = finder.castView(view, R.id.competition_activity_enter, "field 'enterButton'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has finished, so very quick repeated taps give one call rather than several. The listener
    // holds the target, and unbind does not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterButtonPressed(p0);
      }
    });
    // The terms and login buttons have no field; they are looked up only to attach a listener, and
    // the view reference is not kept.
    view = finder.findRequiredView(source, R.id.competition_activity_terms, "method 'termsPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.competition_activity_login, "method 'onLoginButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonPressed(p0);
      }
    });
  }

  /**
   * Clears the twenty fields that bind set so the activity stops pointing at the views; the click
   * listeners installed by bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.subtitleBannerView = null;
    target.titleBannerView = null;
    target.competitionImageView = null;
    target.titleView = null;
    target.enteredTag = null;
    target.bodyTextView = null;
    target.loggedInView = null;
    target.notLoggedInView = null;
    target.loggedInNameTextView = null;
    target.competitionActivityEntryDetailsLayout = null;
    target.membershipNumber = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.emailConfirmation = null;
    target.daytimePhone = null;
    target.specialFieldsLayout = null;
    target.scrollView = null;
    target.loadingIndicator = null;
    target.enterButton = null;
  }
}
