// Stand-in for the TapTap SDK's image model.
package com.taptap.sdk.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(val url: String = "")
