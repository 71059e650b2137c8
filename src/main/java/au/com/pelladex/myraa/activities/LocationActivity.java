/*
 * Shows the locations list for one offer's partner. It reads the offer id from the launching
 * intent and waits for the first offer result that getOfferById derives from the injected stream.
 * It then titles the toolbar with the partner's name and adds a LocationsListFragment for the
 * partner id. A missing offer or an error closes the screen, and the subscription is disposed in
 * onDestroy.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.LocationsListFragment;
import au.com.pelladex.myraa.viewmodels.OfferDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.OfferViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * The locations of the partner of the offer given in OFFER_ID.
 */
public class LocationActivity extends MyRAABaseActivity {
    @Inject Observable<OfferResultViewModel> offersResultObservable;

    private Disposable offerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.locations_title);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);
        // Injection has to run before offersResultObservable is read below, or the field is still
        // null.
        applicationComponent().inject(this);

        // -1 is passed on when the intent carries no OFFER_ID.
        long offerId = getIntent().getLongExtra(DealsProductActivity.OFFER_ID, -1L);
        // Only the first emission is taken, so later changes to the offer neither retitle the
        // screen nor swap the fragment.
        offerDisposable = OfferDataStoreViewModel.getOfferById(offerId, offersResultObservable)
                .firstElement()
                .subscribe(option -> {
                    OfferViewModel offer = option.orNull();
                    if (offer == null) {
                        finish();
                        return;
                    }
                    toolbar.setTitle(offer.getPartner().getName());
                    // After a recreation the fragment manager already holds the restored fragment,
                    // so a new one is added only when the container is empty.
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, LocationsListFragment.newInstance(offer.getPartnerID()))
                                .commit();
                    }
                }, error -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        offerDisposable.dispose();
    }
}
