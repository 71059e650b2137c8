/*
 * Adds a stored API key to each outgoing OkHttp request as a header named paramName, when its
 * location is header.
 */
package io.swagger.client.auth;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ApiKeyAuth implements Interceptor {
    private final String location;
    private final String paramName;

    /**
     * Read on every request, so a key changed after registration applies from the next request on.
     */
    private String apiKey;

    public ApiKeyAuth(String location, String paramName) {
        this.location = location;
        this.paramName = paramName;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("header".equals(location)) {
            // addHeader appends, so a request that already has this header ends up with two.
            request = request.newBuilder()
                    .addHeader(paramName, apiKey)
                    .build();
        }
        return chain.proceed(request);
    }
}
