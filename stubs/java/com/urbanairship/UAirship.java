// Stand-in for com.urbanairship.UAirship (Urban Airship SDK), which no registry here serves. takeOff binds it
// to the application; its PushManager keeps the push settings in the application's SharedPreferences.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;

    private final PushManager pushManager;

    private UAirship(Application application) {
        pushManager = new PushManager(application);
    }

    public static synchronized void takeOff(Application application) {
        sharedAirship = new UAirship(application);
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return sharedAirship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
