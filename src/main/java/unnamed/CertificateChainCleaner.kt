/*
 * Defines the contract for cleaning a peer certificate chain, and a factory that hands the trust
 * manager to TlsPlatform.current() to build the cleaner.
 */
package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
    /**
     * Implementations signal a chain they cannot accept by throwing this exception.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun buildCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
            TlsPlatform.current().buildChainCleaner(trustManager)
    }
}
