// Stand-in for the TapTap SDK's server address: TapTap's servers are not reached from here, so the
// system property taptap.baseUrl sets it, and it points at this machine by default.
package com.taptap.sdk.kit.internal.extensions

val baseUrl: String
    get() = System.getProperty("taptap.baseUrl", "http://localhost:8080/")
