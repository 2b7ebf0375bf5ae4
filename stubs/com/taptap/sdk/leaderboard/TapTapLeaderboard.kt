// Stand-in for the TapTap leaderboard service (a game's server, not rebuilt here): each board keeps
// every player's best score in memory for this process; answers go to the registered callbacks.
package com.taptap.sdk.leaderboard

import android.app.Activity
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import com.taptap.sdk.login.TapTapLogin

object TapTapLeaderboard {
    private const val NOT_SIGNED_IN = 401
    private val boards = mutableMapOf<String, MutableMap<String, Long>>()
    private val callbacks = linkedSetOf<TapTapLeaderboardCallback>()

    @JvmStatic
    fun registerLeaderboardCallback(callback: TapTapLeaderboardCallback) {
        callbacks += callback
    }

    @JvmStatic
    fun unregisterLeaderboardCallback(callback: TapTapLeaderboardCallback) {
        callbacks -= callback
    }

    /** The signed-in player's openId, or null after telling the callbacks there is none. */
    private fun player(): String? {
        val openId = TapTapLogin.getCurrentTapAccount()?.openId
        if (openId == null) {
            callbacks.toList().forEach { it.onLeaderboardError(NOT_SIGNED_IN, "no signed-in player") }
        }
        return openId
    }

    /** Keeps the signed-in player's best score on the board. */
    @JvmStatic
    fun submitScore(leaderboardId: String, score: Long) {
        val openId = player() ?: return
        boards.getOrPut(leaderboardId) { mutableMapOf() }.merge(openId, score, ::maxOf)
    }

    @JvmStatic
    fun loadCurrentPlayerScore(leaderboardId: String) {
        val openId = player() ?: return
        val scores = boards[leaderboardId].orEmpty()
        val score = scores[openId]?.let { mine -> Score(score = mine, rank = 1 + scores.values.count { it > mine }) }
        val leaderboard = Leaderboard(id = leaderboardId, score = score)
        callbacks.toList().forEach { it.onLeaderboardResult(leaderboard) }
    }

    /**
     * Only logs here; the SDK shows its leaderboard page over the given activity.
     */
    @JvmStatic
    fun openLeaderboard(activity: Activity, leaderboardId: String) {
        logInfo("TapTap leaderboard page opens: $leaderboardId")
    }
}
