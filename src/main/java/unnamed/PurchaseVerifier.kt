package unnamed

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase JSON was signed by Google Play with the app's licence key (base64 X.509
 * RSA public key). A key that does not parse, or a missing signature, fails the check.
 */
class PurchaseVerifier(val key: String) {
    fun verify(signedData: String, signature: String?): Boolean {
        if (signedData.isEmpty() || signature.isNullOrEmpty()) return false
        return try {
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            false
        }
    }
}
