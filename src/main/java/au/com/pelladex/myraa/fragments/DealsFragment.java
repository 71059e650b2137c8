/*
 * Shows a list of offers that can be narrowed by category filters or limited to one partner, with
 * a filter panel that slides down from the top. A BehaviorSubject holds the set of selected
 * category labels. Filter taps, the reset menu item, the category slider and the
 * EXTRA_CATEGORY_SLUG argument all push new sets into it. onActivityCreated combines that subject
 * with the offer and favourite streams to build the rows the list shows. onResume subscribes to
 * both streams and onPause clears those subscriptions, so offerListObservable must be built before
 * the first resume.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.FilteredSearchActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.utils.BackPressIntercepter;
import au.com.pelladex.myraa.utils.CategorySliderItem;
import au.com.pelladex.myraa.utils.CollectionUtil;
import au.com.pelladex.myraa.utils.DealsFilterItem;
import au.com.pelladex.myraa.utils.MyRAAAnalyticsHelper;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.OfferFilterListAdapter;
import au.com.pelladex.myraa.utils.OfferListAdapter;
import au.com.pelladex.myraa.utils.OfferListItem;
import au.com.pelladex.myraa.utils.activityExt.ActivityExtKt;
import au.com.pelladex.myraa.viewmodels.OfferDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.OfferViewModel;
import au.com.pelladex.myraa.views.EmptyView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

public class DealsFragment extends ToolbarFragment implements BackPressIntercepter, OfferListAdapter.ClickListener {

    /**
     * "All" is a label in the category list and also the fallback whenever a selection would
     * become empty.
     */
    static final String DEFAULT_FILTER = "All";
    public static final String EXTRA_CATEGORY_SLUG = "EXTRA_CATEGORY_SLUG";
    private static final String PARTNER_ID = "PARTNER_ID";
    private static final String TITLE = "TITLE";
    static final String SEARCH_ACTION = "Search";
    /**
     * Choosing one of these labels replaces the whole selection instead of being combined with
     * other filters.
     */
    static Set<String> SingleSelectionFilters = CollectionUtil.makeSetOf("Favourites", DEFAULT_FILTER, "Red hot specials");

    /**
     * True while the filter panel is shown. The layout listener and onBackPressed read it.
     */
    private boolean filterMenuOpen = false;
    OfferListAdapter offerListAdapter = null;
    @Inject FirebaseRemoteConfig config;
    @Inject FavoritesDataStore favoritesDataStore;

    /**
     * Starts with an empty set and replays its latest set to each new subscriber. onCreate
     * immediately replaces the empty set with {All}.
     */
    private BehaviorSubject<Set<String>> selectedCategoriesObservable = BehaviorSubject.createDefault(CollectionUtil.makeSetOf());
    /**
     * clear() in onPause disposes the current subscriptions but leaves the container usable, so
     * onResume can add new ones each time.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();
    private OfferFilterListAdapter filterAdapter;

    @Inject protected FirebaseAnalytics analyticsTracker;

    // Views are bound by DealsFragment$$ViewBinder
    RecyclerView filterRecyclerView;
    RecyclerView dealsRecyclerView;
    LinearLayout filterContainer;
    View filterDimmingBackground;

    /**
     * These stay null when the menu is not inflated, which is why showFilterMenu and
     * hideFilterMenu check them before use.
     */
    MenuItem filterMenuItem = null;
    MenuItem resetFilterMenuItem = null;
    MenuItem searchMenuItem = null;
    @Inject Observable<OfferResultViewModel> offersResultObservable;
    /**
     * Assigned in onActivityCreated; it is null before that callback runs.
     */
    Observable<List<OfferListItem>> offerListObservable;

    EmptyView noResultsView;

    public DealsFragment() { }

    protected ApplicationComponent applicationComponent() {
        return Application.applicationComponent;
    }

    /**
     * The presence of PARTNER_ID switches the fragment into partner mode. Passing -1 is
     * indistinguishable from having no partner, because -1 is the value getPartnerId uses for
     * "none".
     */
    public static DealsFragment newInstanceForPartner(long partnerId, String provider) {
        DealsFragment dealsFragment = new DealsFragment();
        Bundle args = new Bundle();
        args.putLong(PARTNER_ID, partnerId);
        args.putString(TITLE, provider);
        dealsFragment.setArguments(args);
        return dealsFragment;
    }

    /**
     * Returns -1 when there are no arguments or the key is absent; the rest of the class treats -1
     * as category mode.
     */
    private long getPartnerId() {
        Bundle args = getArguments();
        return args != null ? args.getLong(PARTNER_ID, -1) : -1;
    }

    /**
     * Falls back to the deals_title string when no title argument was given.
     */
    private String getTitle() {
        Bundle args = getArguments();
        String title = args != null ? args.getString(TITLE) : null;
        return title == null ? getString(R.string.deals_title) : title;
    }

    /**
     * Log an event when a filter is selected.
     * @param label Via which to create an event.
     */
    private void logFilterEvent(@NonNull String label) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", label);
        analyticsTracker.logEvent("Offer_Category_Selected", eventBundle);
    }

    /**
     * Replaces the selection with just this label, skipping the toggle rules of onSelectFilter. It
     * is used by the category slider in the offer list.
     */
    private void onSelectSingleFilter(@NonNull String label) {
        logFilterEvent(label);
        selectedCategoriesObservable.onNext(CollectionUtil.makeSetOf(label));
    }

    /**
     * The panel is closed as well, so it is not left open when the user comes back from search.
     */
    private void onSelectSearch() {
        Intent searchIntent = new Intent(getContext(), FilteredSearchActivity.class);
        startActivity(searchIntent);
        hideFilterMenu();
    }

    /**
     * Toggles a label within the selection. Example: starting from {All}, tapping "Online" removes
     * the single-selection labels and adds Online, giving {Online}. Tapping "Travel & holidays"
     * then gives {Online, Travel & holidays}. Tapping both again leaves the set empty, so it
     * becomes {All}. Tapping "Favourites" while {Online} is selected gives {Favourites}, and
     * tapping Favourites again returns to {All}.
     */
    private void onSelectFilter(@NonNull String slug) {
        logFilterEvent(slug);

        // Works on a copy so the set already emitted to subscribers is not changed under them.
        // getValue is never null here because the subject was created with a default.
        Set<String> filteredSet = new HashSet<>(selectedCategoriesObservable.getValue());
        if(SingleSelectionFilters.contains(slug)) {
           if(filteredSet.contains(slug)) {
              filteredSet = CollectionUtil.makeSetOf();
           } else {
              filteredSet = CollectionUtil.makeSetOf(slug);
           }
        } else {
            // Choosing a multi-select category drops All, Favourites and Red hot specials, since
            // those cannot be combined with other categories.
            filteredSet.removeAll(SingleSelectionFilters);
            if(filteredSet.contains(slug)) {
                filteredSet.remove(slug);
            } else {
                filteredSet.add(slug);
            }
        }

        // An empty selection is never emitted. It always becomes {All}.
        if(filteredSet.isEmpty()) {
            filteredSet.add(DEFAULT_FILTER);
        }

        selectedCategoriesObservable.onNext(filteredSet);
    }

    /**
     * Maps each category name from remote config to a filter item with an icon, a display label
     * and a slug, matching names case-insensitively and keeping the config's order. Names that
     * match none of the known categories are dropped. A null or empty config gives an empty list.
     */
    private List<DealsFilterItem> getCategoryFilters() {
        String[] categories = MyRAARemoteConfig.offerCategories(config);
        List<DealsFilterItem> filters = new ArrayList<>();

        if(categories != null && categories.length > 0) {
            for(String category : categories) {
                if(category.equalsIgnoreCase("All")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_all, DEFAULT_FILTER, "all"));
                } else if (category.equalsIgnoreCase("Automotive")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_automotive, "Automotive", "automotive"));
                } else if (category.equalsIgnoreCase("Entertainment")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_entertainment, "Entertainment", "entertainment"));
                } else if (category.equalsIgnoreCase("Home & garden")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_homeandgarden, "Home & garden", "home-and-garden"));
                } else if (category.equalsIgnoreCase("Shopping & lifestyle")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_shopping, "Shopping & lifestyle", "shopping-and-lifestyle"));
                } else if (category.equalsIgnoreCase("Travel & holidays")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_travel, "Travel & holidays", "travel-and-holidays"));
                } else if (category.equalsIgnoreCase("Health & fitness")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_healthandfitness, "Health & fitness", "health-and-fitness"));
                } else if (category.equalsIgnoreCase("Online")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_online, "Online", "online"));
                } else if (category.equalsIgnoreCase("Red hot specials")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_location, "Red hot specials", "hot"));
                } else if (category.equalsIgnoreCase("Favourites")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_favs, "Favourites", "favourites"));
                } else if (category.equalsIgnoreCase("Mad March")) {
                    filters.add(new DealsFilterItem(R.drawable.icon_filter_madmarch, "Mad March", "mad-march"));
                }
            }
        }

        return filters;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because getCategoryFilters below reads the injected config.
        applicationComponent().inject(this);

        setHasOptionsMenu(getPartnerId() != -1);

        // Selection starts as {All}. The adapter callback passes item labels, not slugs, to
        // onSelectFilter, so the selection set always holds labels.
        selectedCategoriesObservable.onNext(CollectionUtil.makeSetOf(DEFAULT_FILTER));
        List<DealsFilterItem> categoryFilters = getCategoryFilters();
        filterAdapter = new OfferFilterListAdapter(categoryFilters, filterItem -> {
            onSelectFilter(filterItem.getLabel());
            return Unit.INSTANCE;
        });


        // An optional slug argument preselects one filter. The slug is matched case-insensitively
        // against item slugs, and the matched item's label is stored. For example,
        // "home-and-garden" gives {"Home & garden"}. If no item matches, {All} remains.
        final String selectedSlug = getArguments() != null
                ? getArguments().getString(EXTRA_CATEGORY_SLUG, null)
                : null;

        if(selectedSlug == null) {
            return;
        }
        DealsFilterItem defaultItem = CollectionUtil.first(categoryFilters, item -> item.getSlug() != null && item.getSlug().equalsIgnoreCase(selectedSlug));
        if(defaultItem != null) {
            selectedCategoriesObservable.onNext(CollectionUtil.makeSetOf(defaultItem.getLabel()));
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        // The views must be bound here, because onViewCreated uses the bound fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Toolbar toolbar, Bundle savedInstanceState) {
        super.onViewCreated(view, toolbar, savedInstanceState);

        toolbar.setTitle(getTitle());

        // The filter list runs without an item animator. The deals list keeps its animator but
        // drops change animations, so updated rows do not cross-fade.
        filterRecyclerView.setItemAnimator(null);
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        filterRecyclerView.setNestedScrollingEnabled(false);

        offerListAdapter = new OfferListAdapter(getContext(), 16, this);
        dealsRecyclerView.setAdapter(offerListAdapter);
        dealsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) dealsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // When the panel's height changes while it is closed, it is moved up by the new height so
        // it stays fully hidden; while it is open it is held at 0. Example: a closed panel growing
        // from 300 to 420 pixels gets translationY -420.
        filterContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if(oldHeight != height) {
                if(filterMenuOpen) {
                    v.setTranslationY(0.0f);
                } else {
                    v.setTranslationY(-height);
                }
            }
        });

        // Must run after the views are bound, since it sets up the panel's hidden starting
        // position.
        initFilterMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addAll in onResume, so no subscriptions keep updating the views while the
        // fragment is paused.
        subscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // In partner mode no menu is inflated, so the filter and reset items stay null.
        if(getPartnerId() != -1) {
            return;
        }

        inflater.inflate(R.menu.menu_deals, menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        resetFilterMenuItem = menu.findItem(R.id.action_reset_filter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each check is independent, and the result always comes from the superclass.
        int id =  item.getItemId();
        if(id == R.id.action_filter) {
            showFilterMenu();
        }

        if(id == R.id.action_reset_filter) {
            // Because All is a single-selection filter, this always ends at {All}: from {All} it
            // toggles to empty and falls back to All; from any other selection it becomes {All}.
            onSelectFilter(DEFAULT_FILTER);
        }

        if(id == R.id.action_search) {
            onSelectSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onClickFilterDone(View button) {
        hideFilterMenu();
    }

    public void onClickDimmingBackground(View view) {
        hideFilterMenu();
    }

    /**
     * While the panel is open, the filter icon is hidden and the reset icon is shown. The panel
     * slides to its resting position over 400 ms. The dimming layer is made visible before it
     * fades to 0.4, because an animation on a hidden view could not be seen.
     */
    private void showFilterMenu() {
        if(filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
        if(resetFilterMenuItem != null) {
            resetFilterMenuItem.setVisible(true);
        }

        filterMenuOpen = true;
        filterContainer
                .animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(0.0f)
                .setDuration(400)
                .start();
        filterDimmingBackground.setVisibility(View.VISIBLE);
        filterDimmingBackground
                .animate()
                .alpha(0.4f)
                .setDuration(200)
                .start();
    }

    /**
     * Reverses showFilterMenu. The panel moves up by its measured height so it ends fully out of
     * view. The dimming layer is set to GONE only after its 300 ms fade finishes, so it stays
     * visible during the fade and receives no taps afterwards.
     */
    private void hideFilterMenu() {
        if(filterMenuItem != null) {
            filterMenuItem.setVisible(true);
        }
        if(resetFilterMenuItem != null) {
            resetFilterMenuItem.setVisible(false);
        }

        filterMenuOpen = false;
        filterContainer
                .animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(-filterContainer.getMeasuredHeight())
                .setDuration(400)
                .start();
        filterDimmingBackground
                .animate()
                .alpha(0)
                .setDuration(300)
                .withEndAction(() -> filterDimmingBackground.setVisibility(View.GONE))
                .start();
    }

    /**
     * Cancels any pending animations and sets the dimming layer's alpha to 0.4, the value
     * showFilterMenu fades to. The panel is kept INVISIBLE until its height is known, so it never
     * shows in its open position before being moved away.
     */
    private void initFilterMenu() {
        filterMenuOpen = false;
        filterContainer.clearAnimation();
        filterDimmingBackground.clearAnimation();
        filterDimmingBackground.setAlpha(0.4f);
        filterContainer.setVisibility(View.INVISIBLE);
        filterMenuOpen = false;
        // Move the filter panel out of sight once its height is known
        ActivityExtKt.doOnNextLayout(filterContainer, view -> {
            view.setTranslationY(-view.getMeasuredHeight());
            view.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });
    }

    /**
     * Back is consumed only while the panel is open; otherwise returning false lets normal back
     * handling run.
     */
    @Override
    public boolean onBackPressed() {
        if(filterMenuOpen) {
            hideFilterMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subject replays its current set on every resume. Because the set equals the
        // adapter's current selection, no scroll happens and the list keeps its position when the
        // user returns. Errors are swallowed, which silently ends that subscription until the next
        // resume subscribes again.
        Tracking.logScreenView(analyticsTracker, "deals");
        subscriptions.addAll(
                selectedCategoriesObservable.subscribe(
                        categories -> {
                            if(filterAdapter != null) {
                                if(!filterAdapter.getSelectedFilters().equals(categories)) {
                                    // Jumps to the top only when the selection actually differs
                                    // from what the filter list already shows.
                                    dealsRecyclerView.scrollToPosition(0);
                                }
                                filterAdapter.setSelectedFilters(categories);
                            }
                        },
                        throwable -> {}),
                offerListObservable.subscribe(
                        dataSet -> {
                            offerListAdapter.setDataSet(dataSet);
                            // The empty view is shown exactly when the computed rows are empty.
                            noResultsView.setVisibility(dataSet.size() == 0 ? View.VISIBLE : View.GONE);
                        },
                        throwable -> {}));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Long partnerId = getPartnerId();

        // A partner id above -1 selects partner mode, where offers ignore the category selection.
        // Otherwise offers are filtered by the selected category set.
        Observable<List<OfferViewModel>> offersObservable = partnerId > -1
            ? OfferDataStoreViewModel.getOffersForPartnerId(partnerId, offersResultObservable)
            : OfferDataStoreViewModel.getOffersForCategories(selectedCategoriesObservable, offersResultObservable);

        Observable<List<OfferViewModel>> favoriteOffersObservable = OfferDataStoreViewModel.getFavoritedOffers(offersResultObservable);

        // Emits once all three streams have produced a value, and again whenever any of them
        // changes. The selection subject always holds a value, so it never delays the first
        // emission. In partner mode selection changes still rebuild the rows.
        offerListObservable = Observable.combineLatest(
            favoriteOffersObservable,
            offersObservable,
            selectedCategoriesObservable,
            (favorites, allOffers, filters) -> {
                List<OfferListItem> resultList = new ArrayList<>();

                // Add all rows
                List<OfferListItem.Offer> rows = CollectionUtil.map(allOffers, OfferListItem.Offer::new);
                resultList.addAll(rows);

                // The sliders are added only when the selection contains All, compared
                // case-insensitively.
                if(OfferDataStoreViewModel.containsCaseInsensitive(DEFAULT_FILTER, filters)) {
                    // Map category slugs to slider items with images
                    List<DealsFilterItem> categoryItems = CollectionUtil.filter(getCategoryFilters(), item -> {
                        if(item.getSlug() == null) {
                            return false;
                        }

                        return !item.getSlug().equals("all");
                    });

                    // Add category slider after first 10
                    if(allOffers.size() > 10) {
                        // The label is passed for both text arguments, which keeps what the slider
                        // passes back consistent with the label-based selection set.
                        List<CategorySliderItem> sliderItems = CollectionUtil.map(categoryItems, m -> new CategorySliderItem(m.getLabel(), m.getLabel(), m.getImageResId()));
                        int insertPos = Math.min(resultList.size(), 10);
                        resultList.add(insertPos, new OfferListItem.CategorySlider(sliderItems, (filterSlug) -> {
                            onSelectSingleFilter(filterSlug);
                            return Unit.INSTANCE;
                        }));
                    }

                    // Add favourites slider after the first row
                    if(favorites.size() > 2) {
                        resultList.add(Math.min(resultList.size(), 1), new OfferListItem.OfferSlider(favorites));
                    }
                }

                return resultList;
            }
        );
    }

    @Override
    public void onClickOffer(OfferViewModel offer) {
        // The product screen receives the offer id under OFFER_ID. An analytics event with the
        // offer's name and id is logged before the screen starts.
        Intent intent = new Intent(getContext(), DealsProductActivity.class);
        intent.putExtra("OFFER_ID", offer.getId());
        Bundle eventData = new Bundle();
        eventData.putString(MyRAAAnalyticsHelper.PARAM_NAME, offer.getOffer());
        eventData.putString(MyRAAAnalyticsHelper.PARAM_OFFER_ID, offer.getId().toString());
        MyRAAAnalyticsHelper.logEvent(getContext(), MyRAAAnalyticsHelper.OFFER_SELECTED, eventData);
        startActivity(intent);
    }

    @Override
    public void onClickFavourite(OfferViewModel offer) {
        // Favourites are stored per partner id, not per offer. The add event is logged only when a
        // partner is added, not when one is removed.
        if(offer.isFavorited()) {
            favoritesDataStore.removePartnerIdFromFavourites(offer.getPartnerID());
        } else {
            Tracking.logAddToFavoritesEvent(analyticsTracker, offer.getPartnerID());
            favoritesDataStore.addPartnerIdToFavourites(offer.getPartnerID());
        }
    }
}
