/*
 * Records when the en-route state started for one job, and reports whether more than three minutes
 * have passed since then.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails
import java.util.Date

data class RoadServiceEnrouteStartTime(
    val jobId: String,
    val startTime: Date
) {
    fun getTimeSince(job: RoadsideJobDetails) : Long {
        if(jobId != job.appJobId){
            // A different job ID returns Long.MIN_VALUE, which makes canShowEnroute false.
            return Long.MIN_VALUE
        }
        val dateDiff = Date().time - startTime.time
        return dateDiff
    }

    fun canShowEnroute(job: RoadsideJobDetails): Boolean {
        return getTimeSince(job) > 180_000
    }
}
