package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.Serializable

/**
 * A player's score on a leaderboard and its rank there; absent keys decode as null.
 */
@Serializable
data class Score(
    val rank: Int? = null,
    val score: Long? = null
)
