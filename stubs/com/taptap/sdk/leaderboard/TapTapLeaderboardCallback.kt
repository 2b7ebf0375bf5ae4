// Stand-in for the TapTap leaderboard's result callback.
package com.taptap.sdk.leaderboard

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard

interface TapTapLeaderboardCallback {
    fun onLeaderboardResult(leaderboard: Leaderboard)
    fun onLeaderboardError(code: Int, message: String)
}
