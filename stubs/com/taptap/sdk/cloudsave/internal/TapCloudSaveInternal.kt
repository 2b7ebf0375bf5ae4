// Stand-in for the TapTap cloud-save service (a game's server, not rebuilt here): archives, their
// data and covers are kept in memory for this process. Each request is tracked by CloudSaveTracker.
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData
import com.taptap.sdk.cloudsave.ArchiveMetadata
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import java.io.File
import java.util.UUID

internal object TapCloudSaveInternal {
    private const val NOT_FOUND = 404
    private const val BAD_FILE = 400

    private class Stored(val archive: ArchiveData, val data: ByteArray, val cover: ByteArray?)

    private val archives = linkedMapOf<String, Stored>()
    private val callbacks = mutableListOf<TapCloudSaveCallback>()

    init {
        CloudSaveTracker.trackInit()
    }

    fun registerCloudSaveCallback(callback: TapCloudSaveCallback) {
        callbacks += callback
    }

    fun unregisterCloudSaveCallback(callback: TapCloudSaveCallback) {
        callbacks -= callback
    }

    /** Tracks one request: start, then success, or fail when [block] answers an error. */
    private fun request(name: String, callback: TapCloudSaveRequestCallback, block: () -> Unit) {
        val sessionId = UUID.randomUUID().toString()
        CloudSaveTracker.trackStart(name, sessionId)
        try {
            block()
            CloudSaveTracker.trackSuccess(name, sessionId)
        } catch (e: RequestError) {
            CloudSaveTracker.trackFail(name, sessionId, e.code, e.message)
            callback.onRequestError(e.code, e.message)
        }
    }

    private class RequestError(val code: Int, override val message: String) : Exception(message)

    private fun read(path: String): ByteArray = try {
        File(path).readBytes()
    } catch (e: Exception) {
        throw RequestError(BAD_FILE, "cannot read $path: ${e.message}")
    }

    private fun find(uuid: String, fileId: String? = null): Stored =
        archives[uuid]?.takeIf { fileId == null || it.archive.fileId == fileId }
            ?: throw RequestError(NOT_FOUND, "no archive $uuid ${fileId ?: ""}".trim())

    private fun store(uuid: String, metadata: ArchiveMetadata, filePath: String, coverPath: String?, created: Long?): ArchiveData {
        val data = read(filePath)
        val cover = coverPath?.takeIf { it.isNotEmpty() }?.let(::read)
        val now = System.currentTimeMillis()
        val archive = ArchiveData(
            uuid = uuid,
            fileId = UUID.randomUUID().toString(),
            name = metadata.name,
            summary = metadata.summary,
            extra = metadata.extra,
            playtime = metadata.playtime,
            saveSize = data.size.toLong(),
            coverSize = cover?.size?.toLong() ?: 0,
            createdTime = created ?: now,
            modifiedTime = now,
        )
        archives[uuid] = Stored(archive, data, cover)
        return archive
    }

    /**
     * Each request here finishes, callback included, on the caller's thread before returning, with
     * no limit on archive size or count; the service answers later over the network and enforces
     * such limits.
     */
    fun createArchive(metadata: ArchiveMetadata, filePath: String, coverPath: String?, callback: TapCloudSaveRequestCallback) =
        request("createArchive", callback) {
            callback.onArchiveCreated(store(UUID.randomUUID().toString(), metadata, filePath, coverPath, null))
        }

    fun getArchiveList(callback: TapCloudSaveRequestCallback) = request("getArchiveList", callback) {
        callback.onArchiveListResult(archives.values.map { it.archive })
    }

    fun updateArchive(uuid: String, metadata: ArchiveMetadata, filePath: String, coverPath: String?, callback: TapCloudSaveRequestCallback) =
        request("updateArchive", callback) {
            callback.onArchiveUpdated(store(uuid, metadata, filePath, coverPath, find(uuid).archive.createdTime))
        }

    fun deleteArchive(uuid: String, callback: TapCloudSaveRequestCallback) = request("deleteArchive", callback) {
        val archive = find(uuid).archive
        archives.remove(uuid)
        callback.onArchiveDeleted(archive)
    }

    fun getArchiveData(uuid: String, fileId: String, callback: TapCloudSaveRequestCallback) = request("getArchiveData", callback) {
        callback.onArchiveDataResult(find(uuid, fileId).data)
    }

    fun getArchiveCover(uuid: String, fileId: String, callback: TapCloudSaveRequestCallback) = request("getArchiveCover", callback) {
        val cover = find(uuid, fileId).cover ?: throw RequestError(NOT_FOUND, "archive $uuid has no cover")
        callback.onArchiveCoverResult(cover)
    }
}
