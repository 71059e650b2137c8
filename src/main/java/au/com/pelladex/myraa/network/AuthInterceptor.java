/*
 * Attaches bearer tokens to outgoing OkHttp requests and retries once when the server refuses
 * them. intercept sends every request through the AppAuth path. That path takes a fresh access
 * token from the Session and proceeds; on a 401 or 403 it asks the Session for a token again and
 * repeats the request. A second, legacy path reads stored tokens, posts the refresh credentials to
 * loginURL through the same chain, stores the tokens parsed from the reply and retries. Both paths
 * share the Session and GsonConverter.
 */
package au.com.pelladex.myraa.network;

import android.util.Log;

import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.model.AuthResponse;
import au.com.pelladex.myraa.network.model.Credentials;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.openid.appauth.AuthorizationException;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class AuthInterceptor implements Interceptor {

    /**
     * Source of both the AppAuth access token and the stored legacy token pair; the legacy path
     * writes new tokens back into it.
     */
    Session session;

    /**
     * Endpoint that refreshLegacyAuth posts credentials to.
     */
    private final HttpUrl loginURL;

    private final GsonConverter gsonConverter;

    public AuthInterceptor(Session session, HttpUrl loginURL, GsonConverter gsonConverter) {
        this.session = session;
        this.loginURL = loginURL;
        this.gsonConverter = gsonConverter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return appAuthInterceptor(chain);
    }

    private Response versionOneInterceptor(Chain chain) throws IOException {
        Request request = chain.request();
        if (session.getLegacyAccessTokenPref() != null) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + session.getLegacyAccessTokenPref())
                    .build();
        }
        Log.d(AuthInterceptor.class.getName(), "Doing request: " + request);
        Response response = chain.proceed(request);

        // Only 401 and 403 trigger a refresh; every other status, including server errors, is
        // returned as it came.
        if ((response.code() == 403 || response.code() == 401)) {
            Log.e(AuthInterceptor.class.getName(), "Auth token expired", new Throwable(response.message()));
            //if we have a refresh
            if (session.getLegacyRefreshTokenPref() != null) {
                // The refused response is replaced in every branch below, so its body is closed.
                if (response.body() != null) {
                    response.body().close();
                }
                //and refresh token
                Response serialResp = refreshLegacyAuth(chain, request, session.getLegacyAccessTokenPref());
                // Only a 200 login reply is parsed; any other status is handed back to the caller
                // in place of the refused response.
                if (serialResp.code() == 200) {
                    try {
                        // Adapts the OkHttp body to Retrofit's TypedInput so the GsonConverter can
                        // read it into an AuthResponse.
                        AuthResponse authResponse = (AuthResponse) gsonConverter.fromBody(
                                new TypedInput() {
                                    @Override
                                    public String mimeType() {
                                        return serialResp.body().contentType().toString();
                                    }

                                    @Override
                                    public long length() {
                                        try {
                                            return serialResp.body().contentLength();
                                        } catch (IOException e) {
                                            // An unreadable length is reported as 0 rather than
                                            // failing the conversion.
                                            return 0;
                                        }
                                    }

                                    @Override
                                    public InputStream in() throws IOException {
                                        return serialResp.body().byteStream();
                                    }
                                },
                                AuthResponse.class);

                        final String newToken = authResponse.getAuthToken();
                        final String newRefreshToken = authResponse.getRefreshToken();

                        // Tokens are stored before the retry, so later requests use them even if
                        // the retry fails.
                        session.updateLegacyTokens(newToken, newRefreshToken);

                        final Request newRequest = request.newBuilder()
                                .addHeader("Authorization", "Bearer " + newToken)
                                .build();

                        response = chain.proceed(newRequest);

                    } catch (ConversionException e) {
                        // If the login body cannot be parsed, the login response itself is
                        // returned and no tokens are stored.
                        return serialResp;
                    }
                } else {
                    return serialResp;

                }
            }
        }
        return response;
    }

    private Response appAuthInterceptor(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = null;
        try {
            // If the Session cannot produce a token, the request still goes out without an
            // Authorization header, and the server's reply decides what happens next.
            accessToken = session.getFreshAccessTokenBlocking();
        } catch (AuthorizationException e) {
            // do nothing
        }

        if (accessToken != null) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .build();
        }
        Log.d(AuthInterceptor.class.getName(), "Doing request: " + request);
        Response response = chain.proceed(request);
        if (response.code() != 403 && response.code() != 401) {
            return response;
        }

        Log.e(AuthInterceptor.class.getName(), "Auth token expired", new Throwable(response.message()));

        try {
            // The new token is fetched before the refused body is closed, so if fetching fails the
            // original response is returned still readable.
            accessToken = session.getFreshAccessTokenBlocking();
            if (response.body() != null) {
                response.body().close();
            }
            // header() replaces any Authorization header already set, so the retry carries exactly
            // one token. The retry's response is returned whatever its status, so a request is
            // tried at most twice.
            return chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build());
        } catch (AuthorizationException e) {
            Log.e(AuthInterceptor.class.getName(), "failed to refresh token", e);
        }

        return response;
    }

    /**
     * Force a network request to get a new auth token.
     *
     * @param refreshToken
     * @return the response of the login endpoint
     */
    private Response refreshLegacyAuth(Chain chain, Request request, final String refreshToken) throws IOException {
        Credentials creds = new Credentials();
        creds.setRefreshToken(refreshToken);

        TypedOutput typedOutput = gsonConverter.toBody(creds);
        // Buffers the serialized credentials so they can be sent as an OkHttp request body; the
        // buffer is presized from the converter's reported length.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) typedOutput.length());
        typedOutput.writeTo(bos);

        // FORCE_NETWORK stops a cached login reply from being returned in place of a fresh token
        // exchange.
        Request serialRequest = new Request.Builder().url(loginURL)
                .post(RequestBody.create(MediaType.parse(typedOutput.mimeType()), bos.toByteArray()))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        Response serialResponse = chain.proceed(serialRequest);
        return serialResponse;
    }

}
