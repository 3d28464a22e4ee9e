// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): hands out the
// installed provider's token, keeps it until it expires or a refresh is forced, and tells the
// listeners of each new one. Without a provider the token request fails.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAppCheck private constructor() {
    fun interface AppCheckListener {
        fun onAppCheckTokenChanged(token: AppCheckToken)
    }

    private var provider: AppCheckProvider? = null
    private var cached: AppCheckToken? = null
    private val listeners = CopyOnWriteArrayList<AppCheckListener>()
    var isTokenAutoRefreshEnabled = false
        private set

    @Synchronized
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory, isTokenAutoRefreshEnabled: Boolean) {
        provider = factory.create()
        cached = null
        this.isTokenAutoRefreshEnabled = isTokenAutoRefreshEnabled
    }

    fun addAppCheckListener(listener: AppCheckListener) {
        listeners.add(listener)
    }

    fun removeAppCheckListener(listener: AppCheckListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> {
        val provider = provider ?: return Tasks.forException(FirebaseException("No AppCheckProvider installed."))
        cached?.takeIf { !forceRefresh && it.expireTimeMillis > System.currentTimeMillis() }
            ?.let { return Tasks.forResult(it) }
        val task = provider.getToken()
        if (task.isComplete && task.isSuccessful) {
            cached = task.result
            listeners.forEach { it.onAppCheckTokenChanged(task.result) }
        }
        return task
    }

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}
