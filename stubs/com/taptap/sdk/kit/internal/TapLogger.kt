// Stand-in for the TapTap SDK's logger: writes to the Android log.
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    fun loge(tag: String, message: String? = null, e: Throwable? = null) {
        Log.e(tag, message ?: e?.message ?: "", e)
    }
}

fun logInfo(message: String) {
    Log.i("TapSdk", message)
}
