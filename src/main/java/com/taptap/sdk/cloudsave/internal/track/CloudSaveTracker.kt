/*
 * Reports cloud-save lifecycle events (init, start, success, fail) as business logs through an
 * openlog obtained from the OpenLogService. Each public track method runs its work through
 * runAsync. It packs its fields into a string map, encodes that map to JSON and passes it to
 * reportBizLog as the single "args" parameter. The service and the openlog are resolved lazily on
 * first report.
 */
package com.taptap.sdk.cloudsave.internal.track

import com.taptap.sdk.cloudsave.internal.extensions.runAsync
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import kotlinx.serialization.encodeToString

internal object CloudSaveTracker {

    init {
        // touches ServiceManagerComponent so it is initialized before services are looked up
        ServiceManagerComponent
    }

    private val openLogService: OpenLogService by lazy {
        // Resolved on first access, so the lookup happens only after the init block has touched
        // ServiceManagerComponent.
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * Nullable: when no openlog is obtained, reportBizLog still writes the local info log but
     * sends nothing.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapCloudSave", "4.9.4")
    }

    private fun reportBizLog(
        action: String,
        paramMap: Map<String, String> = mapOf(),
    ) {
        logInfo("reportBizLog: action=$action, params=$paramMap")
        loggerHelper?.reportBusinessLog(
            action = action,
            paramMap = paramMap,
        )
    }

    /**
     * Builds args such as {"func_name":"x","session_id":"s","error_code":"404"}. The error_code
     * and error_msg keys are added only when their arguments are non-null, and the code is sent as
     * a string.
     */
    fun trackFail(
        funcName: String,
        sessionId: String,
        errorCode: Int? = null,
        errorMessage: String? = null,
    ) = runAsync {
        val map = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId,
        )

        errorCode?.let {
            map["error_code"] = it.toString()
        }

        errorMessage?.let {
            map["error_msg"] = it
        }

        // If encoding throws, the error is logged and the literal "json convert error" is sent as
        // args instead, so a report is still made.
        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "fail",
            mapOf("args" to (args ?: "json convert error")),
        )
    }

    /**
     * Init carries no session id, so its args hold only func_name "init".
     */
    fun trackInit() = runAsync {
        val map = mutableMapOf(
            "func_name" to "init",
        )
        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "init",
            mapOf("args" to (args ?: "json convert error")),
        )
    }

    /**
     * Start and success build the same args shape; only the action name passed to reportBizLog
     * differs.
     */
    fun trackStart(funcName: String, sessionId: String) = runAsync {
        val map = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "start",
            mapOf("args" to (args ?: "json convert error")),
        )
    }

    fun trackSuccess(funcName: String, sessionId: String) = runAsync {
        val map = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "success",
            mapOf("args" to (args ?: "json convert error")),
        )
    }
}
