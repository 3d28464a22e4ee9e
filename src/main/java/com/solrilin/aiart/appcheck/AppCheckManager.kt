/*
 * Installs Firebase App Check with the Play Integrity provider and keeps the latest token
 * delivered by a listener. Token fetches are wrapped in lazy jobs and queued on a channel. One
 * coroutine, started at construction, joins those jobs in order, so fetches run one at a time.
 * startListening registers the listener and then queues a non-forced fetch.
 */
package com.solrilin.aiart.appcheck

import android.content.Context

import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import unnamed.TokenState

class AppCheckManager(private var context: Context) {
    private var token: AppCheckToken? = null
    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend does not fail for lack
     * of space.
     */
    private val channel = Channel<Job>(Int.MAX_VALUE)

    // The same listener instance has to be used for adding and removing
    private val tokenListener = FirebaseAppCheck.AppCheckListener { onTokenChanged(it) }

    init {
        // Runs the queued jobs one after another
        GlobalScope.launch {
            channel.consumeEach {
                // Joining a lazy job starts it and suspends until it ends, so the next job waits.
                it.join()
            }
        }
        // Setup Firebase App Check
        val factory = PlayIntegrityAppCheckProviderFactory.getInstance()
        Firebase
            .appCheck
            .installAppCheckProviderFactory(factory, true)

    }


    private fun onTokenChanged(token: AppCheckToken) {
        this.token = token
    }


    fun startListening() {
        Firebase.appCheck.addAppCheckListener(tokenListener)
        fetchAppCheckData(forceRefresh = false)
    }

    fun stopListening() {
        Firebase.appCheck.removeAppCheckListener(tokenListener)
    }

    fun fetchAppCheckData(
        forceRefresh: Boolean, callback: suspend (Result<TokenState>) -> Unit = {}
    ) {
        // LAZY keeps the job from running until the consumer joins it; if the jobs started
        // eagerly, fetches would overlap.
        val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            val fireBaseCheckExecutor = FirebaseAppCheckTokenExecutor(context)
            val state: Result<TokenState> = fireBaseCheckExecutor.getToken(refresh = forceRefresh)
            callback(state)
        }

        channel.trySend(job)
    }

    companion object

}
