/*
 * Interceptor that passes each request on unchanged and returns its response.
 */
package com.solrilin.aiart.api.services

import okhttp3.Interceptor
import okhttp3.Response

val errorResponseInterceptor: (Interceptor.Chain) -> Response =
    { chain ->

        val response = chain.proceed(chain.request())

        response
    }
