/*
 * Describes one cloud save archive as a serializable record, mapping snake_case keys such as
 * file_id to Kotlin properties.
 */
package com.taptap.sdk.cloudsave

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields absent from decoded input take their defaults: empty strings, or -1 for playtime, the
 * sizes and the timestamps.
 */
@Serializable
data class ArchiveData(
    val uuid: String = "",
    @SerialName("file_id") val fileId: String = "",
    val name: String = "",
    val summary: String = "",
    val extra: String = "",
    val playtime: Int = -1,
    @SerialName("save_size") val saveSize: Long = -1,
    @SerialName("cover_size") val coverSize: Long = -1,
    @SerialName("created_time") val createdTime: Long = -1,
    @SerialName("modified_time") val modifiedTime: Long = -1
)
