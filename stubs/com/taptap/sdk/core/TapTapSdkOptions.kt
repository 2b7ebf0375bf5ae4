// Stand-in for the TapTap SDK's options.
package com.taptap.sdk.core

class TapTapSdkOptions(val clientId: String, val clientToken: String, val region: Int) {
    var screenOrientation: Int = 0
    var enableLog: Boolean = false
    var disableReflectionOAID: Boolean = false
    var disableAutoLogDeviceLogin: Boolean = false
}
