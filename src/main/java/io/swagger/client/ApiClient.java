/*
 * Builds Retrofit services that exchange JSON through Gson with a date adapter, over an OkHttp
 * client, optionally adding an Authorization header to each request. The constructor makes the
 * Gson, client and adapter builder once, and createService builds a new adapter from that shared
 * builder for each service. Authorization interceptors are kept in a map so configureFromOkclient
 * can copy them onto a replacement client. Services already created keep the client they were
 * built with.
 */
package io.swagger.client;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import io.swagger.client.auth.ApiKeyAuth;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiClient {

    /**
     * Insertion order is kept, so when copied onto a cloned client the interceptors run in the
     * order they were registered.
     */
    private Map<String, Interceptor> apiAuthorizations;
    private OkHttpClient okClient;
    private RestAdapter.Builder adapterBuilder;

    public ApiClient() {
        apiAuthorizations = new LinkedHashMap<>();
        createDefaultAdapter();
    }

    /**
     * Basic constructor for single auth name
     * @param authName Authentication name
     * @param apiKey API key
     */
    public ApiClient(String authName, String apiKey) {
        // this() must run first, because it creates okClient, which the interceptor is added to
        // below.
        this();
        // Only the name authToken is accepted; any other name fails before anything is registered.
        if (!"authToken".equals(authName)) {
            throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
        }
        ApiKeyAuth auth = new ApiKeyAuth("header", "Authorization");
        auth.setApiKey(apiKey);
        apiAuthorizations.put(authName, auth);
        // Added both to the map, for later clones, and to the current client, so services made
        // before any configureFromOkclient call are authorised too.
        okClient.interceptors().add(auth);
    }

    private void createDefaultAdapter() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .create();

        okClient = new OkHttpClient();

        adapterBuilder = new RestAdapter.Builder()
                .setClient(new OkClient(okClient))
                .setConverter(new GsonConverter(gson));
    }

    /**
     * The endpoint is the remote config value SERVER_URI active at the time of each request.
     */
    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        return FirebaseRemoteConfig.getInstance().getString("SERVER_URI");
                    }

                    @Override
                    public String getName() {
                        return "SERVER_URI";
                    }
                })
                .build()
                .create(serviceClass);
    }

    /**
     * Replacing the map affects only later configureFromOkclient calls; interceptors already on
     * the current client stay.
     */
    public void setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
        this.apiAuthorizations = apiAuthorizations;
    }

    /**
     * Clones the given client, adds the authorization interceptors to the clone and uses it for
     * the services created from now on.
     */
    public void configureFromOkclient(OkHttpClient okClient) {
        // Cloning leaves the caller's client unchanged, and the auth interceptors are appended
        // after any the clone already has.
        OkHttpClient clone = okClient.clone();
        clone.interceptors().addAll(apiAuthorizations.values());
        adapterBuilder.setClient(new OkClient(clone));
    }

    /**
     * Writes dates as "yyyy-MM-dd'T'HH:mm:ss" and reads ISO dates with or without milliseconds
     * and time zone.
     */
    private static class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        private static final DateTimeFormatter WRITER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        private static final DateTimeFormatter READER = ISODateTimeFormat.dateTimeParser();

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Milliseconds and zone are dropped when writing: a time of 10:15:30.250 is written as
            // 10:15:30, so a round trip loses the 250 ms. The formatter uses Joda's default zone.
            return new JsonPrimitive(WRITER.print(src.getTime()));
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Malformed text makes Joda throw IllegalArgumentException, which is rewrapped as
                // JsonParseException so Gson reports it as a parse failure.
                return READER.parseDateTime(json.getAsString()).toDate();
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
