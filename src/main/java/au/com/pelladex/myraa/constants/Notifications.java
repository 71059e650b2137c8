/*
 * Static helpers over Urban Airship's push manager. initNotifications calls takeOff, which the
 * other methods' UAirship.shared() calls depend on having run. Each tag method reads the current
 * tag set, changes it and writes it back with setTags.
 */
package au.com.pelladex.myraa.constants;

import android.app.Application;
import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Push notification settings (Urban Airship): take off, alias and tags.
 */
public class Notifications {
    private static final String FAVOURITE_TAG_PREFIX = "favourite_";

    public static void initNotifications(Context context) {
        // The application context is cast to Application, the type takeOff takes.
        UAirship.takeOff((Application) context.getApplicationContext());
    }

    public static void setAlias(String alias) {
        UAirship.shared().getPushManager().setAlias(alias);
    }

    public static void addTag(String tag) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = pushManager.getTags();
        tags.add(tag);
        pushManager.setTags(tags);
    }

    public static void removeTag(String tag) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = pushManager.getTags();
        tags.remove(tag);
        pushManager.setTags(tags);
    }

    /**
     * Keeps one "favourite_<id>" tag per favourite partner id; other tags are left alone. A null set
     * clears every favourite tag.
     */
    public static void updateFavourites(Set<Long> favourites) {
        PushManager pushManager = UAirship.shared().getPushManager();
        // Builds a fresh set, so the kept tags are copied in rather than removed from the
        // manager's set. Example: tags {news, favourite_3} with favourites {5} become {news,
        // favourite_5}.
        Set<String> tags = new HashSet<>();
        for (String tag : pushManager.getTags()) {
            if (!tag.startsWith(FAVOURITE_TAG_PREFIX)) {
                tags.add(tag);
            }
        }
        if (favourites != null) {
            for (Long id : favourites) {
                tags.add(FAVOURITE_TAG_PREFIX + id);
            }
        }
        pushManager.setTags(tags);
    }
}
