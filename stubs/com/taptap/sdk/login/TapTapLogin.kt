// Stand-in for TapTap sign-in (a sign-in service, not rebuilt here): each sign-in makes a new local
// account with generated ids and token, and keeps it. Only a test's own call to failNextLogin makes
// the next sign-in cancel or fail.
package com.taptap.sdk.login

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import java.util.UUID

object TapTapLogin {
    private var account: TapTapAccount? = null
    private var nextFailure: String? = null

    @JvmStatic
    fun getCurrentTapAccount(): TapTapAccount? = account

    /** cancel: the player cancels the next sign-in; else it fails. */
    @JvmStatic
    fun failNextLogin(cancel: Boolean) {
        nextFailure = if (cancel) "cancel" else "fail"
    }

    /**
     * Scopes and activity go unused, and each success makes new ids, so a player's openId changes
     * per sign-in; on TapTap it stays fixed per app.
     */
    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        val failure = nextFailure
        nextFailure = null
        when (failure) {
            "cancel" -> callback.onCancel()
            "fail" -> callback.onFail(TapTapException(-1, "sign-in failed"))
            else -> {
                val signedIn = TapTapAccount(
                    openId = UUID.randomUUID().toString(),
                    unionId = UUID.randomUUID().toString(),
                    name = "TapTap Player",
                    avatar = "",
                    accessToken = UUID.randomUUID().toString(),
                )
                account = signedIn
                callback.onSuccess(signedIn)
            }
        }
    }
}
