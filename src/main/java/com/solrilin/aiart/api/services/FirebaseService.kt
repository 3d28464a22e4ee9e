/*
 * Gets the Firebase Cloud Messaging token, retrying on failure or cancellation, and passes the
 * token to a callback only on success.
 */
package com.solrilin.aiart.api.services

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

object FirebaseService {
    private val TAG = this.javaClass.simpleName

    /**
     * Logs the exception and returns null when FirebaseMessaging.getInstance() throws.
     */
    private fun fetchTaskToken(): Task<String>? {
        return try {
            FirebaseMessaging.getInstance().token
        } catch (e: Exception) {
            Timber.e("$TAG $e")
            null
        }
    }

    /**
     * With the default retry of 3 there are up to four attempts (3, 2, 1, 0); at -1 it stops
     * silently, so onDone is never called if every attempt fails.
     */
    fun fetchToken(retry: Int = 3, onDone: (token: String) -> Unit) {
        if (retry < 0) return
        // A null task ends the chain without any retry.
        fetchTaskToken()?.addOnSuccessListener {
            onDone(it)
        }?.addOnFailureListener {
            fetchToken(retry - 1, onDone)
        }?.addOnCanceledListener {
            fetchToken(retry - 1, onDone)
        }
    }
}
