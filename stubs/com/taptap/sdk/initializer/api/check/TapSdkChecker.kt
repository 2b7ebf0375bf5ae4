// Stand-in for the TapTap SDK's initialisation check.
package com.taptap.sdk.initializer.api.check

import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.TapLogger

object TapSdkChecker {
    fun checkInitialize(): Boolean {
        if (!TapTapSdk.isInitialized) {
            TapLogger.loge("TapSdkChecker", "TapTapSdk.init has not been called")
        }
        return TapTapSdk.isInitialized
    }
}
