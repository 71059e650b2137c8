package au.com.pelladex.myraa.network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.Preconditions;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;
import net.openid.appauth.browser.CustomTabManager;
import net.openid.appauth.internal.Logger;

/**
 * Builds intents that open a URI in the browser chosen by AppAuth's BrowserSelector, using a
 * custom tab when that browser supports one.
 */
public class CustomTabIntentService {

  Context mContext;
  private final CustomTabManager mCustomTabManager;

  private final BrowserDescriptor mBrowser;
  private boolean mDisposed = false;

  /*
   * Creates the service with the given browser and custom tab manager. Binds to the
   * browser's custom tabs service when the browser supports custom tabs.
   */
  CustomTabIntentService(
          Context context,
          BrowserDescriptor browser,
          CustomTabManager customTabManager) {
    mContext = Preconditions.checkNotNull(context);
    mCustomTabManager = customTabManager;
    mBrowser = browser;
    // A null browser is accepted here and only fails when an intent is requested; binding happens
    // only for a browser that supports custom tabs.
    if (mBrowser != null && mBrowser.useCustomTab) {
      mCustomTabManager.bind(mBrowser.packageName);
    }
  }

  /*
   * Creates the service using the default configuration.
   */
  public CustomTabIntentService(Context context) {
    this(context, AppAuthConfiguration.DEFAULT);
  }

  /*
   * Creates the service using the provided {@link AppAuthConfiguration}, selecting the
   * browser with its browser matcher.
   */
  public CustomTabIntentService(
          Context context,
          AppAuthConfiguration configuration) {

    this(context,
            BrowserSelector.select(context, configuration.getBrowserMatcher()),
            new CustomTabManager(context));
  }

  /*
   * Gets the {@link CustomTabManager} used by this service.
   */
  public CustomTabManager getCustomTabManager() {
    return mCustomTabManager;
  }

  /*
   * Creates a builder for a {@link CustomTabsIntent} instance, passing the given URIs
   * to the custom tab manager.
   */
  public CustomTabsIntent.Builder createCustomTabsIntentBuilder(Uri... possibleUris) {
    checkNotDisposed();
    return mCustomTabManager.createTabBuilder(possibleUris);
  }

  /*
   * Gets an intent for the selected browser to open the given URI, using the given
   * custom tab intent when the browser supports custom tabs.
   */
  public Intent getBrowserRequestIntent(Uri requestUri, CustomTabsIntent customTabsIntent) {
    // The disposed check happens inside prepareSignoutRequestIntent.
    return prepareSignoutRequestIntent(requestUri, customTabsIntent);
  }

  /*
   * Gets an intent for the selected browser to open the given URI.
   */
  public Intent getBrowserRequestIntent(
          Uri requestUri) {

    return getBrowserRequestIntent(
            requestUri,
            createCustomTabsIntentBuilder().build());
  }

  /*
   * Disposes the custom tab manager. Using the service afterwards raises an
   * {@link IllegalStateException}.
   */
  public void dispose() {
    // Repeated calls do nothing, so the manager is disposed at most once.
    if (mDisposed) {
      return;
    }

    mCustomTabManager.dispose();
    mDisposed = true;
  }

  private void checkNotDisposed() {
    if (mDisposed) {
      throw new IllegalStateException("Service has been disposed and rendered inoperable");
    }
  }

  private Intent prepareSignoutRequestIntent(Uri requestUri, CustomTabsIntent customTabsIntent) {
    checkNotDisposed();

    // No browser was selected at construction, so nothing can open the URI.
    if (mBrowser == null) {
      throw new ActivityNotFoundException();
    }

    final Intent intent;
    if (mBrowser.useCustomTab) {
      // The caller's custom tab intent is changed in place, so the same CustomTabsIntent should
      // not be shared across requests.
      intent = customTabsIntent.intent;
    } else {
      intent = new Intent(Intent.ACTION_VIEW);
    }
    // Setting the package keeps the intent on the selected browser instead of letting the system
    // show a chooser.
    intent.setPackage(mBrowser.packageName);
    intent.setData(requestUri);

    Logger.debug("Using %s as browser for auth, custom tab = %s", intent.getPackage(),
            mBrowser.useCustomTab.toString());

    // hide the title in the custom tab
    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);

    return intent;
  }

}
