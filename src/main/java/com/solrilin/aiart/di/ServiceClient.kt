package com.solrilin.aiart.di

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.ClientConfig

/**
 * A Retrofit service of type T on config.url: timeouts of config.timeout seconds, the config's
 * interceptors in order, an HTTP cache of cacheSize bytes when useCache, and its dispatcher.
 */
inline fun <reified T> buildServiceClient(config: ClientConfig): T {
    val client = OkHttpClient.Builder()
        .connectTimeout(config.timeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(config.timeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(config.timeout.toLong(), TimeUnit.SECONDS)
        .retryOnConnectionFailure(config.retry)
        .apply {
            config.interceptors.forEach { interceptor -> addInterceptor { interceptor(it) } }
            if (config.useCache) cache(Cache(File(config.app.cacheDir, "http_cache"), config.cacheSize))
            config.dispatcher?.let { dispatcher(it) }
        }
        .build()
    return Retrofit.Builder()
        .baseUrl(config.url)
        .client(client)
        .apply {
            config.listConvertFactory.forEach { addConverterFactory(it) }
            config.listAdapterFactory.forEach { addCallAdapterFactory(it) }
        }
        .build()
        .create(T::class.java)
}
