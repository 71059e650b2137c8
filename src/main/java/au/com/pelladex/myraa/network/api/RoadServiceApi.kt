/*
 * Declares the road service endpoints as a Retrofit interface, where each call returns an RxJava
 * Single that emits one parsed body. List endpoints answer with a wrapper object whose single
 * Gson-mapped field holds the list, so callers unwrap it after subscribing. Vehicle lookup takes
 * two calls: first the makes, then the models for one chosen make.
 */
package au.com.pelladex.myraa.network.api

import au.com.pelladex.myraa.network.model.roadservice.CreateJobResponse
import au.com.pelladex.myraa.network.model.roadservice.Event
import au.com.pelladex.myraa.network.model.roadservice.EventType
import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails

import com.google.gson.annotations.SerializedName

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RoadServiceApi {

    @GET("memberEligibility")
    fun getMemberEligibility(): Single<RoadServiceMember>

    @GET("eventTypes")
    fun getEventTypes(): Single<EventTypesResponse>

    @GET("vehicles")
    fun getVehicles(): Single<VehiclesResponse>

    /**
     * Retrofit URL-encodes the make before putting it into the path, so makes with spaces still
     * form a valid URL.
     */
    @GET("vehicles/{make}")
    fun getVehicleModels(@Path("make") make: String): Single<ModelsResponse>

    @POST("event")
    fun createJob(@Body event: Event): Single<CreateJobResponse>

    @GET("events")
    fun getJobs(): Single<EventsResponse>

    /**
     * Tracks a job by its app-side id, such as the one returned in a create-job response.
     */
    @GET("events/track/{appJobId}")
    fun trackEvent(@Path("appJobId") appJobId : String) : Single<RoadsideJobDetails>

    data class EventTypesResponse(
        @SerializedName("EventTypes")
        val eventTypes: List<EventType>
    )

    data class VehiclesResponse(
        @SerializedName("Makes")
        val makes: List<String>
    )

    data class ModelsResponse(
        @SerializedName("Models")
        val models: List<String>
    )

    data class EventsResponse(
        @SerializedName("RoadsideJobs")
        val jobs: List<RoadsideJob>
    )
}
