/*
 * Shows the membership card screen: a card, a barcode and a remote-config menu for logged-in
 * members, a login prompt otherwise, an optional campaign button and a two-column grid of
 * navigation tiles. onCreate injects dependencies, onCreateContentView inflates and binds the
 * layout and builds the menu rows, and onViewCreated sets up the toolbar and the grid.
 * onActivityCreated subscribes to member details, and each emitted value switches the views
 * between the logged-in and logged-out states. Each menu row carries its position as a tag, and
 * onMenuPressed compares that tag with the static indices recorded while the menu was built. The
 * subscription lasts until onDestroyView clears it.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arrow.core.Option;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.CampaignPagerActivity;
import au.com.pelladex.myraa.activities.MyCardPhoneActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.utils.CreateNavigationDataFromRermoteConfigKt;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.NavigationButtonRecyclerViewAdapter;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.MenuItem;
import au.com.pelladex.myraa.viewmodels.MyCardViewModel;
import au.com.pelladex.myraa.views.CardView;
import au.com.pelladex.myraa.views.ChristmasCheerButton;
import au.com.pelladex.myraa.views.CopyrightView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MyCardFragment extends ToolbarFragment {
    /**
     * Emits the current member; an empty Option is shown as the logged-out state.
     */
    @Inject
    Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;

    RecyclerView navigationGrid;

    @Inject
    NavigationController navigationController;

    @Inject
    FirebaseAnalytics analyticsTracker;

    CardView cardView;

    LinearLayout loggedInView;

    View notLoggedInView;

    View barcodeView;

    TextView barcode;

    TextView barcodeText;

    View campaignButtonView;

    ChristmasCheerButton christmasCheerButton;

    @Inject
    FirebaseRemoteConfig config;

    /**
     * onDestroyView clears this container rather than disposing it, so it still accepts the
     * subscription made when the view is created again.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    /**
     * Set from the remote-config menu in onCreateContentView and read by onMenuPressed. They are
     * static, so every instance of this fragment shares them; each menu build resets them to -1
     * first, so an entry missing from the config matches no row.
     */
    private static int PHONE_INDEX = 0;
    private static int SAVING_INDEX = 1;
    private static int TERMS_INDEX = 0;
    private MenuItem[] loggedInViewSettings;
    /**
     * Holds only the most recent target; the list below keeps all of them reachable.
     */
    private Target target;
    /**
     * Picasso keeps only weak references to targets, so this list holds each target until its
     * bitmap arrives.
     */
    private final List<Target> targets = new ArrayList<>();
    /**
     * Entry whose URL onTermsPressed opens; it is set when a row titled as terms and conditions is
     * built.
     */
    private MenuItem termsItem;
    private ChristmasCheerViewModel christmasCheerViewModel;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_card, container, false);
        ButterKnife.bind(this, view);

        // The barcode is drawn as text in the bundled Code 128 font at 60dp, so configureViews
        // only has to set the encoded string.
        barcode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "code128.ttf"));
        barcode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        loggedInViewSettings = MyRAARemoteConfig.myCardSettings(config);

        // The view model is scoped to the activity, so other users in the same activity share this
        // campaign state.
        christmasCheerViewModel = new ViewModelProvider(requireActivity()).get(ChristmasCheerViewModel.class);
        Boolean isActive = christmasCheerViewModel.campaignIsActive();
        campaignButtonView.setVisibility(isActive ? View.VISIBLE : View.GONE);
        if (isActive) {
            // Observed with the view lifecycle owner, so updates stop when this view is destroyed,
            // and the next view registers its own observer.
            christmasCheerViewModel.unopenedItemCount().observe(getViewLifecycleOwner(), integer -> christmasCheerButton.setUnopenedCount(integer));
        }

        PHONE_INDEX = SAVING_INDEX = TERMS_INDEX = -1;
        // Drops targets from an earlier view so that the list holds only this menu's loads.
        targets.clear();
        if (loggedInViewSettings != null) {
            int index = 0;
            for(final MenuItem item : loggedInViewSettings) {
                // Each row is inflated without a parent and added to loggedInView further down.
                TextView loggedInItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_menu, null);

                final String imageUrl = item.getIcon();
                final String title = item.getTitle();

                // The tag is the row's position among rows that have a title; entries without a
                // title build no row and do not advance index. Example: entries [Phone, untitled,
                // Terms] give tags 0 and 1, so TERMS_INDEX becomes 1.
                loggedInItem.setTag(index);

                if (title != null) {
                    // Titles are matched against string resources, ignoring case. A title that
                    // matches none still becomes a row, but tapping it reaches no branch in
                    // onMenuPressed.
                    if (title.equalsIgnoreCase(this.getString(R.string.mycard_phone))) {
                        PHONE_INDEX = index;
                        loggedInItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_call,0,R.drawable.icon_chevron, 0);

                    } else if (item.getTitle().equalsIgnoreCase(this.getString(R.string.mycard_my_savings))) {
                        SAVING_INDEX = index;
                        loggedInItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_icon_mysavings,0,R.drawable.icon_chevron, 0);

                    } else if (item.getTitle().equalsIgnoreCase(this.getString(R.string.mycard_terms_and_conditions))) {
                        TERMS_INDEX = index;
                        termsItem = item;
                        loggedInItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_termsandconditions,0,R.drawable.icon_chevron, 0);
                    }

                    // Load image url for icon and set it to the menu button
                    if (imageUrl != null & URLUtil.isValidUrl(imageUrl)) {
                        target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                loggedInItem.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(loggedInItem.getResources(), bitmap), null, loggedInItem.getResources().getDrawable(R.drawable.icon_chevron), null);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) { }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) { }
                        };

                        targets.add(target);
                        MyRAAUtils.picassoInstance(getContext()).load(imageUrl).into(target);
                    }

                    loggedInItem.setText(title);
                    loggedInItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMenuPressed(view);
                        }
                    });

                    loggedInView.addView(loggedInItem);
                    index++;
                }
            }
        }

        //Add copyright view
        CopyrightView copyrightView = new CopyrightView(getContext());
        // The footer is built after the loop and appended last, so it follows every menu row; its
        // image is set only when the remote URL is valid.
        copyrightView.setText(MyRAARemoteConfig.copyrightText(config));

        String imageUrl = MyRAARemoteConfig.associationImage(config);
        if (imageUrl != null && URLUtil.isValidUrl(imageUrl)) {
            copyrightView.setImage(imageUrl);
        }

        loggedInView.addView(copyrightView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Toolbar toolbar, Bundle savedInstanceState) {
        super.onViewCreated(view, toolbar, savedInstanceState);
        toolbar.setLogo(R.drawable.raa_logo);
        toolbar.setTitle("");
        toolbar.setContentDescription("RAA Logo");
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Each tile click first pops the back stack down to this fragment, keeping it, so tile
        // destinations replace one another instead of stacking; it then navigates by the tile's
        // identifier.
        NavigationButtonRecyclerViewAdapter adapter = new NavigationButtonRecyclerViewAdapter(getContext(), (data) -> {
            NavController navController = FragmentKt.findNavController(MyCardFragment.this);
            navController.popBackStack(R.id.myCardFragment, false);

            // An identifier not listed here leads nowhere, but the screen view below is still
            // logged.
            switch (data.getIdentifier()) {
                case "savings":
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToMySavingsActivity());
                    break;
                case "comps":
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToCompetitionGridFragment());
                    break;
                case "deals":
                    // The slug comes from the hosting activity's intent and is null when that
                    // extra is absent; it is passed on to the deals destination unchanged.
                    String extra = getActivity().getIntent().getStringExtra("EXTRA_OFFER_CATEGORY_SLUG");
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToDealsFragment(extra));
                    break;
                case "roadservice":
                    Tracking.logEvent(analyticsTracker, "Roadside_Tile_Pressed");
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToRoadServiceContainerFragment());
                    break;
                case "contact":
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToContactUsActivity());
                    break;
                case "more":
                    FragmentKt.findNavController(MyCardFragment.this)
                            .navigate(MyCardFragmentDirections.actionMyCardFragmentToMoreFragment());
                    break;
            }

            // Logging is skipped when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                Tracking.logScreenView(analyticsTracker, data.getTrackingScreenName());
            }
            // The adapter takes a Kotlin function, so the lambda must return Unit.
            return Unit.INSTANCE;
        });

        // Nested scrolling is off, so the grid does not scroll on its own inside its parent.
        navigationGrid.setNestedScrollingEnabled(false);
        navigationGrid.setLayoutManager(new GridLayoutManager(getContext() , 2));
        navigationGrid.setAdapter(adapter);
        // Tiles come from remote config and are set after the layout manager and the adapter are
        // attached.
        adapter.setButtons(CreateNavigationDataFromRermoteConfigKt.createNavigationDataFromRemoteConfig(config));
    }

    protected ApplicationComponent applicationComponent() {
        return Application.getApplicationComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // lifecycle callback reads them.
        applicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each emission runs configureViews again, so logging in or out while the screen is shown
        // switches the views. An error is only logged, and it ends the subscription.
        compositeSubscription.add(
                memberDetailsViewModelObservable.subscribe(
                        memberDetailsViewModelOption -> configureViews(memberDetailsViewModelOption.orNull()),
                        error -> Log.e(MyCardFragment.class.getName(), "Error getting member detailsState", error)
                )
        );
    }

    private void configureViews(MemberDetailsViewModel memberDetailsViewModel) {
        // A null model, which comes from an empty Option, is treated as logged out.
        boolean isLoggedIn = (memberDetailsViewModel != null);
        if (isLoggedIn) {
            notLoggedInView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
            barcodeView.setVisibility(View.VISIBLE);
            MyCardViewModel.configureCardViewWithMemberDetails(cardView, memberDetailsViewModel);

            // The number shown is derived from the membership number. The barcode field gets an
            // encoded form of it for the Code 128 font, while barcodeText and the accessibility
            // label show the plain number.
            final String barcodeNumberString = MyRAAUtils.getBarcodeNumber(memberDetailsViewModel.getMembershipNumber(), getActivity());
            barcode.setText(MyRAAUtils.encodeBarcodeNumberString(barcodeNumberString));
            barcodeText.setText(barcodeNumberString);
            barcodeView.setContentDescription("Barcode, " + barcodeNumberString);
            cardView.setLoggedIn(true);
        } else {
            loggedInView.setVisibility(View.GONE);
            notLoggedInView.setVisibility(View.VISIBLE);
            barcodeView.setVisibility(View.GONE);
            cardView.setLoggedIn(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.logScreenView(analyticsTracker, "myCard");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeSubscription.clear();
    }

    /**
     * Public so that the view binder's click handler can call it.
     */
    public void onLoginPressed(View v) {
        Tracking.logEvent(analyticsTracker, "Login_Pressed");
        navigationController.startLoginActivity(getActivity());
    }

    public void onChristmasCheerClicked(View v) {
        Tracking.logCampaignButtonPressed(analyticsTracker, "Christmas Cheer");
        startActivity(new Intent(getActivity(), CampaignPagerActivity.class));
    }

    private void onMenuPressed(View view) {
        // The tag was stored as a boxed Integer in onCreateContentView and is unboxed here.
        final int index = (int) view.getTag();

        // Checks run in the order terms, savings, phone; an unset index stays -1 and never
        // matches, because tags start at 0.
        if (index == TERMS_INDEX) {
            onTermsPressed();
        } else if (index == SAVING_INDEX) {
            onSavingsPressed();
        } else if (index == PHONE_INDEX) {
            onPhonePressed();
        }
    }

    private void onPhonePressed() {
        Tracking.logEvent(analyticsTracker, "Register_Pressed");
        Intent phone = new Intent(getActivity(), MyCardPhoneActivity.class);
        startActivity(phone);
    }

    private void onSavingsPressed() {
        Tracking.logEvent(analyticsTracker, "MySavings_Pressed");
        Intent i = new Intent(getActivity(), MySavingsActivity.class);
        startActivity(i);
    }

    private void onTermsPressed() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("TITLE", getString(R.string.title_terms_and_conditions));

        // Without a valid URL the activity still starts, carrying only the title extra.
        String termsUrl = termsItem.getUrl();
        if (termsUrl != null && URLUtil.isValidUrl(termsUrl)) {
            intent.putExtra("URL", termsUrl);
        }

        startActivity(intent);
    }

}
