/*
 * Lists shop locations and opens turn-by-turn navigation in Google Maps for a chosen shop. The
 * injected observable supplies the list to a RecyclerListViewAdapter, which creates one holder per
 * row. Each holder shows a shop's name and address and sends its directions button to
 * onGetDirectionsPressed. Injection has to happen in onCreate before the adapter is built, because
 * the adapter reads the observable.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;
import au.com.pelladex.myraa.viewmodels.ShopLocation;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ShopLocationsFragment extends ListFragment<ShopLocation> {

    /**
     * Supplies the lists of shops that fill the rows. It is set by the dependency graph when
     * onCreate runs.
     */
    @Inject
    Observable<List<ShopLocation>> shopLocationsObservable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects before the base class's onCreate, so that shopLocationsObservable is already set
        // if that setup builds the adapter.
        applicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerListViewAdapter<ShopLocation> onCreateRecycleViewAdapter() {
        // Passes the holder class rather than an instance, so the adapter can create a new holder
        // for each visible row.
        return new RecyclerListViewAdapter<>(shopLocationsObservable,
                RAAShopLocationsListItemHolder.class, getActivity());
    }

    /**
     * Static, so a row holder can call it with just a Context and no fragment instance.
     */
    public static void onGetDirectionsPressed(Context context, ShopLocation shopLocation) {
        Intent intent;

        // Locale.US forces a decimal point, since a locale that uses commas would break the
        // latitude and longitude. For example, latitude -34.9285 and longitude 138.6007 give
        // "google.navigation:q=-34.928500, 138.600700".
        if (shopLocation != null) {
            // Lat/lon
            String uri = String.format(Locale.US, "google.navigation:q=%f, %f", shopLocation.getLatitude(),
                                                                     shopLocation.getLongitude());

            // Launch the maps app navigating to the shop location
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            // With no shop, a plain view intent with no data still goes to the Maps app, which
            // then opens without a destination.
            intent = new Intent(Intent.ACTION_VIEW);
        }

        // Restricting the intent to the Maps package means only that app can resolve it. If Maps
        // is missing, the user gets the toast below instead of a chooser showing other apps.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.w(ShopLocationsFragment.class.getName(),
                  "Error starting activity: No app found that can respond to 'google.navigation' intent");
            Toast.makeText(context, "Google Maps app not found", Toast.LENGTH_SHORT).show();
        }
    }

    public static class RAAShopLocationsListItemHolder extends RecyclerListViewAdapter.ListItemHolder<ShopLocation> {

        TextView nameView;
        TextView addressView;
        View     getDirectionsView;

        /**
         * Inflates the row and looks up its three views once per holder. Later binds then reuse
         * these views instead of searching for them again.
         */
        public RAAShopLocationsListItemHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.view_location_list_item, parent, false));
            nameView          = (TextView) itemView.findViewById(R.id.location_list_item_name);
            addressView       = (TextView) itemView.findViewById(R.id.location_list_item_address);
            getDirectionsView = itemView.findViewById(R.id.location_list_item_directions_button);
        }

        @Override
        public void bindView(View view, ShopLocation model, int position, Context context) {
            // Visibility is set on every bind, so a reused holder always shows its name whatever
            // state it was left in.
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(model.getName());
            addressView.setText(model.getFormattedText());

            // The listener is replaced on each bind. A reused row's button therefore always opens
            // directions to the shop it currently shows.
            getDirectionsView.setOnClickListener(v ->
                onGetDirectionsPressed(context, model)
            );
        }
    }
}
