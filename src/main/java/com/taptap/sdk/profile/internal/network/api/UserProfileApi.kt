package com.taptap.sdk.profile.internal.network.api

/**
 * The profile service's Retrofit API; nothing calls a request on it yet.
 */
interface UserProfileApi
