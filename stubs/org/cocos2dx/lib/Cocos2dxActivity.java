// Stand-in for the cocos2d-x engine's activity: it logs the package name handed to the engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    protected void setPackageName(String packageName) {
        Log.i("Cocos2dxActivity", "package " + packageName);
    }
}
