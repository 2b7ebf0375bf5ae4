// Stand-in for the TapTap SDK's sign-in service type.
package com.taptap.sdk.login.api

import com.taptap.sdk.login.TapTapAccount

interface LoginService {
    fun getCurrentTapAccount(): TapTapAccount?
}
