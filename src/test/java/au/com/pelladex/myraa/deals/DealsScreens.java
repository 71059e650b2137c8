package au.com.pelladex.myraa.deals;

import static au.com.pelladex.myraa.AppTestSupport.withText;
import static au.com.pelladex.myraa.AppTestSupport.awaitRemoteConfig;
import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.utils.OfferListAdapter;
import au.com.pelladex.myraa.utils.OfferListItem;
import au.com.pelladex.myraa.viewmodels.OfferViewModel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The steps the deals tests share: the home screen's tiles, the deals list and its filter panel. */
final class DealsScreens {
    static final int DEALS_TILE = 1;
    static final int SAVINGS_TILE = 3;
    static final int CONTACT_TILE = 4;

    private DealsScreens() {}

    /** The home screen, after a tap on one of its tiles. */
    static MainActivity homeAfterTapping(int tile) {
        awaitRemoteConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home screen's tiles", () -> {
            RecyclerView tiles = home.findViewById(R.id.recycler_view);
            return tiles != null && tiles.findViewHolderForAdapterPosition(tile) != null;
        });
        ((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(tile).itemView.performClick();
        return home;
    }

    /** The deals screen, opened from its home screen tile, with the offers loaded. */
    static MainActivity openDeals() {
        MainActivity home = homeAfterTapping(DEALS_TILE);
        waitFor("the deals", () -> !offerTitles(home).isEmpty());
        return home;
    }

    /** The titles of the offer rows in the deals list, in order (sliders left out). */
    static List<String> offerTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.dealsRecyclerView);
        if (list != null) {
            for (OfferListItem item : ((OfferListAdapter) list.getAdapter()).getDataSet()) {
                if (item instanceof OfferListItem.Offer) {
                    titles.add(((OfferListItem.Offer) item).getDeal().getOffer());
                }
            }
        }
        return titles;
    }

    /** Taps the filter panel's row with this label, scrolling the panel to it. */
    static void tapFilter(Activity activity, String label) {
        RecyclerView filters = activity.findViewById(R.id.filter_recycler_view);
        for (int i = 0; withText(filters, label) == null && i < filters.getAdapter().getItemCount(); i++) {
            filters.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(withText(filters, label));
    }

    /**
     * Taps the view and lets the main looper run, which also lets ButterKnife's click guard (shared
     * by every screen) take the next tap.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The offer with this title in the deals list. */
    static OfferViewModel offer(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.dealsRecyclerView);
        for (OfferListItem item : ((OfferListAdapter) list.getAdapter()).getDataSet()) {
            if (item instanceof OfferListItem.Offer && title.equals(((OfferListItem.Offer) item).getDeal().getOffer())) {
                return ((OfferListItem.Offer) item).getDeal();
            }
        }
        throw new AssertionError("no deal " + title);
    }

    /** The offer row on screen with this title. */
    static View offerRow(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.dealsRecyclerView);
        waitFor("the row " + title, () -> withText(list, title) != null);
        View row = withText(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }
    /** The Google Maps app, installed so that it opens navigation intents. */
    static void installMaps() {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = maps.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = maps.getPackageName();
        packageManager.installPackage(info);
        packageManager.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        packageManager.addIntentFilterForActivity(maps, filter);
    }
}
