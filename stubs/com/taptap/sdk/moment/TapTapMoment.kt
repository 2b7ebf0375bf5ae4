// Stand-in for the TapTap community page (TapTap's own page, not rebuilt here): logs that it opens.
package com.taptap.sdk.moment

import com.taptap.sdk.kit.internal.logInfo

object TapTapMoment {
    @JvmStatic
    fun open() {
        logInfo("TapTap community page opens")
    }
}
