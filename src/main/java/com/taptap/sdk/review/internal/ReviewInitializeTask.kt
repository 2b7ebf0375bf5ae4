/*
 * Startup task that records review-module initialization through ReviewTracker, declared to run
 * after the gid, database and login initialize tasks.
 */
package com.taptap.sdk.review.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask",
    ]
)
internal class ReviewInitializeTask : InitializeTask {
    /**
     * Context and options go unused here; only trackInit is called.
     */
    override fun execute(context: Context, options: TapTapSdkOptions) {
        ReviewTracker.trackInit()
    }
}
