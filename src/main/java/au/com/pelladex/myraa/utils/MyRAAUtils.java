/*
 * Static helpers used across screens: they build barcode strings, load remote images into
 * ImageViews through a shared Picasso instance, and choose a TLS-capable socket factory on older
 * Android versions. They also read bundled JSON assets into lists with Gson, generate view IDs,
 * and build Adelaide-time formatters. Image loading goes through picassoInstance, which returns
 * Picasso's singleton, so setupTLSPicasso must install its TLS-configured instance before any
 * image is loaded. getSSLSocketFactory supplies both setupTLSPicasso and TLSOkHTTPClient.
 */
package au.com.pelladex.myraa.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.fragments.roadservice.GeofenceEntry;
import au.com.pelladex.myraa.fragments.roadservice.PopularMakeAndModels;
import au.com.pelladex.myraa.fragments.roadservice.VehicleColor;
import au.com.pelladex.myraa.fragments.roadservice.VehicleType;
import au.com.pelladex.myraa.network.TLSSocketFactory;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.RetrofitError;

public class MyRAAUtils {

    /**
     * Builds the prefix from the barcodeMemberNumberPrefix string resource, then the given number,
     * then a fixed "99" suffix, so number "123" becomes prefix + "12399". A null number becomes
     * the text "null" through concatenation.
     */
    public static String getBarcodeNumber(String barcodeNumber, Context context){
        barcodeNumber = context.getString(R.string.barcodeMemberNumberPrefix)+ barcodeNumber;
        String checkDigit = "99";
        return barcodeNumber + checkDigit;
    }

    public static String encodeBarcodeNumberString(String barcodeNumber) {
        String encodedData = Code128.encode(barcodeNumber);
        return encodedData;
    }

    /**
     * A null or empty URL loads the error resource directly, with no placeholder. Otherwise the
     * placeholder shows while the image downloads and the error resource shows on failure. No fit
     * or resize is applied, unlike the Drawable overloads.
     */
    public static void loadImageIntoView(Context context, String imageUrl, ImageView targetView, int placeHolderResource, int errorResource) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            picassoInstance(context).load(errorResource).into(targetView);
        } else {
            picassoInstance(context).load(imageUrl)
                    .placeholder(placeHolderResource)
                    .error(errorResource)
                    .into(targetView);
        }
    }

    /**
     * Delegates with useLayoutHeight false, so the image is fitted to the view and centre-cropped.
     */
    public static void loadImageIntoView(Context context, String imageUrl, ImageView targetView, Drawable defaultResource) {
        loadImageIntoView(context,imageUrl, targetView, defaultResource, false);
    }

    /**
     * Mirrors the view's own scale type: CENTER_CROP and CENTER_INSIDE become fit() with the
     * matching crop, and fit() waits until the view is measured. Any other scale type loads at
     * natural size and leaves scaling to the ImageView. A null or empty URL sets the default
     * drawable without calling Picasso.
     */
    public static void loadImageAndScaleIntoView(Context context, String imageUrl, ImageView targetView, Drawable defaultResource) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            targetView.setImageDrawable(defaultResource);
        } else {
            RequestCreator request = picassoInstance(context).load(imageUrl)
                    .placeholder(defaultResource)
                    .error(defaultResource);

            switch (targetView.getScaleType()) {
                case CENTER_CROP:
                    request = request.fit().centerCrop();
                    break;
                case CENTER_INSIDE:
                    request = request.fit().centerInside();
                    break;
                default:
                    // Do nothing
                    break;
            }

            request.into(targetView);
        }
    }

    /**
     * With useLayoutHeight and a fixed positive height, for example 200 px, the request becomes
     * resize(0, 200); a 0 width tells Picasso to keep the aspect ratio. MATCH_PARENT and
     * WRAP_CONTENT are negative, so they fall to fit().centerInside(). Without the flag the image
     * is fitted and centre-cropped.
     */
    public static void loadImageIntoView(Context context, String imageUrl, ImageView targetView, Drawable defaultResource, boolean useLayoutHeight) {

        if (imageUrl == null || imageUrl.isEmpty()) {
            targetView.setImageDrawable(defaultResource);
        } else {
            RequestCreator request = picassoInstance(context).load(imageUrl).placeholder(defaultResource).error(defaultResource);
            ViewGroup.LayoutParams layout = targetView.getLayoutParams();
            if (useLayoutHeight && layout != null && layout.height > 0) {
                request.resize(0, layout.height);
            } else if (useLayoutHeight) {
                request = request.fit().centerInside();
            } else {
                request = request.fit().centerCrop();
            }
            request.into(targetView);
        }
    }

    /**
     * A null URL, or one failing URLUtil.isValidUrl, shows the drawable resource, so malformed
     * text never reaches Picasso. A valid URL is fitted and centre-cropped, with no placeholder or
     * error image.
     */
    public static void loadImageFromStringOrResId(final Context context, String imageURL, final int resId, final ImageView imageView) {

        if (imageURL == null || !URLUtil.isValidUrl(imageURL)) {
            imageView.setImageDrawable(context.getResources().getDrawable(resId));
        } else {
            picassoInstance(context).load(imageURL).fit().centerCrop().into(imageView);
        }

    }

    /**
     * A null, empty or whitespace-only URL hides the view with GONE. The view becomes visible as
     * soon as the request is queued, before the download finishes. A URL that Picasso rejects with
     * IllegalArgumentException is logged and hides the view.
     */
    public static void loadImageIntoViewOrHide(Context context, String imageUrl, ImageView targetView) {

        if (imageUrl == null || imageUrl.trim().length() == 0) {
            targetView.setVisibility(View.GONE);
        } else {
            try {
                picassoInstance(context)
                        .load(imageUrl)
                        .into(targetView);
                targetView.setVisibility(View.VISIBLE);
            } catch (IllegalArgumentException iArgE) { // Picasso might not parse some URLs!
                Log.e(MyRAAUtils.class.getSimpleName(), "error displaying image", iArgE);
                targetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife setter that applies one visibility to many views. false uses GONE rather than
     * INVISIBLE, so hidden views take no layout space.
     */
    public static final ButterKnife.Setter<View, Boolean> VISIBLE = new ButterKnife.Setter<View, Boolean>() {
        @Override public void set(View view, Boolean visible, int index) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

    };

    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {
        @Override public void set(View view, Boolean enabled, int index) {
            view.setEnabled(enabled);
        }
    };


    /**
     * Adds getTop() for view and for each ancestor below scrollView's direct child; that child's
     * own top is not added. Example: a view at top 30 inside a container whose parent is
     * scrollView gives 30 + 0 = 30. scrollView must be an ancestor, since the recursion only stops
     * on reaching it.
     */
    public static int getRelativeLocationOfViewInScrollView(View view, View scrollView) {
        if (view.getParent() == scrollView) {
            return 0;
        }

        // Recursively add the top offset of the view's parent (the current one).
        return view.getTop() + getRelativeLocationOfViewInScrollView((View)view.getParent(), scrollView);
    }

    /**
     * Scales the bitmap so its width matches the screen width, keeping the aspect ratio. A 540 px
     * bitmap on a 1080 px screen gives a factor of 2.0: DOWN skips it, while UP and MATCH apply
     * it. A 2160 px bitmap gives 0.5, which UP skips. The matrix only takes effect with the MATRIX
     * scale type.
     */
    public static void scaleImageX(Context ctxt, ImageView iv, ImageScale how) {
        // Only works if I have a BitmapDrawable
        Drawable d = iv.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return;
        }

        // b is where we'll hold the bitmap, getting the raw underlying one in case it's backed in a different way
        Bitmap b = ((BitmapDrawable)d).getBitmap();

        // Get the display width and calculate the scale difference
        int screenWidth = ctxt.getResources().getDisplayMetrics().widthPixels;
        float scaleFactor = (float) screenWidth / b.getWidth();

        if ((how == ImageScale.DOWN && scaleFactor > 1.0f) || (how == ImageScale.UP && scaleFactor < 1.0f)) {
            return;
        }

        // Scale the height the same amount as the width and we should have it.  ImageView should handle the rest
        Matrix m = new Matrix();
        m.setScale(scaleFactor, scaleFactor);
        iv.setImageMatrix(m);
    }

    public enum ImageScale {
        MATCH,
        UP,
        DOWN
    }


    /**
     * Installs a process-wide Picasso whose OkHttp3 client uses getSSLSocketFactory and
     * TLSSocketFactory's trust manager. Picasso refuses to replace an existing singleton, so this
     * must run before any picassoInstance call creates the default one.
     */
    public static void setupTLSPicasso(Context context){
        SSLSocketFactory sslSocketFactory = getSSLSocketFactory();

        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, TLSSocketFactory.provideX509TrustManager())
                .build();


        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();

        Picasso.setSingletonInstance(picasso);
    }

    public static Picasso picassoInstance(Context context) {
        return Picasso.with(context);
    }

    /**
     * Starts from the socket factory of TLSSocketFactory's SSLContext, and on API 19 and below
     * swaps in a new TLSSocketFactory. If that constructor throws, the stack trace is printed and
     * the context's factory is kept.
     */
    public static SSLSocketFactory getSSLSocketFactory(){
        SSLContext sc = TLSSocketFactory.getSSLContext();
        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            try {
                sslSocketFactory = new TLSSocketFactory();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return sslSocketFactory;
    }

    /**
     * Builds a client for the older com.squareup.okhttp package. The factory is set only for API
     * 16 to 21. Because the swap happens only up to API 19, API 20 and 21 get the SSLContext
     * factory, and API 22 and above keep OkHttp's default.
     */
    public static com.squareup.okhttp.OkHttpClient TLSOkHTTPClient() {
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        if(android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 22) {
            client.setSslSocketFactory(getSSLSocketFactory());
        }
        return client;
    }

    /**
     * Shared counter, starting at 1, that hands out view IDs to every caller in the process.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // If another thread moves the counter between get and compareAndSet, the CAS fails and the
        // loop retries, so concurrent callers never receive the same value.
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // Example: after 0x00FFFFFF is returned, the next value 0x01000000 exceeds the limit,
            // so the counter wraps to 1.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * With no HTTP response, as on a connection failure, the fixed network message is returned.
     * Otherwise the body is parsed into the Error model and its nested message is returned.
     */
    public static String getRetrofitErrorMessage(RetrofitError retrofitError) {
        au.com.pelladex.myraa.network.model.Error error;
        String errorMessage = "Could not connect to network";
        if (retrofitError.getResponse() != null) {
            error = (au.com.pelladex.myraa.network.model.Error) retrofitError.getBodyAs(au.com.pelladex.myraa.network.model.Error.class);
            errorMessage = error.getError().getMessage();
        }
        return errorMessage;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it with the platform
     * default charset. Unlike the other asset readers, it does not throw: on IOException it logs
     * and returns null.
     */
    public static String getShopLocationsJsonString(Context context) {
        AssetManager assetManager = context.getAssets();

        // Read data from shop_locations.json
        String jsonString = null;
        try {
            InputStream is = assetManager.open("shop_locations.json");
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[is.available()];
            bis.read(buffer);
            bis.close();
            jsonString = new String(buffer);
        } catch (IOException e) {
            Log.e(MyRAAUtils.class.getName(), "Failed to read shop_locations.json from assets", e);
        }

        return jsonString;
    }

    /**
     * Reads geofences.json the same way and parses it with Gson as a GeofenceEntry array. A read
     * failure is rethrown as a RuntimeException. Arrays.asList gives a fixed-size list, so add and
     * remove throw.
     */
    public static List<GeofenceEntry> getGeofencesData(Context context) {
        AssetManager assetManager = context.getAssets();

        // Read data from geofences.json
        String jsonString = null;
        try {
            InputStream is = assetManager.open("geofences.json");
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[is.available()];
            bis.read(buffer);
            bis.close();
            jsonString = new String(buffer);
        } catch (IOException e) {
            Log.e(MyRAAUtils.class.getName(), "Failed to read geofences.json from assets", e);
            throw new RuntimeException("Failed to read geofences.json from assets");
        }

        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(jsonString, GeofenceEntry[].class));
    }

    /**
     * Same read-and-parse path for popularMakesModels.json into PopularMakeAndModels; the list is
     * fixed-size.
     */
    public static List<PopularMakeAndModels> getPopularModelsForMake(Context context) {
        AssetManager assetManager = context.getAssets();

        // Read data from popularMakesModels.json
        String jsonString = null;
        try {
            InputStream is = assetManager.open("popularMakesModels.json");
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[is.available()];
            bis.read(buffer);
            bis.close();
            jsonString = new String(buffer);
        } catch (IOException e) {
            Log.e(MyRAAUtils.class.getName(), "Failed to read popularMakesModels.json from assets", e);
            throw new RuntimeException("Failed to read popularMakesModels.json from assets");
        }

        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(jsonString, PopularMakeAndModels[].class));
    }

    public static List<VehicleColor> getVehicleColors(Context context) {
        AssetManager assetManager = context.getAssets();

        // Read data from vehiclesColors.json
        String jsonString = null;
        try {
            InputStream is = assetManager.open("vehiclesColors.json");
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[is.available()];
            bis.read(buffer);
            bis.close();
            jsonString = new String(buffer);
        } catch (IOException e) {
            Log.e(MyRAAUtils.class.getName(), "Failed to read vehiclesColors.json from assets", e);
            throw new RuntimeException("Failed to read vehiclesColors.json from assets");
        }

        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(jsonString, VehicleColor[].class));
    }

    /**
     * Reads eventTypes.json and parses it as VehicleType records through the same path.
     */
    public static List<VehicleType> getVehicleTypes(Context context) {
        AssetManager assetManager = context.getAssets();

        // Read data from eventTypes.json
        String jsonString = null;
        try {
            InputStream is = assetManager.open("eventTypes.json");
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[is.available()];
            bis.read(buffer);
            bis.close();
            jsonString = new String(buffer);
        } catch (IOException e) {
            Log.e(MyRAAUtils.class.getName(), "Failed to read eventTypes.json from assets", e);
            throw new RuntimeException("Failed to read eventTypes.json from assets");
        }

        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(jsonString, VehicleType[].class));
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. It uses
     * the Australia/Adelaide time zone, including daylight saving, and the default locale for names.
     */
    public static DateFormat dateFormatterWithPattern(String pattern) {
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("Australia/Adelaide"));
        return formatter;
    }

    /**
     * Returns the current instant, time of day included, rather than the start of the day.
     */
    public static DateTime todayAdelaide() {
        // Uses the same Australia/Adelaide time zone as dateFormatterWithPattern.
        return DateTime.now().toDateTime(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Australia/Adelaide")));
    }
}
