/*
 * Holds the settings for an HTTP client: application, base url, timeout, cache and debug flags,
 * plus optional interceptors, converter and call adapter factories, cache size, retry and
 * dispatcher.
 */
package unnamed

import android.app.Application
import co.solvaza.library.extension.createGson
import okhttp3.Dispatcher as RequestDispatcher
import okhttp3.Interceptor as NetworkInterceptor
import okhttp3.Response as NetworkResponse
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The defaults are no interceptors, a scalars converter followed by a Gson converter, no call
 * adapters, a cacheSize of 5,242,880, retry off and no dispatcher.
 */
open class ClientConfig(
    val app: Application,
    val url: String,
    val timeout: Int,
    val useCache: Boolean,
    val showDebugNotification: Boolean,
    val interceptors: List<(NetworkInterceptor.Chain) -> NetworkResponse> = emptyList(),
    val listConvertFactory: Set<Converter.Factory> = setOf(ScalarsConverterFactory.create(), GsonConverterFactory.create(createGson())),
    val listAdapterFactory: Set<CallAdapter.Factory> = emptySet(),
    val cacheSize: Long = 5 * 1024 * 1024,
    val retry: Boolean = false,
    val dispatcher: RequestDispatcher? = null,
)
