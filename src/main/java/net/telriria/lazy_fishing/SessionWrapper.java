package net.telriria.lazy_fishing;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

/**
 * Wrapper class for session counting, so the Flurry id is defined once
 * for all game activities.
 */

public class SessionWrapper {

    /**
     * One id shared by every activity that opens a session.
     */
    private static final String flurryId = "YOUR_FLURRY_API_KEY";


    public static void startSession(Activity activity) {
        FlurryAgent.onStartSession(activity, flurryId);
    }

    public static void endSession(Activity activity) {
        // Must pair with startSession on the same activity.
        FlurryAgent.onEndSession(activity);
    }

}
