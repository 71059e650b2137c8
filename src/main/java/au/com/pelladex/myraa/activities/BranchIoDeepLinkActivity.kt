/*
 * Receives a Branch deep link and routes the user. A valid roadside-tracking link is logged as an
 * analytics event and forwarded to MainActivity with its job id. A Branch error, an exception or
 * any other link sends the user to LaunchActivity instead. In each case the activity finishes
 * itself once the session callback has run.
 */
package au.com.pelladex.myraa.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import au.com.pelladex.myraa.base.MyRAABaseActivity
import au.com.pelladex.myraa.utils.MyRAAAnalyticsHelper

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

class BranchIoDeepLinkActivity : MyRAABaseActivity() {
    public override fun onStart() {
        super.onStart()
        val branch = Branch.getInstance()
        // The session starts on every onStart with the current intent's data, and the route is
        // chosen only inside this callback.
        branch.initSession(object : Branch.BranchReferralInitListener {
            override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                try {
                    if (error == null){
                        // Expected deep link path: /trackRSA/<jobId>
                        // segment[0] = trackRSA
                        val deepLink: Uri = Uri.parse(referringParams?.optString("\$deeplink_path"))
                        val segments: MutableList<String> = deepLink.pathSegments;

                        // Exactly two segments are required. For example, /trackRSA/123 passes,
                        // while /trackRSA or /trackRSA/123/x fail and fall through to
                        // LaunchActivity.
                        val isValid = segments.size == 2 && segments[0] == "trackRSA" && !segments[1].isEmpty()

                        if (isValid) {
                            segments[1].let {
                                // Analytics
                                val bundle = Bundle()
                                bundle.putString("jobId", it)
                                bundle.putString("linkType", "sms")
                                MyRAAAnalyticsHelper.logEvent(this@BranchIoDeepLinkActivity, "Roadside_Tracking_Deep_Link", bundle)

                                // Redirect to main activity
                                val intent = Intent(this@BranchIoDeepLinkActivity, MainActivity::class.java)
                                intent.putExtra("EXTRA_ROAD_SERVICE_JOB_ID", it)
                                startActivity(intent)
                                finish()
                                // Returning here skips the LaunchActivity fallback below, so only
                                // one activity is started.
                                return
                            }
                        }
                    }
                    else{
                        Log.e(BranchIoDeepLinkActivity::class.java.simpleName, "error initialising branch.io" + error?.message)
                    }
                } catch (e:Exception) {
                    Log.e(BranchIoDeepLinkActivity::class.java.simpleName, "error handling branch.io deeplink", e)
                }
                // if we get to here it's invalid
                startActivity(Intent(this@BranchIoDeepLinkActivity, LaunchActivity::class.java))
                finish()

            }
        }, intent.data, this)
    }

    public override fun onNewIntent(intent: Intent) {
        // Replacing the stored intent lets the next onStart pass the new link's data to
        // initSession instead of the old link's data.
        this.intent = intent
        super.onNewIntent(intent)
    }

    /**
     * The empty body means the back key does nothing in this activity.
     */
    public override fun onBackPressed() {
    }
}
