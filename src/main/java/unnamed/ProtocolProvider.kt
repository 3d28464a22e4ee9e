/*
 * Supplies an OkHttp Protocol value when asked.
 */
package unnamed

import okhttp3.Protocol

internal interface ProtocolProvider {
    fun protocol(): Protocol
}
