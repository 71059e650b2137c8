/*
 * String keys for a road service job tracking action and its job id.
 */
package au.com.pelladex.myraa.fragments.roadservice

const val TRACK_ROAD_SERVICE_JOB = "TRACK_ROAD_SERVICE_JOB"
const val EXTRA_TRACKING_JOB_ID = "EXTRA_TRACKING_JOB_ID"
