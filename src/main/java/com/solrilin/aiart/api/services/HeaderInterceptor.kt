/*
 * Defines an OkHttp interceptor that copies each request, adds JSON content, keep-alive, user
 * agent and authorization headers, and then proceeds with the copy.
 */
package com.solrilin.aiart.api.services

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

import unnamed.AuthorizationProvider

// Adds the common headers to every request
val headerInterceptor: (Interceptor.Chain) -> Response =
    // Manipulate the request
    {
        val request = it.request()
            .newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("accept", "application/json")
            .addHeader("Connection", "keep-alive")
            .addHeader("User-Agent", getUserAgent())
            .addHeader("Authorization", AuthorizationProvider.getBasicToken())
            .build()

        it.proceed(request)
    }

/**
 * Called for every request; with SDK_INT 34 and release "14" it yields "Android 1.5.2 245 Android
 * SDK: 34 (14)".
 */
fun getUserAgent(): String {
    return "Android 1.5.2 245 ${getSdkInfo()}"
}

fun getSdkInfo(): String {
    val androidVersion: String = Build.VERSION.RELEASE
    val systemVersion: Int = Build.VERSION.SDK_INT
    val sdkInfo = "Android SDK: $systemVersion ($androidVersion)"
    return sdkInfo
}
