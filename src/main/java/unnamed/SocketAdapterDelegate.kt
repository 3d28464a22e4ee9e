/*
 * Adapts TLS sockets through an adapter that the factory creates lazily for the first socket it
 * matches, then caches and reuses; every call is forwarded to that adapter, yielding null or doing
 * nothing while none exists.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class SocketAdapterDelegate(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter
    }

    override fun matchesSocket(sslSocket: SSLSocket) = this.socketAdapterFactory.matchesSocket(sslSocket)

    @Synchronized
    fun obtainDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // Synchronized so concurrent callers create at most one delegate; once it is set, later
        // sockets reuse it without a match check.
        if (delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createSocketAdapter(sslSocket)
        }

        return delegate
    }

    override fun isSupported() = true

    override fun getSelectedProtocol(sslSocket: SSLSocket) =
        this.obtainDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        this.obtainDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }
}
