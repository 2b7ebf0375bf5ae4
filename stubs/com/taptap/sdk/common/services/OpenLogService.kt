// Stand-in for the TapTap SDK's event-log service: TapTap's log servers are not reached from here,
// so each business event is written, with its module and version, to the Android log under TAG.
package com.taptap.sdk.common.services

import android.util.Log
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

class OpenLogService {
    fun obtainOpenlog(name: String, version: String): ITapOpenlog? = object : ITapOpenlog {
        override fun reportBusinessLog(action: String, paramMap: Map<String, String>) {
            Log.i(TAG, "$name $version $action $paramMap")
        }
    }

    companion object {
        const val TAG = "TapOpenlog"
    }
}
