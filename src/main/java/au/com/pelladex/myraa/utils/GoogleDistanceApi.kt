/*
 * Retrofit interface for the distance matrix JSON endpoint that returns one RxJava result. Origins
 * and destinations are sent as query values through their toString, and the defaults ask for
 * pessimistic traffic departing now, metric units and driving.
 */
package au.com.pelladex.myraa.utils

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleDistanceApi {
    @GET("distancematrix/json")
    fun getDistanceMatrix(
        @Query("origins") origins: GoogleDistanceMatrixLatLng,
        @Query("destinations") destinations: GoogleDistanceMatrixLatLng,
        @Query("key") apiKey: String,
        @Query("traffic_model") trafficModel: String = "pessimistic",
        @Query("departure_time") departureTime: String = "now",
        @Query("unit") units: String = "metric",
        @Query("mode") mode: String = "driving"
    ): Single<DistanceMatrixResponse>
}
