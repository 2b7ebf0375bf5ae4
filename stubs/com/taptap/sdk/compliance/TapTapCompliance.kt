// Stand-in for TapTap anti-addiction (a sign-in service, not rebuilt here): startup lets the player
// in at once and reports code 500 (login success) to every registered callback.
package com.taptap.sdk.compliance

import android.app.Activity

object TapTapCompliance {
    private const val LOGIN_SUCCESS = 500
    private val callbacks = mutableListOf<TapTapComplianceCallback>()

    @JvmStatic
    fun registerComplianceCallback(callback: TapTapComplianceCallback) {
        callbacks += callback
    }

    @JvmStatic
    fun startup(activity: Activity, userId: String) {
        callbacks.toList().forEach { it.onComplianceResult(LOGIN_SUCCESS, mapOf("user_id" to userId)) }
    }
}
