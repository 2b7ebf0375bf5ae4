// Stand-in for the TapTap SDK's JSON settings: unknown keys are ignored.
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
    val json = Json { ignoreUnknownKeys = true }
}
