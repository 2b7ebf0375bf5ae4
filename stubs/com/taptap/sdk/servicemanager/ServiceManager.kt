// Stand-in for the TapTap SDK's service registry.
package com.taptap.sdk.servicemanager

object ServiceManager {
    private val services = mutableMapOf<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    fun getService(type: Class<*>): Any? = services[type]
}
