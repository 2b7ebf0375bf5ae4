// Stand-in for the TapTap SDK's service wiring: registers the services this app uses when first
// touched.
package com.taptap.sdk.servicemanager.utils

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

object ServiceManagerComponent {
    init {
        ServiceManager.registerService(OpenLogService::class.java, OpenLogService())
        ServiceManager.registerService(LoginService::class.java, object : LoginService {
            override fun getCurrentTapAccount() = TapTapLogin.getCurrentTapAccount()
        })
    }

    inline fun <reified T : Any> injectOrNull(): Lazy<T?> = lazy { ServiceManager.getService(T::class.java) as T? }
}
