// Stand-in for the Flurry analytics service: it logs each session instead of reporting it.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session started: " + context + " key " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session ended: " + context);
    }
}
