/*
 * Holds the player-visible fields of a cloud-save archive. Builder starts with empty strings and a
 * playtime of 0, so any setter left uncalled keeps that default, and each setter returns the same
 * builder for chaining.
 */
package com.taptap.sdk.cloudsave

/**
 * What a player sees of an archive besides its data: set through [Builder].
 */
class ArchiveMetadata(
    val name: String,
    val summary: String,
    val extra: String,
    val playtime: Int
) {
    class Builder {
        private var name = ""
        private var summary = ""
        private var extra = ""
        private var playtime = 0

        fun setName(name: String) = apply { this.name = name }
        fun setSummary(summary: String) = apply { this.summary = summary }
        fun setExtra(extra: String) = apply { this.extra = extra }
        fun setPlaytime(playtime: Int) = apply { this.playtime = playtime }
        fun build() = ArchiveMetadata(name, summary, extra, playtime)
    }
}
