// Stand-in for the TapTap review page (TapTap's own page, not rebuilt here): logs that it opens.
package com.taptap.sdk.review.internal

import com.taptap.sdk.kit.internal.logInfo

object TapReviewInternal {
    fun openReview() {
        logInfo("TapTap review page opens")
    }
}
