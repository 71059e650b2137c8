/*
 * Shows a loading screen while remote config and app data load, then moves on to MainActivity.
 * Remote config is loaded through MyRAARemoteConfig; if it emits true the lockout screen is
 * opened, otherwise the injected data refresh Single is awaited with a two-minute timeout, and on
 * error a dialog recreates the activity to retry. While the screen is resumed, the data stores are
 * asked to refresh and a timer updates the loading message every five seconds; onPause stops both.
 * onDestroy clears every subscription held in compositeSubscription.
 */
package au.com.pelladex.myraa.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.data.CompetitionDataStore;
import au.com.pelladex.myraa.data.MemberDetailsDataStore;
import au.com.pelladex.myraa.data.OfferDataStore;
import au.com.pelladex.myraa.data.SavingsDataStore;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;

import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Launch activity shown while data is loaded in the background
 *
 */
public class LaunchActivity extends MyRAABaseActivity {
    /**
     * In milliseconds: the first timer tick arrives after five seconds, then one every five
     * seconds.
     */
    static final long WAITING_DELAY = 5000;
    static final int APP_TOUR_REQUEST_CODE = 10;

    @Inject @Named("dataRefreshObservable") Single<Boolean> dataRefreshObservable;
    @Inject OfferDataStore offerDataStore;
    @Inject CompetitionDataStore competitionDataStore;
    @Inject MemberDetailsDataStore memberDetailsDataStore;
    @Inject SavingsDataStore savingsDataStore;
    @Inject FirebaseRemoteConfig config;
    @Inject Session session;

    CompositeDisposable compositeSubscription = new CompositeDisposable();
    Disposable loadingDisposable;
    TextView loadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        loadingTextView = (TextView) findViewById(R.id.loadingTextView);

        this.compositeSubscription = new CompositeDisposable();

        applicationComponent().inject(this);
        // The data refresh subscription is added to the same composite, so onDestroy disposes it
        // as well as the config subscription.
        compositeSubscription.add(MyRAARemoteConfig.loadRemoteConfig(config, false).subscribe((appLockedOut) -> {
            if(appLockedOut){
                Intent appLockedOutIntent = new Intent(this, AppLockoutActivity.class);
                appLockedOutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(appLockedOutIntent);
            }else{
                // If the Single has not succeeded within two minutes it errors and the dialog
                // branch runs; observeOn puts both handlers on the main thread, where activities
                // can be started and dialogs shown.
                compositeSubscription.add(dataRefreshObservable.timeout(2L, TimeUnit.MINUTES)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                                    // Both intents go in one call, so the tour opens on top with
                                    // MainActivity already underneath it.
                                    if (this.session.getShowTour()) {
                                        // If app needs to show tour then it must start main activity now
                                        startActivities(new Intent[] {new Intent(this, MainActivity.class), new Intent(this, AppTourActivity.class)});
                                    } else {
                                        startActivity(new Intent(this, MainActivity.class));
                                    }
                                    finish();
                                },
                                (error) -> {
                                    Log.e(LaunchActivity.class.getName(), "Error Loading ConfirmDetailsData", error);
                                    // recreate reruns onCreate, restarting the config load and the
                                    // data refresh from the beginning.
                                    new AlertDialog.Builder(this)
                                            .setTitle(R.string.dialog_title_error)
                                            .setMessage(R.string.loading_timeout)
                                            .setCancelable(false)
                                            .setPositiveButton(R.string.dialog_confirm_button, (dialog, whichButton) -> LaunchActivity.this.recreate())
                                            .show();
                                }
                        ));
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the tour request opens MainActivity and closes this screen; any
        // other result leaves it as it is.
        if (requestCode == APP_TOUR_REQUEST_CODE && resultCode == RESULT_OK) {
            // If app tour wants to exit then MainActivity must be started
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume triggers a refresh of each store, paired with stopRequesting in onPause.
        this.offerDataStore.refreshDataStore();
        this.competitionDataStore.refreshDataStore();
        this.memberDetailsDataStore.refreshDataStore();
        this.savingsDataStore.refreshDataStore();

        this.loadingDisposable = Observable.interval(WAITING_DELAY, WAITING_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(interval -> {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null with no active network, which is treated
                    // as disconnected.
                    boolean connected = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());

                    // Ticks count from 0, so ticks 0 and 1 at five and ten seconds always show the
                    // waiting text; the no-connection text can appear from tick 2 at fifteen
                    // seconds.
                    if (interval > 1 && !connected) {
                        loadingTextView.setText(R.string.loading_no_internet_connection);
                    } else {
                        loadingTextView.setText(R.string.loading_waiting);
                    }
                }, error -> Log.e(LaunchActivity.class.getName(), "Error in loadingDisposable", error));
        // Blanks any message left from before a pause; nothing is shown until the first tick five
        // seconds later.
        this.loadingTextView.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.offerDataStore.stopRequesting();
        this.competitionDataStore.stopRequesting();
        this.memberDetailsDataStore.stopRequesting();
        this.savingsDataStore.stopRequesting();

        if (this.loadingDisposable != null) {
            // Stops the timer while paused; the next onResume builds a new one whose count starts
            // again from 0.
            this.loadingDisposable.dispose();
        }
    }

}
