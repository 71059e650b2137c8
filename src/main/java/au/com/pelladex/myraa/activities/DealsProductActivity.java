/*
 * Shows one deal, chosen by the id in the starting intent, and handles the actions a user can take
 * on it. onCreate binds the views, injects dependencies and subscribes to the offers stream
 * narrowed to that id. Each emission that carries the offer fills the screen through
 * configureViews and is kept in offerViewModel, which the click handlers and the share menu read.
 * An emission without the offer forces one datastore refresh, and a later empty one shows an error
 * once the store has stopped refreshing. The subscription is held in compositeSubscription and
 * cleared in onDestroy.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.FavoritesDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.fragments.CardDialogFragment;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.OfferDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.OfferViewModel;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class DealsProductActivity extends MyRAABaseActivity {

    private static final String TAG = DealsProductActivity.class.getSimpleName();

    /**
     * Intent extra key for the deal id; it is read in onCreate and passed on unchanged to
     * LocationActivity.
     */
    public static final String OFFER_ID = "OFFER_ID";
    public static final String IS_CAMPAIGN = "isCampaign";

    /**
     * Replaced with a fresh instance in onCreate before anything is added to it.
     */
    CompositeDisposable compositeSubscription = new CompositeDisposable();

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    View loadingView;
    ImageView offerImage;
    ImageView partnerImage;
    TextView timeframeView;
    TextView bannerTitleView;
    TextView mainTitleView;
    TextView subtitleView;

    ImageButton favouriteToggle;

    TextView bodyView;

    TextView locationsButton;
    View locationsSeparatorLine;

    TextView websiteButton;
    TextView phoneButton;
    MaterialButton callToActionButton;

    LinearLayout callToActionLinks;
    View callToActionLinksPadder;

    /**
     * The injected fields are set by applicationComponent().inject(this) in onCreate, so nothing
     * may use them before that call.
     */
    @Inject
    FavoritesDataStore favoritesDataStore;

    @Inject
    OfferDataStore offerDataStore;

    @Inject
    Observable<OfferResultViewModel> offersResultObservable;

    @Inject
    FirebaseAnalytics analyticsTracker;

    /**
     * Null until an emission carries the offer. toggleFavouritePressed, websitePressed,
     * phonePressed and termsPressed read it directly, so they rely on an offer having been loaded
     * before their views are tapped.
     */
    private OfferViewModel offerViewModel;

    /**
     * Holds -1 when the intent has no OFFER_ID extra, which onCreate treats as an unknown deal.
     */
    private long offerId;

    /**
     * Limits each activity instance to a single forced refresh. Once it is set, further empty
     * emissions only wait for that refresh to finish.
     */
    private boolean triggeredDataStoreRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_product);

        // Must come before the next line, which uses mainTitleView and would otherwise find it
        // null.
        ButterKnife.bind(this);

        ViewCompat.setAccessibilityHeading(mainTitleView, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        compositeSubscription = new CompositeDisposable();

        // Injection has to happen before the analytics call and the subscription below, because
        // both read injected fields.
        applicationComponent().inject(this);

        offerId = getIntent().getLongExtra(DealsProductActivity.OFFER_ID, -1);

        if (offerId != -1) {
            Tracking.logViewOfferEvent(analyticsTracker, offerId);

            final OfferDataStore offerDataStore = this.offerDataStore;
            final Observable<OfferResultViewModel> offersResultObservable = this.offersResultObservable;
            // Results move to the main thread because the subscriber changes views. Example: a
            // first emission without the offer starts a refresh. An empty emission while the store
            // is still refreshing does nothing, and the loading view stays. An empty emission
            // after refreshing ends hides the loading view and shows the error. An emission with
            // the offer shows it instead.
            Disposable disposable = OfferDataStoreViewModel.getOfferById(offerId,
                    offersResultObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(offerOption -> {
                        OfferViewModel offerViewModel = offerOption.orNull();
                        if (offerViewModel == null) {
                            if (!triggeredDataStoreRefresh) {
                                Log.i(TAG, "Triggering a refresh of the datastore to get new data");
                                triggeredDataStoreRefresh = true;
                                offerDataStore.resetRefreshTime();
                                offerDataStore.refreshDataStore();
                            } else if (!offerDataStore.isRefreshing()) {
                                loadingView.setVisibility(View.GONE);
                                showErrorAndFinish();
                            }
                        } else {
                            loadingView.setVisibility(View.GONE);
                            this.offerViewModel = offerViewModel;
                            configureViews(offerViewModel);
                        }
                    }, e -> {
                        // Any stream error ends the screen the same way a missing deal does.
                        Log.e(DealsProductActivity.class.getName(), "Error in offer observable", e);
                        showErrorAndFinish();
                    });
            compositeSubscription.add(disposable);
        } else {
            showErrorAndFinish();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the only way out is the confirm
     * button, which finishes the activity.
     */
    public void showErrorAndFinish() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_error)
                .setMessage("Unable to find deal")
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_confirm_button, (dialog, which) -> finish())
                .show();
    }

    /**
     * Can run again for each new emission, so anything it builds is cleared first; a null offer
     * leaves the screen unchanged.
     */
    public void configureViews(OfferViewModel offerViewModel) {
        if (offerViewModel != null) {
            this.loadingView.setVisibility(View.GONE);

            MyRAAUtils.loadImageIntoView(this, offerViewModel.getAppImage(), offerImage, AppCompatResources.getDrawable(this, R.drawable.img_deal_unavailable), true);
            MyRAAUtils.loadImageIntoView(this, offerViewModel.getPartner().getAppLogo(), partnerImage, AppCompatResources.getDrawable(this, R.drawable.image_unavailable), true);
            timeframeView.setText(offerViewModel.getAppTimeFrameMessage());
            this.bannerTitleView.setText(offerViewModel.getOffer());
            this.mainTitleView.setText(offerViewModel.getOffer());
            this.subtitleView.setText(offerViewModel.getAppSplash());
            this.bodyView.setText(Html.fromHtml(offerViewModel.getDetails()));
            this.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
            this.favouriteToggle.setSelected(offerViewModel.isFavorited());

            // Website and phone buttons are enabled only when the partner has a non-null,
            // non-empty value for them.
            websiteButton.setEnabled(offerViewModel.getPartner().getWebsite() != null && !offerViewModel.getPartner().getWebsite().isEmpty());
            phoneButton.setEnabled(offerViewModel.getPartner().getPhone() != null && !offerViewModel.getPartner().getPhone().isEmpty());

            // The locations button and its separator line are shown or hidden together, so no
            // stray divider remains when the partner has no locations.
            boolean hasLocations = (offerViewModel.getPartner().getLocations() != null && !offerViewModel.getPartner().getLocations().isEmpty());
            locationsButton.setVisibility(hasLocations ? View.VISIBLE : View.GONE);
            locationsSeparatorLine.setVisibility(hasLocations ? View.VISIBLE : View.GONE);

            // Clearing the links and hiding the padder first keeps a repeat call from stacking
            // duplicate link views.
            callToActionLinks.removeAllViews();
            callToActionLinksPadder.setVisibility(View.GONE);

            List<OfferViewModel.CallToAction> callToActionList = offerViewModel.getCallToAction();
            // With no calls to action, the main button's text is not touched and a tap opens the
            // member card dialog. Example: three entries put the first entry's copy on the main
            // button and add two link views below it, in list order.
            if (callToActionList.isEmpty()) {
                callToActionButton.setOnClickListener(this::showCardPressed);
            } else {
                callToActionLinksPadder.setVisibility(View.VISIBLE);
                Iterator<OfferViewModel.CallToAction> callToActionIterator = callToActionList.iterator();

                // The first call to action takes over the main button, the rest become links below it
                OfferViewModel.CallToAction buttonCallToAction = callToActionIterator.next();
                callToActionButton.setText(buttonCallToAction.copy);
                // Resource 0 clears the MaterialButton icon so only the call-to-action copy shows.
                callToActionButton.setIconResource(0);
                // The tag carries the entry to callToActionPressed, which reads it back from the
                // clicked view.
                callToActionButton.setTag(buttonCallToAction);
                callToActionButton.setOnClickListener(v -> callToActionPressed(v));

                while (callToActionIterator.hasNext()) {
                    OfferViewModel.CallToAction linkCallToAction = callToActionIterator.next();
                    TextView callToActionView = createCallToActionView(linkCallToAction.copy, callToActionLinks);
                    callToActionLinks.addView(callToActionView);
                    callToActionView.setTag(linkCallToAction);
                    callToActionView.setOnClickListener(v -> callToActionPressed(v));
                }
            }
        }
    }

    /**
     * Serves both the main button and the link views, since each carries its entry in its tag. It
     * logs the entry's copy with the deal id, then hands the entry's url to whichever app handles
     * ACTION_VIEW.
     */
    private void callToActionPressed(View view) {
        OfferViewModel.CallToAction callToAction = (OfferViewModel.CallToAction) view.getTag();

        Bundle extraParams = new Bundle();
        extraParams.putString("title", callToAction.copy);
        extraParams.putLong("offerId", offerId);
        analyticsTracker.logEvent("Deal_External_Link_Pressed", extraParams);

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(callToAction.url)));
    }

    private TextView createCallToActionView(String callToAction, ViewGroup viewGroup) {
        // Inflating against the parent without attaching lets the caller add the view. The layout
        // params are then replaced with full width and wrap-content height, and each view gets a
        // newly generated id.
        TextView buttonView = (TextView) getLayoutInflater().inflate(R.layout.view_call_to_action, viewGroup, false);
        buttonView.setText(callToAction);
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonView.setId(MyRAAUtils.generateViewId());
        return buttonView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_deals_product, menu);
        return true;
    }

    /**
     * Always returns a plain-text send intent with the subject set. Body text is added only when
     * an offer is loaded and its default splash is non-empty, and it is the splash placed directly
     * after the share base string with nothing between them.
     */
    private Intent getShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text_deals));
        if (offerViewModel != null && offerViewModel.getDefaultAppSplash() != null && !offerViewModel.getDefaultAppSplash().isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s", getString(R.string.url_share_offer_base), offerViewModel.getDefaultAppSplash()));
        }
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_share) {
            startActivity(Intent.createChooser(getShareIntent(), "Share with:"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops further emissions from reaching the views of a
        // destroyed activity.
        compositeSubscription.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.logScreenView(analyticsTracker, "dealDetail");
    }

    /**
     * Branches on the favourite state of the offer last emitted, and only the add path is tracked.
     * The toggle's selected state changes only in configureViews, so it follows the next emission
     * rather than the tap itself.
     */
    public void toggleFavouritePressed(View view) {
        if (offerViewModel.isFavorited()) {
            favoritesDataStore.removePartnerIdFromFavourites(offerViewModel.getPartnerID());
        } else {
            Tracking.logAddToFavoritesEvent(analyticsTracker, offerViewModel.getPartnerID());
            favoritesDataStore.addPartnerIdToFavourites(offerViewModel.getPartnerID());
        }
    }

    /**
     * Click handler for the main button when the offer has no calls to action; it logs the deal
     * id, then shows the card dialog under the tag "card".
     */
    public void showCardPressed(View view) {
        Bundle extraParams = new Bundle();
        extraParams.putLong("offerId", offerId);
        analyticsTracker.logEvent("Member_Card_Pressed", extraParams);
        new CardDialogFragment().show(getSupportFragmentManager(), "card");
    }

    /**
     * Passes only the deal id, under the same OFFER_ID key this activity reads.
     */
    public void locationsPressed(View view) {
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra(OFFER_ID, offerId);
        startActivity(intent);
    }

    /**
     * Logs the partner link event, then checks whether any installed app can handle the website
     * Uri; if none can, an error dialog is shown instead of the launch.
     */
    public void websitePressed(View view) {
        Tracking.logViewExternalPartnerLinkEvent(analyticsTracker, offerViewModel.getPartnerID());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offerViewModel.getPartner().getWebsite()));
        // TODO: This isn't an accurate way to get an error intent: This won't actually capture if the URL is bad.
        if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            Log.e(DealsProductActivity.class.getName(), "Error handling view intent for partner.website: " + offerViewModel.getPartner().getWebsite());
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage("Could not verify URL")
                    .setPositiveButton(R.string.dialog_confirm_button, null)
                    .show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Shows the partner number for confirmation first. Dial uses ACTION_DIAL with the trimmed
     * number, which opens the dialer prefilled without placing the call.
     */
    public void phonePressed(View view) {
        new AlertDialog.Builder(this)
                .setMessage(offerViewModel.getPartner().getPhone())
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Dial", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + offerViewModel.getPartner().getPhone().trim()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Hands the offer's terms as HTML, plus a localized title, to WebViewActivity under the TITLE
     * and HTML extra keys.
     */
    public void termsPressed(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TITLE", getString(R.string.title_terms_and_conditions));
        intent.putExtra("HTML", offerViewModel.getTermsAndConditions());
        startActivity(intent);
    }
}
