// Stand-in for the TapTap cloud save's status callback.
package com.taptap.sdk.cloudsave.internal

interface TapCloudSaveCallback {
    fun onResult(result: Int)
}
