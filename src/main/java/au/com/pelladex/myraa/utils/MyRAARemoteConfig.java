/*
 * Reads app settings out of Firebase Remote Config: plain strings, icon keys built from a name,
 * and JSON values decoded with Gson into arrays, settings objects, a question list and a campaign
 * date range. Every JSON reader returns null on malformed JSON except the safety question list,
 * which returns an empty list. loadRemoteConfig fetches and activates the config and reports
 * through an RxJava Single whether the configured minimum app version is newer than the version
 * hard-coded here, using versionCompare.
 */
package au.com.pelladex.myraa.utils;

import android.util.Log;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.data.Campaign;
import au.com.pelladex.myraa.viewmodels.CompetitionSettings;
import au.com.pelladex.myraa.viewmodels.ContactSettings;
import au.com.pelladex.myraa.viewmodels.EmailSettings;
import au.com.pelladex.myraa.viewmodels.MenuItem;
import au.com.pelladex.myraa.viewmodels.TutorialPages;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class MyRAARemoteConfig {

    public final static String SCREEN_DEALS = "deals";

    public final static String SCREEN_CONTACT = "contact";

    public final static String SCREEN_COMPETITIONS = "comps";

    public final static String SCREEN_SAVINGS = "savings";

    public final static String SCREEN_ROADSERVICE = "roadservice";

    public final static String SCREEN_MORE = "more";

    /**
     * Lowercases the key and adds a suffix, so Deals looks up deals_tab_icon.
     */
    public static String mainTabIcon(FirebaseRemoteConfig firebaseRemoteConfig, String key) {
        return firebaseRemoteConfig.getString(key.toLowerCase() + "_tab_icon");
    }

    /**
     * Expects a JSON array of strings; malformed JSON yields null, so callers must check.
     */
    public static String[] mainTabs(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        try {
            return new Gson().fromJson(mFirebaseRemoteConfig.getString("main_tabs"), String[].class);
        } catch(JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Lowercases and turns hyphens into underscores before the suffix: Food-Drink reads
     * food_drink_icon.
     */
    public static String offerCategoryIcon(FirebaseRemoteConfig firebaseRemoteConfig, String key) {
        return firebaseRemoteConfig.getString(key.toLowerCase().replaceAll("-", "_") + "_icon");
    }

    public static String[] offerCategories(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        try {
            return new Gson().fromJson(mFirebaseRemoteConfig.getString("offer_categories"), String[].class);
        } catch(JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Shared by the two menu readers; the naming policy maps a JSON key like some_name onto a
     * field someName, and parse errors are logged before returning null.
     */
    private static MenuItem[] menuItemsParser(String settings) {
        try {
            return gsonWithFieldNamingPolicy().fromJson(settings, MenuItem[].class);
        } catch(JsonSyntaxException e) {
            Log.w("RemoteConfig", "Error getting menu items", e);
            return null;
        }
    }

    /**
     * The stored text carries line breaks as the two characters backslash and n; replace turns
     * each pair into a real newline.
     */
    public static String copyrightText(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString("copyright_text").replace("\\n", "\n");
    }

    public static String[] notificationItems(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            return new Gson().fromJson(firebaseRemoteConfig.getString("notification_settings"), String[].class);
        } catch(JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Uses the underscore naming policy, unlike contactSettings and emailSettings whose plain Gson
     * needs JSON keys equal to the Java field names.
     */
    public static CompetitionSettings competitionSettings(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            return gsonWithFieldNamingPolicy().fromJson(
                    firebaseRemoteConfig.getString("competition_settings"),
                    CompetitionSettings.class);
        } catch (JsonSyntaxException e) {
            Log.w("RemoteConfig", "Error getting competiton settings", e);
            return null;
        }
    }

    public static ContactSettings[] contactSettings(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        try {
            return new Gson().fromJson(mFirebaseRemoteConfig.getString("contact_raa_settings"), ContactSettings[].class);
        } catch(JsonSyntaxException e) {
            return null;
        }
    }

    public static EmailSettings emailSettings(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            return new Gson().fromJson(firebaseRemoteConfig.getString("email_settings"), EmailSettings.class);
        } catch(JsonSyntaxException e) {
            return null;
        }
    }

    public static MenuItem[] moreViewSettings(FirebaseRemoteConfig firebaseRemoteConfig) {
        return menuItemsParser(firebaseRemoteConfig.getString("more_view_settings"));
    }

    public static String aboutInfoText(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString("about_info_text").replace("\\n", "\n");
    }

    public static String associationImage(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString("association_image");
    }

    public static MenuItem[] myCardSettings(FirebaseRemoteConfig firebaseRemoteConfig) {
        return menuItemsParser(firebaseRemoteConfig.getString("my_card_settings"));
    }

    public static TutorialPages tutorialPages(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            return gsonWithFieldNamingPolicy().fromJson(firebaseRemoteConfig.getString("tutorial_pages"), TutorialPages.class);
        } catch(JsonSyntaxException e) {
            Log.w("RemoteConfig", "Error getting tutorial pages", e);
            return null;
        }
    }

    public static List<SafetyQuestion> safetyQuestions(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            // The TypeToken keeps the ArrayList element type that erasure would lose, so Gson
            // builds SafetyQuestion objects rather than maps.
            Type listType = new TypeToken<ArrayList<SafetyQuestion>>(){}.getType();
            return new Gson().fromJson(firebaseRemoteConfig.getString("road_service_questions"), listType);

        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }

    public static Campaign currentCampaign(FirebaseRemoteConfig firebaseRemoteConfig) {
        // Requires startDate, endDate and visibleDate, each as dd-MM-yyyy, parsed at midnight in a
        // fixed +12:00 offset; a missing field throws JsonParseException.
        JsonDeserializer<Campaign> deserializer = new JsonDeserializer<Campaign>() {
            @Override
            public Campaign deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("startDate") && jsonObject.has("endDate") && jsonObject.has("visibleDate")) {
                    DateTime startDate = DateTime.parse(jsonObject.get("startDate").getAsString(),
                            DateTimeFormat.forPattern("dd-MM-yyyy").withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+12:00"))));;

                    DateTime endDate = DateTime.parse(jsonObject.get("endDate").getAsString(),
                            DateTimeFormat.forPattern("dd-MM-yyyy").withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+12:00"))));

                    DateTime visibleDate = DateTime.parse(jsonObject.get("visibleDate").getAsString(),
                            DateTimeFormat.forPattern("dd-MM-yyyy").withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+12:00"))));

                    return new Campaign(startDate, endDate, visibleDate);
                } else {
                    throw new JsonParseException("Some fields are missing");
                }
            }
        };

        // The catch covers both the missing-field error and malformed JSON, since
        // JsonSyntaxException extends JsonParseException; either way the result is null.
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Campaign.class, deserializer);
            return builder.create()
                    .fromJson(firebaseRemoteConfig.getString("campaign_date_range"), Campaign.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns -1, 0 or 1. Everything but digits and dots is dropped first, so v1.6 becomes 1.6;
     * equal leading parts are skipped and the first differing part is compared as a number, e.g.
     * 1.7.0 against 1.6.16 stops at 7 versus 6 and gives 1. If one list is a prefix of the other
     * the longer wins, so 1.6 against 1.6.0 gives -1.
     */
    public static int versionCompare(String str1, String str2) {
        str1 = str1.replaceAll("[^\\d.]", "");
        str2 = str2.replaceAll("[^\\d.]", "");

        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }


    private static Gson gsonWithFieldNamingPolicy() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /**
     * Never signals an error: both the fetch-failed and the fetched paths end in
     * readMinimumVersion, which emits exactly one success.
     */
    public static Single<Boolean> loadRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig, Boolean forceUpdate) {

        // Cache lifetime in seconds: 0 forces a fresh fetch, otherwise values fetched within the
        // last hour are reused.
        long cacheExpiration = forceUpdate ? 0 : 3600;

        return Single.create(emitter -> {
                firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(task -> {
                    // Emits true only when the configured minimum is a non-empty version newer
                    // than the hard-coded one, meaning this build is below the minimum; an unset
                    // or equal minimum emits false.
                    Runnable readMinimumVersion = () -> {
                        String minimumVersion = firebaseRemoteConfig.getString(Application.MINIMUM_APP_VERSION_KEY);
                        if (minimumVersion != null &&
                                !minimumVersion.isEmpty()) {

                            if (MyRAARemoteConfig.versionCompare(minimumVersion, "1.6.16") > 0) {
                                emitter.onSuccess(true);
                                return;
                            }
                        }
                        emitter.onSuccess(false);
                    };

                    // Fetched values only become readable after activate, so the read waits for
                    // activation and runs whatever its outcome; on a failed fetch the previously
                    // active values are read.
                    if (task.isSuccessful()) {
                        firebaseRemoteConfig.activate().addOnCompleteListener(activateTask -> readMinimumVersion.run());
                    } else {
                        readMinimumVersion.run();
                    }
                });
            });
    }

}
