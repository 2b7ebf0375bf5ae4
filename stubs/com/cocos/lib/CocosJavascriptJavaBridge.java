// Stand-in for the Cocos Creator engine's Java-to-JavaScript bridge: there is no script engine
// here, so each script is written to the Android log under TAG.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJs";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
