package co.solvaza.library.managers

import co.solvaza.library.extension.logException
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.castTo
import co.solvaza.library.objects.MyPair
import co.solvaza.library.views.BaseApplication
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

open class RemoteConfigManager {
    companion object {
        private fun getMinFetchIntervalSeconds(): Long {
            // 30 minutes is 1800 seconds. Fetches inside this window are served from the cache.
            return TimeUnit.MINUTES.toSeconds(30)
        }

        /**
         * Overwrites each pair's second with the Firebase value, converted to the type that second
         * already holds. If a conversion throws, that pair is logged and left unchanged, and the
         * remaining pairs are still processed.
         */
        private fun applyConfigValues(
            configList: List<MyPair<String, Any>>,
            firebaseRemoteConfig: FirebaseRemoteConfig,
            isUseDefaultValueIfError: Boolean
        ) {
            for (item in configList) {
                try {
                    val key = firebaseRemoteConfig.getValue(item.first)
                    // Only values coming from the server or from the defaults file replace the local ones
                    val isFirebaseSource =
                        key.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE || key.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT
                    val value = key.asString()

                    if (isFirebaseSource) {
                        val firebaseValue: Any = when (item.second) {
                            is Int -> {
                                // An empty value yields zero even when fallback is off.
                                if (value.isEmpty()) {
                                    0
                                } else {
                                    // Non-numeric text throws here, so the item keeps its old
                                    // value.
                                    var intValue = value.toInt()
                                    // A parsed zero counts as missing unless
                                    // isUseDefaultValueIfError is set. For example, a local 5 with
                                    // remote "0" stays 5 when the flag is false and becomes 0 when
                                    // it is true.
                                    if (intValue == 0 && !isUseDefaultValueIfError) {
                                        intValue = item.second.castTo<Int>()
                                    }
                                    intValue
                                }
                            }

                            is Long -> {
                                if (value.isEmpty()) {
                                    0L
                                } else {
                                    var longValue = key.asLong()
                                    if (longValue == 0L && !isUseDefaultValueIfError) {
                                        longValue = item.second.castTo<Long>()
                                    }
                                    longValue
                                }
                            }

                            is Double -> {
                                if (value.isEmpty()) {
                                    0.0
                                } else {
                                    var doubleValue = key.asDouble()
                                    if (doubleValue == 0.0 && !isUseDefaultValueIfError) {
                                        doubleValue = item.second.castTo<Double>()
                                    }
                                    doubleValue
                                }
                            }

                            is Float -> {
                                if (value.isEmpty()) {
                                    0f
                                } else {
                                    var floatValue = value.toFloat()
                                    if (floatValue == 0f && !isUseDefaultValueIfError) {
                                        floatValue = item.second.castTo<Float>()
                                    }
                                    floatValue
                                }
                            }

                            is Boolean -> {
                                // Booleans have no fallback, so the Firebase value always wins.
                                key.asBoolean()
                            }

                            is String -> {
                                var stringValue = key.asString()
                                if (stringValue.isEmpty() && !isUseDefaultValueIfError) {
                                    stringValue = item.second.castTo<String>()
                                }
                                stringValue
                            }

                            else -> {
                                // A null second, or one of another type, lands here and becomes a
                                // String.
                                key.asString()
                            }
                        }
                        item.second = firebaseValue
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }

        private fun fetchConfigs(
            firebaseRemoteConfig: FirebaseRemoteConfig,
            configList: List<MyPair<String, Any>>,
            onResult: ((Boolean, Boolean, Boolean) -> Unit)?,
            isRetry: Boolean,
            isUseDefaultValueIfError: Boolean
        ) {
            // A call made while the status is LOADING returns without invoking onResult.
            if (BaseApplication.instance.liveDataRemoteConfig.value == RemoteConfigStatus.LOADING) {
                return
            }
            BaseApplication.instance.liveDataRemoteConfig.postValue(RemoteConfigStatus.LOADING)
            // After an earlier successful fetch, cached values are applied and reported at once.
            // The fetch below still runs, so onResult can fire twice.
            if (firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                applyConfigValues(
                    configList,
                    firebaseRemoteConfig,
                    false
                )
                BaseApplication.instance.liveDataRemoteConfig.postValue(RemoteConfigStatus.LOAD_SUCCESS)
                onResult?.invoke(true, false, false)
            }
            // A new real-time listener is added on every call.
            firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onError(error: FirebaseRemoteConfigException) {
                    CoroutineScope(Dispatchers.Default).launch {
                        remoteConfigFlow.emit(false)
                    }
                }

                override fun onUpdate(configUpdate: ConfigUpdate) {
                    if (configUpdate.updatedKeys.isNotEmpty()) {
                        firebaseRemoteConfig.activate().addOnCompleteListener {
                            applyConfigValues(configList, firebaseRemoteConfig, true)
                        }
                        // This emission is launched without waiting for activate(), so collectors
                        // may see it before the values are reapplied.
                        CoroutineScope(Dispatchers.Default).launch {
                            remoteConfigFlow.emit(true)
                        }
                    }
                }

            })
            // updated is true only when new values were activated. Passed as the fallback flag, it
            // keeps zeros as they arrive. Otherwise zeros fall back to the local values.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    "Config params updated: $updated".logMessage()
                    BaseApplication.instance.liveDataRemoteConfig.postValue(RemoteConfigStatus.LOAD_SUCCESS)
                    applyConfigValues(
                        configList,
                        firebaseRemoteConfig,
                        updated
                    )
                    onResult?.invoke(false, task.result, task.isSuccessful)
                } else {
                    // isRetry allows one more attempt. The retry passes false, so there are at
                    // most two fetches.
                    if (isRetry) {
                        "Fetch failed, retry!".logMessage()
                        fetchConfigs(
                            firebaseRemoteConfig,
                            configList,
                            onResult,
                            false,
                            isUseDefaultValueIfError
                        )
                    } else {
                        BaseApplication.instance.liveDataRemoteConfig.postValue(
                            if (isUseDefaultValueIfError) RemoteConfigStatus.LOAD_DEFAULT else RemoteConfigStatus.LOAD_FAIL
                        )
                        if (isUseDefaultValueIfError) {
                            applyConfigValues(configList, firebaseRemoteConfig, true)
                        } else {
                            "Fetch failed, Stop!".logMessage()

                            task.exception?.let { logException(it) }
                        }
                        ("reloadRemoteConfig " + "lastFetchStatus").logMessage()
                        // The first flag reports whether some earlier fetch succeeded, not this
                        // one.
                        onResult?.invoke(
                            firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS,
                            false,
                            false
                        )
                    }
                }
            }.addOnFailureListener { e: Exception ->
                if (isUseDefaultValueIfError) {
                    // A failed task also runs the complete listener above, so onResult is invoked
                    // from both.
                    applyConfigValues(configList, firebaseRemoteConfig, true)
                }
                onResult?.invoke(false, false, false)
                logException(e)
            }
        }

        /**
         * There is no replay, so emissions made while nothing collects are dropped.
         */
        val remoteConfigFlow = MutableSharedFlow<Boolean>()

        fun reloadConfig(
            firebaseRemoteConfig: FirebaseRemoteConfig,
            configList: List<MyPair<String, Any>>,
            defaultXmlConfig: Int? = null,
            isRetry: Boolean,
            isResetCache: Boolean = true,
            onFetchConfig: ((Boolean, Boolean, Boolean) -> Unit)? = null
        ) {
            "reloadConfig".logMessage()
            val configBuilder = remoteConfigSettings {
                minimumFetchIntervalInSeconds = getMinFetchIntervalSeconds()
            }
            // Defaults load asynchronously and are not awaited before the fetch starts.
            if (defaultXmlConfig != null) {
                firebaseRemoteConfig.setDefaultsAsync(defaultXmlConfig)
            }
            if (isResetCache) {
                firebaseRemoteConfig.setConfigSettingsAsync(configBuilder)
            }
            // Supplying a defaults resource turns on fallback mode. On final failure the defaults
            // are applied and the status becomes LOAD_DEFAULT instead of LOAD_FAIL.
            val isUseDefaultValueIfError = defaultXmlConfig != null
            try {
                fetchConfigs(
                    firebaseRemoteConfig, configList, onFetchConfig, isRetry,
                    isUseDefaultValueIfError
                )
            } catch (e: Exception) {
                // Exceptions thrown synchronously during setup are reported as an all-false
                // result.
                e.fillInStackTrace()
                onFetchConfig?.invoke(false, false, false)
            }
        }
    }
}
