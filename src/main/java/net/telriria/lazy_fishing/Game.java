/*
 * Hosts the cocos2d GL surface view and loads the native game libraries, then exposes static
 * callbacks that act through the most recently created instance. onCreate stores that instance,
 * and until then each callback does nothing. Pausing and resuming are passed on to the GL view and
 * start or end the analytics session. The rate callback and the rate-option query share the
 * "showRateDialog" preference.
 */
package net.telriria.lazy_fishing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Game extends Cocos2dxActivity {

    private Cocos2dxGLSurfaceView mGLView;

    /**
     * Read by the static callbacks, which skip their work while it is null.
     */
    static private Game mInstance = null;

    static {
        // Runs once when the class is initialized, before any instance exists.
        System.loadLibrary("cocos2d");
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String pkgName = getApplication().getPackageName();
        super.setPackageName(pkgName);

        setContentView(R.layout.game);
        // onPause and onResume dereference this view, so it must be found here first.
        mGLView = findViewById(R.id.game_gl_surfaceview);

        mInstance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        // Ends the session that the matching onResume started.
        SessionWrapper.endSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        SessionWrapper.startSession(this);
    }

    public static void callbackDoRate() {
    	try {
    		if (mInstance != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mInstance);
	    		SharedPreferences.Editor editor = prefs.edit();
	    		// Because commit writes the flag before the store intent is started,
	    		// callbackGetRateOption returns false afterwards even if startActivity throws.
	    		editor.putBoolean("showRateDialog", false);
	    		editor.commit();

    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse("market://details?id=" + mInstance.getPackageName()));
                    	mInstance.startActivity(intent);
	    	}
    	} catch (Exception e) {
    		Log.e("libGame", "callbackDoRate exception:" + e.getMessage());
    	}
    }
    
    public static void callbackDoShare() {
    	try {
    		if (mInstance != null) {
    			Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.setType("text/plain");
		        String wndTitle = mInstance.getResources().getString(R.string.shareWndTitle);
		        String subject = mInstance.getResources().getString(R.string.shareSubject);
		        String message = mInstance.getResources().getString(R.string.shareMessage);
		        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		        intent.putExtra(Intent.EXTRA_TEXT, message);
                mInstance.startActivityForResult(Intent.createChooser(intent, wndTitle), 0);
	    	}
    	} catch (Exception e) {
    		Log.e("libGame", "callbackDoShare exception:" + e.getMessage());
    	}
    }
	
    /**
     * Returns true until callbackDoRate clears the flag. It returns false when no instance exists
     * yet or the read throws.
     */
    public static boolean callbackGetRateOption() {
    	boolean showDialog = false;
    	try {
    		if (mInstance != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mInstance);
	    		showDialog = prefs.getBoolean("showRateDialog", true);
	    	}
    	} catch (Exception e) {
    		Log.e("libGame", "callbackDoShare exception:" + e.getMessage());
    	}
    	return showDialog;
    }


}
