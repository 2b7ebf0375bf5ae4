/*
 * Reports the review module's start to the open-log service as a business log. The log's single
 * argument is the JSON text of a func_name entry.
 */
package com.taptap.sdk.review.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import kotlinx.serialization.encodeToString

internal object ReviewTracker {

    init {
        // touches ServiceManagerComponent so it is initialized before services are looked up
        ServiceManagerComponent
    }

    /**
     * The service is looked up once, on first use, and cast to OpenLogService. If it yields no
     * openlog, trackInit sends nothing because of the safe call.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        (ServiceManager.getService(OpenLogService::class.java) as OpenLogService).obtainOpenlog("TapReview", "4.9.4")
    }

    fun trackInit() {
        // Encodes to {"func_name":"init"}, which is then nested under the args key of the reported
        // parameters.
        val args = TapJson.json.encodeToString(mapOf("func_name" to "init"))
        loggerHelper?.reportBusinessLog(action = "init", paramMap = mapOf("args" to args))
    }
}
