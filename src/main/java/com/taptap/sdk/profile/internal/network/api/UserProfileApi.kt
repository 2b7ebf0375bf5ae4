/*
 * Builds the profile service's Retrofit proxy against the SDK base URL. The interface declares no
 * requests, so the proxy has nothing to call.
 */
package com.taptap.sdk.profile.internal.network.api

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.kit.internal.extensions.baseUrl

fun provideApiService(): UserProfileApi {
    // Each call asks Retrofit for a new service proxy bound to the SDK base URL.
    return provideRetrofit(baseUrl).create(UserProfileApi::class.java)
}

/**
 * The profile service's Retrofit API; nothing calls a request on it yet.
 */
interface UserProfileApi
