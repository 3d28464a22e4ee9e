// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does
// not serve. There is no config server: a fetch completes with nothing new, so values come from the
// defaults the app ships (setDefaultsAsync with an XML resource), read by key and type. The real-time
// listener is kept but never fires.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0

        private val instances = HashMap<String, FirebaseRemoteConfig>()

        /** What a config server would send, by key. Filled by tests alone (no main code sets it). */
        @JvmField
        val serverValuesForTests = HashMap<String, String>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }

    private val defaults = HashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()

    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    val info = FirebaseRemoteConfigInfo()

    /** Reads `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>` from an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        return try {
            val parsed = HashMap<String, String>()
            val parser = context.resources.getXml(resourceId)
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) parsed[key] = value ?: ""
                        tag = null
                    }
                }
                parser.next()
            }
            synchronized(this) {
                defaults.clear()
                defaults.putAll(parsed)
            }
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** No server answers, so nothing new is ever fetched: activation reports false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** The fetch succeeds and brings no values. */
    fun fetchAndActivate(): Task<Boolean> {
        info.lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
        return activate()
    }

    /** Fetched values come first (none without a server), then the defaults, then the empty static value. */
    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue {
        serverValuesForTests[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
        defaults[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
        return FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    /** Listens for real-time updates; with no server none arrives. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        return ConfigUpdateListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }
}

class FirebaseRemoteConfigInfo {
    var lastFetchStatus: Int = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
        internal set
}

/** A config value as text, read as the type the caller asks for. */
class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value

    fun asLong(): Long = if (value.isEmpty()) 0L else value.trim().toLong()

    fun asDouble(): Double = if (value.isEmpty()) 0.0 else value.trim().toDouble()

    fun asBoolean(): Boolean = when (value.trim().lowercase()) {
        "true", "1" -> true
        "false", "0", "" -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
    }
}
