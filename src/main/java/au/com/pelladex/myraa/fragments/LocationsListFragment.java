/*
 * Lists the street addresses of one partner's locations, chosen by a partner id stored in the
 * fragment arguments. Each row has a directions button that asks the Google Maps app to navigate
 * to that location's coordinates. If the app cannot be resolved, a warning is logged and a toast
 * is shown instead. Injection happens before super.onCreate because the adapter is built in that
 * call from offersResultObservable.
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
import au.com.pelladex.myraa.network.model.PartnerLocation;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;
import au.com.pelladex.myraa.viewmodels.OfferDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;

import io.reactivex.Observable;

import java.util.Locale;

import javax.inject.Inject;

public class LocationsListFragment extends ListFragment<PartnerLocation> {

	public static final String PARTNER_ID = "partnerId";

	@Inject
	Observable<OfferResultViewModel> offersResultObservable;

	/**
	 * partnerID is unboxed by putLong, so passing null throws NullPointerException.
	 */
	public static LocationsListFragment newInstance(Long partnerID) {
		Bundle args = new Bundle();
		args.putLong(PARTNER_ID, partnerID);
		LocationsListFragment fragment = new LocationsListFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		applicationComponent().inject(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected RecyclerListViewAdapter<PartnerLocation> onCreateRecycleViewAdapter() {
		// Falls back to -1 when the argument is missing, for example when the fragment was not
		// made by newInstance.
		long partnerId = getArguments().getLong(PARTNER_ID, -1L);
		return new RecyclerListViewAdapter<>(OfferDataStoreViewModel.getLocationsForPartnerId(partnerId, offersResultObservable), PartnerLocationListItemHolder.class, getActivity());
	}

	public static class PartnerLocationListItemHolder extends RecyclerListViewAdapter.ListItemHolder<PartnerLocation> {
		TextView addressView;
		View getDirectionsView;

		public PartnerLocationListItemHolder(LayoutInflater inflater, ViewGroup parent) {
			super(inflater.inflate(R.layout.view_location_list_item, parent, false));

			addressView = itemView.findViewById(R.id.location_list_item_address);
			getDirectionsView = itemView.findViewById(R.id.location_list_item_directions_button);
		}

		@Override
		public void bindView(View v, final PartnerLocation data, int position, final Context context) {
			String address = data.getStreetAddress();
			addressView.setText(address);

			// The listener is set again on every bind, so a recycled row always navigates to the
			// location it currently shows.
			getDirectionsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onGetDirectionsPressed(context, data);
				}
			});
		}
	}

	public static void onGetDirectionsPressed(Context context, final PartnerLocation data) {
		Intent mapIntent;
		if (data != null) {
			// %f writes six decimal places in Locale.US, so -34.92 becomes "-34.920000".
			// A space follows the comma.
			Uri mapsUri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f, %f", data.getLat(), data.getLon()));
			mapIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
		}
		else {
			// No destination: an empty ACTION_VIEW intent opens the Maps main page
			mapIntent = new Intent(Intent.ACTION_VIEW);
		}
		// Limits the intent to the Maps app, which is why resolveActivity returns null when that
		// app is absent.
		mapIntent.setPackage("com.google.android.apps.maps");

		//  Show a simple "toast" notification to the user that there's something wrong
		if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(mapIntent);
		} else {
			Log.w(LocationsListFragment.class.getName(), "Error starting activity: No app found that can respond to 'google.navigation' intent");
			Toast.makeText(context, "Google Maps app not found", Toast.LENGTH_SHORT).show();
		}
	}
}
