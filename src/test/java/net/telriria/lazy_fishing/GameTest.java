/*
 * Robolectric tests of the Game activity, which read the logs written by the FlurryAgent and
 * Cocos2dxActivity classes and the intents recorded by the shadow application. A launch must
 * inflate a Cocos2dxGLSurfaceView and log the package name. Resume and pause must open and close a
 * Flurry session. The static rate and share callbacks must reach the live game. Each test first
 * clears Game's static instance, so the order of tests does not matter.
 */
package net.telriria.lazy_fishing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The shadow records every started activity for getNextStartedActivity and can be made to
     * reject intents that nothing resolves.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void noGameYet() throws Exception {
        // Set to null through reflection because a static field outlives a test; otherwise
        // callbacksDoNothingBeforeGameExists would still see an earlier test's game.
        java.lang.reflect.Field instance = Game.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private String log(String tag) {
        // All entries for the tag are joined into one string, so contains matches a message from
        // any entry.
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void start() {
        Game game = Robolectric.setupActivity(Game.class);
        assertTrue(game.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
        assertTrue(log("Cocos2dxActivity").contains("package net.telriria.lazy_fishing"));
        // the callbacks see the game, and rating is offered until Rate has run
        assertTrue(Game.callbackGetRateOption());
    }

    @Test
    public void resumeAndPause() {
        var game = Robolectric.buildActivity(Game.class).setup();
        // setup() runs create, start and resume; FlurryAgent logs the context's toString, so it is
        // matched against game.get().
        assertTrue(log("FlurryAgent").contains("session started: " + game.get() + " key YOUR_FLURRY_API_KEY"));
        game.pause();
        assertTrue(log("FlurryAgent").contains("session ended: " + game.get()));
    }

    @Test
    public void rateClearsTheRateOptionAndOpensTheStore() {
        Robolectric.setupActivity(Game.class);
        Game.callbackDoRate();
        assertFalse(Game.callbackGetRateOption());
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.telriria.lazy_fishing", store.getDataString());
    }

    @Test
    public void rateClearsTheOptionEvenWithoutAStore() {
        Robolectric.setupActivity(Game.class);
        // With checking on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, as when no store is installed.
        app.checkActivities(true);
        Game.callbackDoRate();
        assertFalse(Game.callbackGetRateOption());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void share() {
        Game game = Robolectric.setupActivity(Game.class);
        Game.callbackDoShare();
        Intent chooser = app.getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent inside its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(game.getString(R.string.shareWndTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(game.getString(R.string.shareSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(game.getString(R.string.shareMessage), send.getStringExtra(Intent.EXTRA_TEXT));
        // assertEquals checks the whole flag set, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, send.getFlags());
    }

    @Test
    public void callbacksDoNothingBeforeGameExists() {
        Game.callbackDoRate();
        Game.callbackDoShare();
        assertFalse(Game.callbackGetRateOption());
        assertNull(app.getNextStartedActivity());
        // A missing key shows the rate callback wrote no preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("showRateDialog"));
    }
}
