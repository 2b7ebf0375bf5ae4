// Stand-in for the TapTap cloud save's background runner: each block runs on a background thread.
package com.taptap.sdk.cloudsave.internal.extensions

import kotlin.concurrent.thread

fun runAsync(block: () -> Unit) {
    thread { block() }
}
