// Stand-in for Firebase App Check (not served): a provider makes tokens; a factory makes providers.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task

interface AppCheckProvider {
    fun getToken(): Task<AppCheckToken>
}

interface AppCheckProviderFactory {
    fun create(): AppCheckProvider
}
