/*
 * Public entry point, callable statically from Java, for opening the TapTap rating page.
 */
package com.taptap.sdk.review

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.review.internal.TapReviewInternal

object TapTapReview {

    /**
     * 打开 TapTap 评分页面（需手动调用）
     */
    @JvmStatic
    fun openReview() {
        // If the initialize check fails, the call simply returns.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapReviewInternal.openReview()
    }
}
