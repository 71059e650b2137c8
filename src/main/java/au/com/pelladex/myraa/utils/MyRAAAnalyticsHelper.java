/*
 * Sends named events to Firebase Analytics; the public strings are event names and parameter keys
 * for offer selections.
 */
package au.com.pelladex.myraa.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MyRAAAnalyticsHelper {

    public static String PARAM_NAME = "Name";

    public static String PARAM_OFFER_ID = "Id";

    public static String OFFER_SELECTED = "Offer_Selected";

    public static String OFFER_CATEGORY_SELECTED = "Offer_Category_Selected";

    public static void logEvent(Context context, String event) {
        logEvent(context, event, null);
    }

    public static void logEvent(Context context, String event, Bundle bundle) {
        // Copies any given parameters into a fresh Bundle, so a null bundle still logs the event
        // with no parameters.
        Bundle paramBundle = new Bundle();
        if (bundle != null) {
            paramBundle.putAll(bundle);
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, paramBundle);
    }
}
