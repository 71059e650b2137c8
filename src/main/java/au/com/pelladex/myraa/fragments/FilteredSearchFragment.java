/*
 * Shows every offer in a list and narrows it as the user types into a search field that opens as
 * soon as the menu is created. Dependencies are injected before super.onCreate because
 * ListFragment.onCreate immediately calls onCreateRecycleViewAdapter, which reads
 * offersResultObservable. Tapping a row opens the product screen for that offer and closes the
 * host activity, and collapsing the search field also closes it. A separate view is shown whenever
 * the adapter reports zero items.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;
import au.com.pelladex.myraa.utils.activityExt.ActivityExtKt;
import au.com.pelladex.myraa.viewmodels.OfferDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.OfferViewModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import kotlin.Unit;

public class FilteredSearchFragment extends ListFragment<OfferViewModel> implements RecyclerListViewAdapter.OnItemClickedListener<OfferViewModel> {

	@Inject
	Observable<OfferResultViewModel> offersResultObservable;

	private View noSearchResultsView;

	public static FilteredSearchFragment newInstance() {
		return new FilteredSearchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must stay above super.onCreate; if the order were swapped, the adapter would be built
		// while offersResultObservable is still null.
		applicationComponent().inject(this);

		super.onCreate(savedInstanceState);

		// Add the kebab menu options
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The list view built by ListFragment is nested inside this layout, so the layout can also
		// hold the no-results view looked up later.
		ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.fragment_filtered_search, container, false);
		parent.addView(view);
		return parent;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noSearchResultsView = view.findViewById(R.id.noSearchResultsView);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();
		ActivityExtKt.setAppBarTitle(activity, "");
	}

	@Override
	protected RecyclerListViewAdapter<OfferViewModel> onCreateRecycleViewAdapter() {
		// Rows display getOffer, but the filter mapper hands the adapter getKeywords, so a query
		// is checked against the keywords rather than the visible text.
		RecyclerListViewAdapter<OfferViewModel> adapter = new RecyclerListViewAdapter<>(OfferDataStoreViewModel.getAllOffers(offersResultObservable), OfferListItemHolder.class, getActivity(), new RecyclerListViewAdapter.FilterMapper<OfferViewModel>() {
			@Override
			public String apply(OfferViewModel input) {
				return input.getKeywords();
			}
		});
		// A count of 0 (for example, when a query matches no keywords) shows the no-results view,
		// and any other count hides it with GONE so it takes no space. Unit.INSTANCE is returned
		// because the listener is a Kotlin function type.
		adapter.itemCountListener = integer -> {
			if (integer == 0) {
				noSearchResultsView.setVisibility(View.VISIBLE);
			} else {
				noSearchResultsView.setVisibility(View.GONE);
			}
			return Unit.INSTANCE;
		};
		adapter.setOnItemClickedListener(this);
		return adapter;
	}

    @Override
    public void onItemClicked(OfferViewModel item, int position) {
		// The chosen offer's id travels as the "OFFER_ID" extra. Finishing the host activity
		// afterwards removes the search screen, so Back from the product does not return to it.
		Intent intent = new Intent(getActivity(), DealsProductActivity.class);
		intent.putExtra("OFFER_ID", item.getId());
		startActivity(intent);

        getActivity().finish();
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_filtered_search, menu);

		MenuItem searchViewItem = menu.findItem(R.id.action_filter);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Both submitting and each text change run the same filter, so the list updates on
				// every keystroke.
				getAdapter().getFilter().filter(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return onQueryTextSubmit(newText);
			}
		});

		final MenuItem searchMenuItem = menu.findItem(R.id.action_filter);
		// Opens the search field right away. The expand listener is attached after this call, so
		// this first expansion does not go through it; returning false from onMenuItemActionExpand
		// suppresses later expansions.
		searchMenuItem.expandActionView();
		searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return false;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				getActivity().finish();
				// Collapsing the search view also finishes the activity
				return true;
			}
		});
	}

	public static class OfferListItemHolder extends RecyclerListViewAdapter.ListItemHolder<OfferViewModel> {
		TextView label;
		public OfferListItemHolder(LayoutInflater inflater, ViewGroup parent) {
			super(inflater.inflate(R.layout.view_filtered_search_list_item, parent, false));

			label = (TextView) itemView.findViewById(R.id.filtered_search_list_item_text_view);
		}

		@Override
		public void bindView(View v, OfferViewModel data, int position, Context context) {
			// Only the offer text is bound, so a recycled holder just has its label overwritten.
			label.setText(data.getOffer());
		}
	}
}
