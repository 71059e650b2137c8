/*
 * Hosts the navigation graph and turns intent extras into navigation. A road-service job id is
 * handled both at first creation and on later intents. A screen extra for competitions or deals is
 * handled only on later intents, and only when no job id was acted on. Back presses go first to
 * the fragment on screen and reach the default handling only if that fragment does not consume
 * them. startRoadServiceJob builds the intent that delivers a job id.
 */
package au.com.pelladex.myraa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRootFragment;
import au.com.pelladex.myraa.utils.BackPressIntercepter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;

public class MainActivity extends MyRAABaseActivity {

    Toolbar toolbar;
    AppBarLayout appBar;

    /**
     * Extra whose value chooses the target screen. It is compared with the two screen constants
     * below.
     */
    public static final String EXTRA_SCREEN = "EXTRA_SCREEN";
    public static final String EXTRA_OFFER_CATEGORY_SLUG = "EXTRA_OFFER_CATEGORY_SLUG";

    public static final String EXTRA_SCREEN_COMPETITIONS = "EXTRA_SCREEN_COMPETITIONS";
    public static final String EXTRA_SCREEN_DEALS = "EXTRA_SCREEN_DEALS";
    /**
     * Extra carrying a road-service job id. It takes precedence over the screen extra.
     */
    public static final String EXTRA_ROAD_SERVICE_JOB_ID = "EXTRA_ROAD_SERVICE_JOB_ID";

    @Inject FirebaseRemoteConfig config;
    @Inject Session session;
    @Inject
    FirebaseAnalytics analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        applicationComponent().inject(this);

        // Skipped on recreation, so rotating the device does not repeat the navigation.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    /**
     * Returns true only when it navigated to the road-service screen. A null intent, a missing job
     * id or a missing host fragment all return false, so onNewIntent falls through to the screen
     * extra.
     */
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        // If a road service job was requested, show it.
        if(intent.hasExtra(EXTRA_ROAD_SERVICE_JOB_ID)) {
            NavHostFragment myNavHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if(myNavHostFragment != null) {
                NavController navController = myNavHostFragment.getNavController();
                navController.navigate(R.id.roadServiceContainerFragment, RoadServiceRootFragment.Companion.createArgs(intent.getStringExtra(EXTRA_ROAD_SERVICE_JOB_ID)));
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When an intent carries both a job id and a screen extra and the job is shown, the screen
        // extra is ignored.
        if(handleIntent(intent)) {
            return;
        }

        // Here we check to see if we have a screen we should be directing the user to.
        if(intent.hasExtra(EXTRA_SCREEN)) {
            String screen = intent.getStringExtra(EXTRA_SCREEN);

            NavHostFragment myNavHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if(myNavHostFragment != null) {
                NavController navController = myNavHostFragment.getNavController();
                NavDestination currentDestination = navController.getCurrentDestination();
                if(screen.equals(EXTRA_SCREEN_COMPETITIONS)) {
                    // No navigation happens when the target is already showing, so repeated
                    // intents do not stack copies of it.
                    if(currentDestination == null || currentDestination.getId() != R.id.competitionGridFragment) {
                        // Pops back to the card screen and keeps it. For example, a stack of card
                        // then deals then detail becomes card then competitions.
                        navController.popBackStack(R.id.myCardFragment, false);
                        navController.navigate(R.id.competitionGridFragment);
                    }
                } else if(screen.equals(EXTRA_SCREEN_DEALS)) {
                    if(currentDestination == null || currentDestination.getId() != R.id.dealsFragment) {
                        navController.popBackStack(R.id.myCardFragment, false);

                        // A bundle is always passed, and it stays empty when no category slug is
                        // given.
                        Bundle bundle = new Bundle();
                        if(intent.hasExtra(EXTRA_OFFER_CATEGORY_SLUG)) {
                            String categorySlug = intent.getStringExtra(EXTRA_OFFER_CATEGORY_SLUG);

                            if(categorySlug != null) {
                                // Stored under a different key than the intent extra it came from.
                                bundle.putString("EXTRA_CATEGORY_SLUG", categorySlug);
                            }
                        }
                        navController.navigate(R.id.dealsFragment, bundle);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination the host is showing now.
        Fragment currentFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        // The intercepter returns true when it consumed the press, and then nothing else happens.
        if (currentFragment instanceof BackPressIntercepter && ((BackPressIntercepter) currentFragment).onBackPressed()) {
            // do nothing
        } else {
            // back press not handled by the current fragment - pass it on to superclass.
            super.onBackPressed();
        }
    }

    public static void startRoadServiceJob(String jobId, Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra(EXTRA_ROAD_SERVICE_JOB_ID, jobId);
        // With SINGLE_TOP, an existing MainActivity at the top receives the job through
        // onNewIntent instead of a new instance being created. NEW_TASK lets callers that are not
        // activities start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

}
