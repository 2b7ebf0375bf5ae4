// Stand-in for the TapTap cloud save's request callback.
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData

interface TapCloudSaveRequestCallback {
    fun onArchiveCreated(archiveData: ArchiveData)
    fun onArchiveListResult(archiveList: List<ArchiveData>)
    fun onArchiveUpdated(archiveData: ArchiveData)
    fun onArchiveDeleted(archiveData: ArchiveData)
    fun onArchiveDataResult(archiveDataBytes: ByteArray)
    fun onArchiveCoverResult(coverBytes: ByteArray)
    fun onRequestError(errorCode: Int, message: String)
}
