/*
 * Declares one endpoint in the older callback-style Retrofit API, with the Authorization header
 * passed on each call.
 */
package au.com.pelladex.myraa.network.api

import retrofit.Callback
import retrofit.client.Response
import retrofit.http.GET
import retrofit.http.Header

interface TestApiService {
    @GET("/api/services/Version")
    fun testEndpoint(@Header("Authorization") token: String, callback: Callback<Response>)
}
