/*
 * Static facade for cloud-save operations, where @JvmStatic lets Java call each method as a plain
 * static. Every public method first asks TapSdkChecker whether the SDK is initialized. If it is
 * not, the method returns at once; otherwise it passes its arguments unchanged to the matching
 * TapCloudSaveInternal method. Callbacks are only handed on to the internal layer, so none is
 * invoked here when the check fails.
 */
package com.taptap.sdk.cloudsave

import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback
import com.taptap.sdk.cloudsave.internal.TapCloudSaveInternal
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback
import com.taptap.sdk.initializer.api.check.TapSdkChecker

/**
 * TapTap 游戏存档能力对外接口
 */
object TapTapCloudSave {

    /**
     * 注册游戏存档相关回调
     * @param callback 对应的回调。
     */
    @JvmStatic
    fun registerCloudSaveCallback(callback: TapCloudSaveCallback) {
        // Registration is skipped before initialization, so a callback registered too early has to
        // be registered again once the check passes.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.registerCloudSaveCallback(callback)
    }

    /**
     * 反注册游戏存档相关回调
     * @param callback 对应的回调。
     */
    @JvmStatic
    fun unregisterCloudSaveCallback(callback: TapCloudSaveCallback) {
        // Unregistering is ignored in the same way until the initialization check passes.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.unregisterCloudSaveCallback(callback)
    }

    /**
     * 发起创建存档的请求。
     */
    @JvmStatic
    fun createArchive(
        archiveMetadata: ArchiveMetadata,
        archiveFilePath: String,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) {
        // When the check fails the callback is never called, so the caller gets no completion
        // signal from this method.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        // archiveCoverPath may be null and is forwarded as-is; this method does no checking of
        // paths or metadata.
        TapCloudSaveInternal.createArchive(archiveMetadata, archiveFilePath, archiveCoverPath, callback)
    }

    /**
     * 获取存档列表。
     */
    @JvmStatic
    fun getArchiveList(
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveList(callback)
    }

    /**
     * 更新存档。
     */
    @JvmStatic
    fun updateArchive(
        archiveUUID: String,
        archiveMetadata: ArchiveMetadata,
        archiveFilePath: String,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        // The UUID comes first, followed by the same metadata, file path, cover path and callback
        // arguments that createArchive takes.
        TapCloudSaveInternal.updateArchive(
            archiveUUID,
            archiveMetadata,
            archiveFilePath,
            archiveCoverPath,
            callback
        )
    }

    /**
     * 删除存档。
     */
    @JvmStatic
    fun deleteArchive(
        archiveUUID: String,
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.deleteArchive(archiveUUID, callback)
    }

    /**
     * 下载存档。
     */
    @JvmStatic
    fun getArchiveData(
        archiveUUID: String,
        archiveFileID: String,
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveData(archiveUUID, archiveFileID, callback)
    }

    /**
     * 下载封面。
     */
    @JvmStatic
    fun getArchiveCover(
        archiveUUID: String,
        archiveFileID: String,
        callback: TapCloudSaveRequestCallback
    ) {
        // This takes the same UUID and file ID pair as getArchiveData and differs only in the
        // internal method it calls.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveCover(archiveUUID, archiveFileID, callback)
    }
}
