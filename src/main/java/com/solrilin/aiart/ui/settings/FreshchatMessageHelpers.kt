/*
 * Sends a support chat message carrying a version string and the device SDK level, rate-limited by
 * a timestamp kept in shared preferences, and opens the chat on one topic. sendAutoMessage reads
 * the stored timestamp, sends only if at least a full day lies past it, and writes a new timestamp
 * before calling the ChatManager.
 */
package com.solrilin.aiart.ui.settings

import android.content.res.Resources
import android.os.Build

import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.managers.BaseSharePreference
import unnamed.ChatManager

import com.solrilin.aiart.R
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object FreshchatMessageHelpers {

    fun sendAutoMessage(
        chatManager: ChatManager,
        pref: BaseSharePreference,
        resources: Resources,
    ){
        // The version text passed to the template is the fixed "1.2.1", not read from the build;
        // the SDK level goes in as text, for example "33".
        val message = resources.getString(
            R.string.auto_message_template,
            "1.2.1",
            Build.VERSION.SDK_INT.toString()
        )
        val topic = resources.getString(R.string.chat_topic)
        val currentTime = System.currentTimeMillis()
        val differentTime = currentTime - lastTimeSendAutoMessage(pref)
        // Integer division into whole days: a send on day 0 stores day 1, so on day 1.5 the result
        // is 0 and nothing is sent; only from day 2 on is the result positive.
        val differentDay = differentTime / TimeUnit.DAYS.toMillis(1)
        if (differentDay > 0){
            markSentAutoMessage(pref)
            chatManager.sendMessage(topic, message)
        }
    }

    fun showConversations(
        chatManager: ChatManager,
        resources: Resources
    ) {
        val topic = resources.getString(R.string.chat_topic)
        val appName = resources.getString(R.string.app_name)
        chatManager.sendTopic(appName, arrayListOf(topic))
    }

    private fun markSentAutoMessage(pref: BaseSharePreference) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Stores the current time plus one day, not the current time.
        calendar.add(Calendar.DATE, 1)
        pref.storeData(
            SharedPreferenceKey.LONG_LAST_TIME_SENT_AUTO_MESSAGE_CHAT_SUPPORT,
            calendar.timeInMillis
        )
    }

    private fun lastTimeSendAutoMessage(pref: BaseSharePreference): Long {
        val defaultValue = 0L
        var value: Any = defaultValue
        try {
            val key = SharedPreferenceKey.LONG_LAST_TIME_SENT_AUTO_MESSAGE_CHAT_SUPPORT.name
            val stored: Any = pref.context.getAppPreferences().getLong(key, defaultValue)
            val converted: Any? = stored.castTo()
            if (converted != null) {
                value = converted
            }
        } catch (e: Exception) {
            // fall back to the default value
        }
        // Returns 0 when the read throws or castTo gives null, which makes the very first call
        // send.
        return (value as Number).toLong()
    }
}
