// Stand-in for the TapTap SDK's entry point (TapTap's SDK is not served here): init keeps the
// options, marks the SDK initialised and runs this app's init task.
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.review.internal.ReviewInitializeTask

object TapTapSdk {
    var options: TapTapSdkOptions? = null
        private set
    val isInitialized: Boolean
        get() = options != null

    /**
     * Compliance options go unused here, though the SDK applies them.
     */
    @JvmStatic
    fun init(context: Context, options: TapTapSdkOptions, complianceOptions: TapTapComplianceOptions) {
        this.options = options
        ReviewInitializeTask().execute(context, options)
    }
}
