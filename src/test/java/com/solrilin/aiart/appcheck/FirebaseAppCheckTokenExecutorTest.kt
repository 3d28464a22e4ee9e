/*
 * Tests FirebaseAppCheckTokenExecutor against an App Check provider whose token task always fails
 * with a given message. The executor's refresh runs on the IO dispatcher while the test turns the
 * main looper in 10 ms steps, since App Check answers on that looper. The result is awaited only
 * after it has completed. An attestation-failure message must fail the call with
 * AppAttestationException. Any other message must succeed with both tokens null and the message
 * form-encoded.
 */
package com.solrilin.aiart.appcheck

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckProvider
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.FirebaseAppCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.TokenState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseAppCheckTokenExecutorTest {
    private fun tokenAfterFailure(message: String): Result<TokenState> {
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(object : AppCheckProviderFactory {
            override fun create() = object : AppCheckProvider {
                override fun getToken() = Tasks.forException<com.google.firebase.appcheck.AppCheckToken>(Exception(message))
            }
        }, false)
        val executor = FirebaseAppCheckTokenExecutor(RuntimeEnvironment.getApplication())
        val result = GlobalScope.async(Dispatchers.IO) { executor.getToken(refresh = true) }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    @Test
    fun onlyAttestationFailureFailsOtherErrorsCarryTheMessage() {
        assertTrue(tokenAfterFailure("App attestation failed").exceptionOrNull() is AppAttestationException)
        val state = tokenAfterFailure("Too many attempts").getOrThrow()
        // Trace: "Too many attempts" comes back form-encoded as "Too+many+attempts", with each
        // space turned into '+'.
        assertEquals(listOf(null, null, "Too+many+attempts"), listOf(state.appCheckToken, state.localToken, state.errorMessage))
    }
}
