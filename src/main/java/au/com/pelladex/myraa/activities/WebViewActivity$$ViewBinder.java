/*
 * Binds WebViewActivity's webView field to the view with id web_view when ButterKnife binds the
 * activity, and clears the field on unbind.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.webkit.WebView;

import au.com.pelladex.myraa.R;

import butterknife.ButterKnife;

public class WebViewActivity$$ViewBinder<T extends au.com.pelladex.myraa.activities.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no web_view view, and the description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference on unbind means the target no longer holds the view.
    target.webView = null;
  }
}
