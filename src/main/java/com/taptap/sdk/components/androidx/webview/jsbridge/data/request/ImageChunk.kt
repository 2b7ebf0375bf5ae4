/*
 * Collects Base64 image pieces keyed by index, reports which indices are absent, and writes the
 * decoded pieces in index order to a file; reduce applies a change to a copy.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import java.io.File

data class ImageChunk(
    val totalChunks: Int = 0,
    val receivedChunks: Map<Int, String> = emptyMap(),
    val mimeType: String = "image/png",
    val saveAlbum: Boolean = false
) {
    fun isComplete(): Boolean {
        // With totalChunks 0 or 1, only index 0 is checked.
        if (totalChunks <= 1) {
            return receivedChunks.containsKey(0)
        }
        return receivedChunks.keys.containsAll((0 until totalChunks).toSet())
    }

    fun decodeToFile(outputFile: File) {
        // Sorting puts pieces received as 2,0,1 back into order 0,1,2 before decoding.
        val dataBytes = receivedChunks.toSortedMap().values.fold(byteArrayOf()) { acc, chunk ->
            acc + android.util.Base64.decode(chunk, android.util.Base64.DEFAULT)
        }
        outputFile.writeBytes(dataBytes)
    }

    fun reduce(reducer: ImageChunk.() -> ImageChunk): ImageChunk {
        return copy().reducer()
    }

    fun getReceivedCount(): Int = receivedChunks.size

    fun getMissingChunkIndices(): List<Int> {
        if (totalChunks <= 1) return emptyList()
        val allIndices = (0 until totalChunks).toSet()
        val received = receivedChunks.keys
        return (allIndices - received).toList()
    }
}
