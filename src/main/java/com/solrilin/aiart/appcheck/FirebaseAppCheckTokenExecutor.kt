/*
 * Turns Firebase App Check's callback-based token Task into a suspending call that returns
 * Result<TokenState>. getToken holds a per-instance mutex, starts the Task through
 * requestAppCheckToken, then waits in executeTokenRequest until one of the two listeners resumes
 * it. On success, TokenSuccessListener resumes with the token string. On failure, the listener
 * logs and reports a shortened reason, then resumes with a failure only for attestation errors and
 * with an error-carrying TokenState otherwise.
 */
package com.solrilin.aiart.appcheck

import android.content.Context
import co.solvaza.library.extension.logException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.ktx.Firebase
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AdvertisingIdProvider
import unnamed.AppCheckErrorMapper
import unnamed.AppCheckLogger
import unnamed.TokenState

class FirebaseAppCheckTokenExecutor(private val appContext: Context) {
    private val appCheck: FirebaseAppCheck = Firebase.appCheck
    private val mutex = Mutex()

    /**
     * The mutex serializes callers, so a second getToken on the same instance suspends until the
     * first Task's listener has resumed.
     */
    suspend fun getToken(refresh: Boolean): Result<TokenState> = mutex.withLock {
        val tokenTask = requestAppCheckToken(refresh)
        val tokenState = executeTokenRequest(tokenTask)
        tokenState
    }

    /**
     * The Task calls either its success or its failure listener, so the continuation is resumed
     * once.
     */
    private suspend fun executeTokenRequest(tokenTask: Task<AppCheckToken>): Result<TokenState> =
        suspendCoroutine { continuation ->
            tokenTask
                .addOnSuccessListener(TokenSuccessListener(continuation))
                .addOnFailureListener(OnFailureListener {
                    val message = it.message ?: "AppCheck failed"
                    // The logged reason is capped at 100 characters
                    var reason = message
                    // For example, a 250-character message is cut to its first 100 characters,
                    // while a message of exactly 100 passes unchanged.
                    if (reason.length >= 100) {
                        reason = reason.substring(
                            startIndex = 0,
                            endIndex = 100
                        )
                    }
                    // The full message is URL-encoded, not the shortened reason, so the TokenState
                    // can hold more than 100 characters; spaces become "+".
                    val shortMsg = URLEncoder.encode(message, Charsets.UTF_8.name())
                    AppCheckLogger.instance.logError(reason)
                    reportError(reason)

                    val tokenState = TokenState(null, null, shortMsg)

                    // The resolver gets the raw it.message, not the fallback text, so a null
                    // message reaches errorFor as null.
                    when (AppCheckErrorMapper.instance.resolverFor(appContext).errorFor(it.message)) {
                        AppCheckError.APP_ATTESTATION_FAILED -> continuation.resume(
                            Result.failure(AppAttestationException())
                        )

                        else -> continuation.resume(Result.success(tokenState))
                    }
                })
        }

    private fun reportError(reason: String) {
        // When the provider returns null, the literal text "IMEI" is logged in its place.
        val deviceId = AdvertisingIdProvider.getAndroidIdUpper(appContext) ?: "IMEI"
        logException(Exception("Appcheck error:  device Id: $deviceId, message: $reason"))
    }

    private fun requestAppCheckToken(refresh: Boolean): Task<AppCheckToken> {
        return appCheck.getAppCheckToken(refresh)
    }

    /**
     * Resumes with a TokenState built from the token string alone, after logging the success.
     */
    class TokenSuccessListener(private val continuation: Continuation<Result<TokenState>>) :
        OnSuccessListener<AppCheckToken> {
        override fun onSuccess(token: AppCheckToken) {
            handleToken(token)
        }

        private fun handleToken(token: AppCheckToken) {
            AppCheckLogger.instance.logSuccess()
            val tokenString = token.token
            continuation.resume(Result.success(TokenState(tokenString)))
        }
    }
}
