// Stand-in for the TapTap SDK's error.
package com.taptap.sdk.kit.internal.exception

class TapTapException(val code: Int, message: String) : Exception(message)
