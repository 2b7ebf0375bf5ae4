/*
 * Describes a leaderboard as a serializable data class; default values let fields missing from the
 * input decode as empty text, an empty list or null.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Leaderboard(
    @SerialName("available_periods") val availablePeriods: List<Period> = emptyList(),
    val background: Image? = null,
    val id: String = "",
    val name: String = "",
    val period: Period? = null,
    val score: Score? = null
) {
    /**
     * A period holds display text and a token; either one may be absent and then decodes as null.
     */
    @Serializable
    data class Period(
        val display: String? = null,
        @SerialName("period_token") val periodToken: String? = null
    )
}
