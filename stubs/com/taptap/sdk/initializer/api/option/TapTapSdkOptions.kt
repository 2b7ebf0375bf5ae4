// Stand-in: the TapTap SDK's initializer names the same options class.
package com.taptap.sdk.initializer.api.option

typealias TapTapSdkOptions = com.taptap.sdk.core.TapTapSdkOptions
