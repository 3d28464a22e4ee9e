/*
 * Gets the Firebase Cloud Messaging token and retries on failure or cancellation; requestToken()
 * logs any thrown exception and returns null instead.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

object FirebaseTokenFetcher {
    private val tag = this::class.java.simpleName

    fun requestToken(): Task<String>? {
        return try {
            FirebaseMessaging.getInstance().token
        } catch (e: Exception) {
            Logger.log("$tag $e")
            null
        }
    }

    fun fetchToken(
        attempts: Int = 3,
        onDone: (String) -> Unit
    ) {
        // With the default of 3, attempts 3, 2, 1 and 0 all run, so up to four requests. A null
        // task stops the chain and onDone is never called.
        if (attempts < 0) return
        val newAttempts = attempts - 1

        requestToken()
            ?.addOnSuccessListener {
                onDone(it)
            }?.addOnFailureListener {
                fetchToken(newAttempts, onDone)
            }?.addOnCanceledListener {
                fetchToken(newAttempts, onDone)
            }
    }
}
