// Stand-in for the TopOn (AnyThink) ad SDK's entry point (an ad service, not rebuilt here): it
// keeps whether init ran; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean initialized;

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "network log debug: " + debug);
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        try {
            JSONObject info = new JSONObject()
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("android_version", Build.VERSION.RELEASE)
                    .put("package", context.getPackageName());
            callback.deviceInfo(info.toString());
        } catch (JSONException e) {
            Log.e(TAG, "device info", e);
        }
    }

    /**
     * Only sets the flag here, and the app key and context go unused; the SDK itself starts its
     * set-up with them.
     */
    public static void init(Context context, String appId, String appKey) {
        initialized = true;
        Log.d(TAG, "init " + appId);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
