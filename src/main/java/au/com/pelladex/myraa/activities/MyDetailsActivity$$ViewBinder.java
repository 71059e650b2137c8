/*
 * Connects MyDetailsActivity's view fields to the views in its layout and routes their events to
 * the activity's handlers. bind looks up each view by resource id through the Finder, casts it to
 * the field's type and assigns it. It then wires the view's events to the activity: a TextWatcher
 * for each editable text field that forwards to onFieldEdited, a check-change listener for each of
 * the two switches, and a debouncing click listener for the save button. unbind sets the same
 * fields back to null. bind must run before the activity reads any of these fields, which is why
 * the activity calls ButterKnife.bind right after setContentView.
 */
package au.com.pelladex.myraa.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is generic on T extends MyDetailsActivity, so the same code binds subclasses of the
 * activity. It assigns the target's fields and calls its handlers directly, so those fields and
 * methods cannot be private in the activity.
 */
public class MyDetailsActivity$$ViewBinder<T extends MyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched; the activity binds itself, so it is
   * also the target. The local view is reused for each field. Each lookup overwrites it before the
   * cast and before any listener setup, so every listener attaches to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted description names the field in that error. The six fields before the address
    // field are display-only, so they get no listeners.
    view = finder.findRequiredView(source, R.id.my_details_tier, "field 'tier'");
    target.tier = finder.castView(view, R.id.my_details_tier, "field 'tier'");
    view = finder.findRequiredView(source, R.id.my_details_member_since, "field 'memberSince'");
    target.memberSince = finder.castView(view, R.id.my_details_member_since, "field 'memberSince'");
    view = finder.findRequiredView(source, R.id.my_details_member_number, "field 'memberNumber'");
    target.memberNumber = finder.castView(view, R.id.my_details_member_number, "field 'memberNumber'");
    view = finder.findRequiredView(source, R.id.my_details_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.my_details_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.my_details_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.my_details_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.my_details_date_of_birth, "field 'dateOfBirth'");
    target.dateOfBirth = finder.castView(view, R.id.my_details_date_of_birth, "field 'dateOfBirth'");
    // This is the pattern for every editable text field below: find the view, cast it to the field
    // type, then add a watcher. onTextChanged also fires on programmatic setText. So
    // configureViews and the same-as-postal copy in the activity also reach onFieldEdited, which
    // is why that handler checks the editing flag.
    view = finder.findRequiredView(source, R.id.my_details_address, "field 'addressInput' and method 'onFieldEdited'");
    target.addressInput = finder.castView(view, R.id.my_details_address, "field 'addressInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Runs on every change, whether a character is typed, deleted or pasted. Only the new text
      // is passed on; start, before and count are dropped, so the activity cannot tell what kind
      // of edit it was.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      // TextWatcher needs all three callbacks. The before and after callbacks are left empty
      // because the activity only reacts in onTextChanged.
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // The second postal line gets the same watcher as the others, so editing it enables save, even
    // though the activity never validates it.
    view = finder.findRequiredView(source, R.id.my_details_address2, "field 'address2Input' and method 'onFieldEdited'");
    target.address2Input = finder.castView(view, R.id.my_details_address2, "field 'address2Input'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_suburb, "field 'suburbInput' and method 'onFieldEdited'");
    target.suburbInput = finder.castView(view, R.id.my_details_suburb, "field 'suburbInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_state, "field 'stateInput' and method 'onFieldEdited'");
    target.stateInput = finder.castView(view, R.id.my_details_state, "field 'stateInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_postcode, "field 'postcodeInput' and method 'onFieldEdited'");
    target.postcodeInput = finder.castView(view, R.id.my_details_postcode, "field 'postcodeInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // The five residential fields use the same watcher. Text copied into them by
    // onResidentialSameAsPostalToggled fires these watchers too.
    view = finder.findRequiredView(source, R.id.my_details_residential_address, "field 'residentialAddressInput' and method 'onFieldEdited'");
    target.residentialAddressInput = finder.castView(view, R.id.my_details_residential_address, "field 'residentialAddressInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_residential_address2, "field 'residentialAddress2Input' and method 'onFieldEdited'");
    target.residentialAddress2Input = finder.castView(view, R.id.my_details_residential_address2, "field 'residentialAddress2Input'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_residential_suburb, "field 'residentialSuburbInput' and method 'onFieldEdited'");
    target.residentialSuburbInput = finder.castView(view, R.id.my_details_residential_suburb, "field 'residentialSuburbInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_residential_state, "field 'residentialStateInput' and method 'onFieldEdited'");
    target.residentialStateInput = finder.castView(view, R.id.my_details_residential_state, "field 'residentialStateInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_residential_postcode, "field 'residentialPostcodeInput' and method 'onFieldEdited'");
    target.residentialPostcodeInput = finder.castView(view, R.id.my_details_residential_postcode, "field 'residentialPostcodeInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // setOnCheckedChangeListener holds a single listener. Setting it here replaces any listener
    // set earlier on this switch, for example from the layout or the activity.
    view = finder.findRequiredView(source, R.id.my_details_residential_same_as_postal_toggle, "field 'residentialSameAsPostalToggle' and method 'onResidentialSameAsPostalToggled'");
    target.residentialSameAsPostalToggle = finder.castView(view, R.id.my_details_residential_same_as_postal_toggle, "field 'residentialSameAsPostalToggle'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // p0 is the switch that changed and p1 its new checked state; both are passed through
      // unchanged. The callback fires on user taps and also on setChecked calls that change the
      // state.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onResidentialSameAsPostalToggled(p0, p1);
      }
    });
    // Email and the three phone fields follow the text-field pattern. All of them can enable save,
    // and validateFields checks each of them.
    view = finder.findRequiredView(source, R.id.my_details_email_address, "field 'emailAddressInput' and method 'onFieldEdited'");
    target.emailAddressInput = finder.castView(view, R.id.my_details_email_address, "field 'emailAddressInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_contact_home, "field 'contactHomeInput' and method 'onFieldEdited'");
    target.contactHomeInput = finder.castView(view, R.id.my_details_contact_home, "field 'contactHomeInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_contact_work, "field 'contactWorkInput' and method 'onFieldEdited'");
    target.contactWorkInput = finder.castView(view, R.id.my_details_contact_work, "field 'contactWorkInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.my_details_contact_mobile, "field 'contactMobileInput' and method 'onFieldEdited'");
    target.contactMobileInput = finder.castView(view, R.id.my_details_contact_mobile, "field 'contactMobileInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFieldEdited(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // configureViews calls setChecked on this switch when data arrives. If that changes the state,
    // the listener fires and reaches onCommunicationPreferenceChanged, which ignores it unless
    // editing is on.
    view = finder.findRequiredView(source, R.id.my_details_communication_preference_toggle, "field 'communicationPreferenceToggle' and method 'onCommunicationPreferenceChanged'");
    target.communicationPreferenceToggle = finder.castView(view, R.id.my_details_communication_preference_toggle, "field 'communicationPreferenceToggle'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Forwards the switch and its new state to onCommunicationPreferenceChanged, which uses them
      // only to mark the form as edited.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCommunicationPreferenceChanged(p0, p1);
      }
    });
    // The save button is both assigned and wired. saveClicked runs validation and may open the
    // password dialog, so it should run only once per tap.
    view = finder.findRequiredView(source, R.id.my_details_save_button, "field 'saveButton' and method 'saveClicked'");
    target.saveButton = finder.castView(view, R.id.my_details_save_button, "field 'saveButton'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // finished dispatching. This keeps a fast double tap from opening the password dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.saveClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_details_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.my_details_scroll_view, "field 'scrollView'");
    // The loading indicator field is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.my_details_activity_loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds views after unbinding.
   * The listeners stay attached to the views themselves, and unbind does not remove them.
   */
  @Override public void unbind(T target) {
    target.tier = null;
    target.memberSince = null;
    target.memberNumber = null;
    target.firstName = null;
    target.lastName = null;
    target.dateOfBirth = null;
    target.addressInput = null;
    target.address2Input = null;
    target.suburbInput = null;
    target.stateInput = null;
    target.postcodeInput = null;
    target.residentialAddressInput = null;
    target.residentialAddress2Input = null;
    target.residentialSuburbInput = null;
    target.residentialStateInput = null;
    target.residentialPostcodeInput = null;
    target.residentialSameAsPostalToggle = null;
    target.emailAddressInput = null;
    target.contactHomeInput = null;
    target.contactWorkInput = null;
    target.contactMobileInput = null;
    target.communicationPreferenceToggle = null;
    target.saveButton = null;
    target.scrollView = null;
    target.loadingIndicator = null;
  }
}
