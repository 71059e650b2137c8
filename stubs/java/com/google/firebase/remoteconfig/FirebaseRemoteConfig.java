// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config), which no
// registry here serves. Defaults come from the app's defaults XML resource; fetch reads a flat JSON object
// of key -> string value from <system property firebase.remoteconfig.server>/remote-config. One instance per
// FirebaseApp, as the library keeps it: a new app process starts with the defaults alone.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps three sets of string values: defaults parsed from the XML entry/key/value elements, the
 * last fetched map, and the active map that activate copies from it. Getters read the active
 * value, then the default, then "", false or 0. Unlike the library, setConfigSettingsAsync and
 * activate hand back an already-finished Task. Each fetch not held back by the interval starts its
 * own thread. Download failures reach the Task as a raw IllegalStateException, IOException or JSON
 * exception rather than a FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfig {
    private static final String SERVER_PROPERTY = "firebase.remoteconfig.server";

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private Map<String, String> active;
    private long activeFetchedAtMillis;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        parsed.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        long interval;
        synchronized (this) {
            interval = settings.getMinimumFetchIntervalInSeconds();
        }
        return fetch(interval);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (this) {
            if (fetched != null && System.currentTimeMillis() - fetchedAtMillis < minimumFetchIntervalInSeconds * 1000) {
                return Tasks.forResult(null);
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, String> values = download();
                synchronized (this) {
                    fetched = values;
                    fetchedAtMillis = System.currentTimeMillis();
                }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null || (active != null && activeFetchedAtMillis >= fetchedAtMillis)) {
            return Tasks.forResult(false);
        }
        active = fetched;
        activeFetchedAtMillis = fetchedAtMillis;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(ignored -> activate());
    }

    public String getString(String key) {
        String value = value(active, key);
        if (value == null) {
            value = value(defaults, key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        for (String value : new String[] {value(active, key), value(defaults, key)}) {
            if (value != null && TRUE_REGEX.matcher(value).matches()) {
                return true;
            } else if (value != null && FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    public long getLong(String key) {
        for (String value : new String[] {value(active, key), value(defaults, key)}) {
            try {
                if (value != null) {
                    return Long.parseLong(value);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return 0L;
    }

    private synchronized String value(Map<String, String> values, String key) {
        return values == null ? null : values.get(key);
    }

    private static Map<String, String> download() throws Exception {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new IllegalStateException("No remote config server: system property " + SERVER_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/remote-config").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
