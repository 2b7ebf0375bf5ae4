/*
 * Describes the JSON shape of a user profile reply, decoded with kotlinx.serialization into one
 * outer class whose nested classes hold achievements, friendship, leaderboard score and user
 * details, with SerialName mapping snake_case keys to properties.
 */
package com.taptap.sdk.profile.internal.network.response

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only friendship, spent_tips and user lack defaults, so decoding fails if any is missing; a
 * missing achievement becomes zero counts and a missing leaderboard becomes null.
 */
@Serializable
internal data class UserProfileResponse(
    val achievement: Achievement = Achievement(),
    val friendship: Friendship,
    val leaderboard: Leaderboard? = null,
    @SerialName("spent_tips") val spentTips: String,
    val user: User
) {
    @Serializable
    data class Achievement(
        @SerialName("achievements_total") val achievementsTotal: Int = 0,
        @SerialName("completed_count") val completedCount: Int = 0,
        @SerialName("has_platinum") val hasPlatinum: Boolean = false
    )

    /**
     * Both flags stay null when their key is absent, so null is kept apart from false.
     */
    @Serializable
    data class Friendship(
        @SerialName("followed_by") val followedBy: Boolean? = null,
        val following: Boolean? = null
    )

    @Serializable
    data class Leaderboard(
        @SerialName("leaderboard_id") val leaderboardId: String = "",
        @SerialName("leaderboard_name") val leaderboardName: String = "",
        val score: Score = Score()
    ) {
        /**
         * A missing rank decodes to null rather than a number.
         */
        @Serializable
        data class Score(
            val rank: Int? = null,
            @SerialName("rank_display") val rankDisplay: String = ""
        )
    }

    /**
     * Every field has a default, so even an empty user object decodes.
     */
    @Serializable
    data class User(
        val alias: String = "",
        val avatar: String = "",
        @SerialName("background_image") val backgroundImage: Image? = null,
        val badges: List<Image> = emptyList(),
        @SerialName("follow_source") val followSource: String = "",
        @SerialName("is_deactivated") val isDeactivated: Boolean = false,
        @SerialName("is_deleted") val isDeleted: Boolean = false,
        val name: String = "",
        @SerialName("sdk_user_id") val sdkUserId: String = "",
    )
}
