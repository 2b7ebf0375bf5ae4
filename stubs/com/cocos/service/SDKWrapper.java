// Stand-in for the Cocos Creator engine's service wrapper. The engine hands each lifecycle call on
// to its service plug-ins; this app has none, so each call is only logged under TAG.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    public static final String TAG = "SDKWrapper";
    private static final SDKWrapper instance = new SDKWrapper();

    public static SDKWrapper shared() {
        return instance;
    }

    private void called(String name) {
        Log.d(TAG, name);
    }

    public void init(Context context) { called("init"); }
    public void onDestroy() { called("onDestroy"); }
    public void onBackPressed() { called("onBackPressed"); }
    public void onConfigurationChanged(Configuration newConfig) { called("onConfigurationChanged"); }
    public void onNewIntent(Intent intent) { called("onNewIntent"); }
    public void onRestart() { called("onRestart"); }
    public void onPause() { called("onPause"); }
    public void onResume() { called("onResume"); }
    public void onStop() { called("onStop"); }
    public void onStart() { called("onStart"); }
    public void onLowMemory() { called("onLowMemory"); }
    public void onSaveInstanceState(Bundle outState) { called("onSaveInstanceState"); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { called("onRestoreInstanceState"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { called("onActivityResult"); }
}
