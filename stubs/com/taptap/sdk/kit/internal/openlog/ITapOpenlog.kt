// Stand-in for the TapTap SDK's event log of one module.
package com.taptap.sdk.kit.internal.openlog

interface ITapOpenlog {
    fun reportBusinessLog(action: String, paramMap: Map<String, String>)
}
