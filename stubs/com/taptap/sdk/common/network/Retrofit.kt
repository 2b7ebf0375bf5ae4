// Stand-in for the TapTap SDK's network set-up: a plain Retrofit on the given address.
package com.taptap.sdk.common.network

import retrofit2.Retrofit

fun provideRetrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).build()
