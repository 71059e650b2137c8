/*
 * Adds road service auth headers to every outgoing request and retries once with a fresh token
 * after a 401 or 403. The client id goes in a Basic header, the current access token goes in as
 * Bearer, and the token's JWT subject goes in as b2cguid. A failed response is logged to analytics
 * before any retry. If the token refresh throws, the original failing response is returned.
 */
package au.com.pelladex.myraa.network.api

import android.util.Log

import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.Session

import com.auth0.android.jwt.JWT
import com.google.firebase.analytics.FirebaseAnalytics

import net.openid.appauth.AuthorizationException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RoadServiceAuthInterceptor(
    val session: Session,
    val analyticsTracker: FirebaseAnalytics,
    val roadsideApiClientId : String
):Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val token =  session.accessToken
        // With no token nothing is decoded, so the b2cguid header is left off.
        val decode : JWT? = token?.let { JWT(it) }

        val builder : Request.Builder = chain.request()
            .newBuilder()
            .addHeader("X-auth", "Basic $roadsideApiClientId")
            .addHeader("Authorization", "Bearer $token")
        decode?.let{
            builder.addHeader("b2cguid", it.subject ?: "")
        }
        val r = builder.build()

        var response = chain.proceed(r)
        if (!response.isSuccessful) {
            Tracking.logRoadServiceError(analyticsTracker, "Request failed for '${r.url()}', error code ${response.code()}")
        }

        if (response.code() == 403 || response.code() == 401) {
            try {
                // This blocks the network thread until a fresh token arrives, and only
                // AuthorizationException is caught here.
                val authToken = session.getFreshAccessTokenBlocking()
                val jwt = JWT(authToken)
                // Replace the stale headers rather than appending duplicates
                val request = r
                    .newBuilder()
                    .header("Authorization", "Bearer $authToken")
                    .header("b2cguid", jwt.subject ?: "")
                    .build()
                // The first response is closed before the retry so that its connection and body
                // are released.
                response.close()
                response = chain.proceed(request)
            } catch (e: AuthorizationException) {
                Log.e(RoadServiceAuthInterceptor::class.java.simpleName, "Failed to get token", e)
            }
        }

        return response
    }

}
