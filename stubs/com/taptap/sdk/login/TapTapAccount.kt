// Stand-in for the TapTap SDK's signed-in account.
package com.taptap.sdk.login

data class TapTapAccount(
    val openId: String,
    val unionId: String,
    val name: String,
    val avatar: String,
    val accessToken: String,
)
