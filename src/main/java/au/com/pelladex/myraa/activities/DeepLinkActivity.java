/*
 * Routes an incoming deep link to the matching screen and then closes itself without showing any
 * layout of its own. An appJobID query parameter is handled first by passing it to MainActivity;
 * otherwise the first path segment selects the link type, and most types build a back stack
 * through TaskStackBuilder with MainActivity below the target screen. The private helpers read
 * path segments and query parameters from the launching intent's data URI, giving an empty list or
 * null when there is none. Any exception thrown while routing falls back to MainActivity with an
 * error toast.
 */
package au.com.pelladex.myraa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import au.com.pelladex.myraa.R;

import java.util.Collections;
import java.util.List;

public class DeepLinkActivity extends AppCompatActivity {

    private static final String TAG = "DeepLinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // appJobID takes precedence over the path: when present, only startRoadServiceJob runs
            // and the path is never inspected, though finish at the end still runs.
            String appJobId = getDeepLinkQueryParameter("appJobID");

            if (appJobId != null) {
                MainActivity.startRoadServiceJob(appJobId, this);
            } else {
                List<String> pathSegments = getPathSegments();
                // The first path segment names the link type; an empty list, such as a URI with no
                // path, yields null and sends the user home.
                String deepLinkType = pathSegments.size() > 0 ? pathSegments.get(0) : null;

                // Intents are added to the builder in order, so MainActivity sits underneath the
                // target and Back from the target returns to it.
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                Intent startTargetActivityIntent = null;

                if (deepLinkType == null) {
                    // No deep link type, take the user to the home page
                    startTargetActivityIntent = new Intent(this, MainActivity.class);
                } else {
                    switch (deepLinkType) {
                        case "offer":
                            // Deep link to an offer
                            taskStackBuilder.addNextIntent(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            // A non-numeric offerId makes Long.parseLong throw, which lands in the
                            // catch below; a missing offerId leaves only MainActivity on the
                            // stack.
                            String offerId = getDeepLinkQueryParameter("offerId");
                            if (offerId != null) {
                                startTargetActivityIntent = new Intent(getApplicationContext(), DealsProductActivity.class);
                                startTargetActivityIntent.putExtra("OFFER_ID", Long.parseLong(offerId));
                            }
                            break;

                        case "competition":
                            // Deep link to a competition
                            taskStackBuilder.addNextIntent(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            Long competitionId = getCompetitionId();
                            // -1 is the sentinel from getCompetitionId for an absent or unparsable
                            // id, in which case only MainActivity is started.
                            if (competitionId != -1) {
                                startTargetActivityIntent = new Intent(getApplicationContext(), CompetitionActivity.class);
                                startTargetActivityIntent.putExtra("competitionId", competitionId);
                                // autoEnter defaults to false when the parameter is absent.
                                startTargetActivityIntent.putExtra("autoEnter", getIntent().getData().getBooleanQueryParameter("autoEnter", false));
                            }
                            break;

                        case "offerCategory":
                            // Deep into the offer categories tab with optional slug parameter
                            String offerCategorySlug = getDeepLinkQueryParameter("categorySlug");
                            // Unlike the other types, this one skips the task stack and starts
                            // MainActivity directly, so it must finish and return itself, because
                            // the return skips the finish at the end.
                            startTargetActivityIntent = new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startTargetActivityIntent.putExtra("EXTRA_SCREEN", "EXTRA_SCREEN_DEALS");
                            if (offerCategorySlug != null) {
                                startTargetActivityIntent.putExtra("EXTRA_OFFER_CATEGORY_SLUG", offerCategorySlug);
                            }
                            startActivity(startTargetActivityIntent);
                            finish();
                            return;

                        case "christmasCheer":
                            taskStackBuilder.addNextIntent(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            String campaignDay = getDeepLinkQueryParameter("day");
                            if (campaignDay != null) {
                                // The day value must be an integer string; anything else throws
                                // from Integer.parseInt and falls back through the catch.
                                startTargetActivityIntent = CampaignPagerActivity.Companion.intent(getApplicationContext(), Integer.parseInt(campaignDay));
                            }
                            break;

                        default:
                            Log.e(TAG, "Unknown deep link: " + deepLinkType + " or no query param. Falling back to main activity.");
                            startTargetActivityIntent = new Intent(this, MainActivity.class);
                            break;
                    }
                }

                // The target stays null when a required parameter was missing; the stack is still
                // started, holding only MainActivity.
                if (startTargetActivityIntent != null) {
                    taskStackBuilder.addNextIntent(startTargetActivityIntent);
                }

                taskStackBuilder.startActivities();
            }

        } catch (Exception e) {
            Log.e(TAG, "Unknown deep link or no query param. Falling back to main activity.", e);
            Toast.makeText(this, R.string.deep_link_error, Toast.LENGTH_SHORT).show();
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntent(new Intent(this, MainActivity.class));
            taskStackBuilder.startActivities();
        }

        // Runs on every path except offerCategory, which already finished and returned.
        finish();
    }

    /**
     * Returns an empty list rather than null when there is no intent or data, so callers can check
     * size directly.
     */
    private List<String> getPathSegments() {
        List<String> pathSegments = Collections.emptyList();
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            pathSegments = intent.getData().getPathSegments();
        }
        return pathSegments;
    }

    private String getDeepLinkQueryParameter(String queryParameterName) {
        String queryParameterContent = null;
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            queryParameterContent = intent.getData().getQueryParameter(queryParameterName);
        }
        return queryParameterContent;
    }

    /**
     * The query parameter wins; otherwise the last path segment is used, but only when there are
     * at least two segments, because the first one is the link type. For a path of competition/42
     * the segments are competition and 42, giving 42; a path of just competition gives -1.
     * Unparsable text is logged and also gives -1.
     */
    private Long getCompetitionId() {
        String id = getDeepLinkQueryParameter("competitionId");
        if (id == null){
            List<String> pathSegments = getPathSegments();
            if (pathSegments.size() > 1){
                id = pathSegments.get(pathSegments.size() - 1);
            }
        }
        if(id != null){
            try {
                return Long.parseLong(id);
            } catch (NumberFormatException ex) {
                Log.e(DeepLinkActivity.class.getName(), "Competition id could not be parsed as Long", ex);
            }
        }
        return -1L;
    }
}
