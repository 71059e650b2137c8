/*
 * Binds NotificationsActivity's views once its layout is set. It looks up the app-wide switch and
 * the notifications container by id, stores them in the activity's fields, and sends the switch's
 * checked changes to onNotificationSettingToggled.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class NotificationsActivity$$ViewBinder<T extends NotificationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so both views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.notification_switch_app, "field 'switchApp' and method 'onNotificationSettingToggled'");
    target.switchApp = (SwitchCompat) finder.castView(view, R.id.notification_switch_app, "field 'switchApp'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          // Only changes made after bind reach the handler; a setChecked done before bind triggers
          // nothing.
          target.onNotificationSettingToggled(buttonView, isChecked);
        }
      });
    target.notificationsHolder = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.notifications_holder, "field 'notificationsHolder'"), R.id.notifications_holder, "field 'notificationsHolder'");
  }

  /**
   * Clears both references but leaves the switch's listener attached.
   */
  @Override public void unbind(T target) {
    target.switchApp = null;
    target.notificationsHolder = null;
  }
}
