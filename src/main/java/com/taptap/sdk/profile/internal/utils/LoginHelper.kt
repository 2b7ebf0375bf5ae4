/*
 * Answers login checks for profile code through an optionally injected LoginService; with no
 * service or no current account, both checks return false.
 */
package com.taptap.sdk.profile.internal.utils

import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent

internal object LoginHelper {

    val loginService: LoginService? by ServiceManagerComponent.injectOrNull()

    fun isLogin(): Boolean = loginService?.getCurrentTapAccount() != null

    // True when either given id is non-empty and matches the current account's id.
    fun isPlayerSelf(openId: String = "" , unionId: String = "") : Boolean{
        // Calls with both ids empty return false before the account is read.
        return  (openId.isNotEmpty() || unionId.isNotEmpty()) &&
                (openId == loginService?.getCurrentTapAccount()?.openId ||
                unionId == loginService?.getCurrentTapAccount()?.unionId)
    }
}
