package unnamed

import com.solrilin.aiart.AIArtApplication
import okhttp3.Credentials

/**
 * The Authorization header of the art server's requests: Basic, with the user name that the
 * native library gives.
 */
object AuthorizationProvider {
    fun getBasicToken(): String = Credentials.basic(AIArtApplication.getInstance().stringFromJNI(), "")
}
