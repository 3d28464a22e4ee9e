/*
 * Receives either an IOException failure or a response for an HttpCall.
 */
package unnamed

import java.io.IOException

interface HttpCallback {
    fun onFailure(call: HttpCall, e: IOException)

    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: HttpResponse)
}
