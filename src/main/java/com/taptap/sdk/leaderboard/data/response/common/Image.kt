/*
 * Lets the leaderboard models name the common SDK Image type from this package.
 */
package com.taptap.sdk.leaderboard.data.response.common

typealias Image = com.taptap.sdk.common.model.Image
