// Stand-in for Firebase Remote Config's real-time update types (firebase-config, not served).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
