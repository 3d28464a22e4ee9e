// Stand-in for Firebase App Check's Play Integrity provider (firebase-appcheck-playintegrity, not
// served). There is no Play Integrity here: each token is a fresh random value, valid for an hour.
package com.google.firebase.appcheck.playintegrity

import android.util.Base64
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckProvider
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.AppCheckToken
import java.security.SecureRandom

class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    override fun create(): AppCheckProvider = object : AppCheckProvider {
        override fun getToken() = Tasks.forResult<AppCheckToken>(object : AppCheckToken() {
            override val token = Base64.encodeToString(
                ByteArray(32).also { random.nextBytes(it) }, Base64.URL_SAFE or Base64.NO_WRAP
            )
            override val expireTimeMillis = System.currentTimeMillis() + 60 * 60 * 1000L
        })
    }

    companion object {
        private val random = SecureRandom()
        private val instance = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): PlayIntegrityAppCheckProviderFactory = instance
    }
}
