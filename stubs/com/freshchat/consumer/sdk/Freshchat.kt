// Stand-in for the Freshchat SDK (support chat), which no registry serves. No server: the
// conversation lives in memory; a sent message is kept in the conversation and announced, as the
// SDK does, by a local broadcast "com.freshchat.consumer.sdk.FreshchatEvents" (FCEventMessageSent).
package com.freshchat.consumer.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Keeps a single Freshchat, made anew when a call brings a different application context, and
 * holds its config and the last conversation options in memory; showConversations here only stores
 * the options and opens no screen, unlike the Freshchat SDK, which shows its conversation screen.
 */
class Freshchat private constructor(private val context: Context) {
    var config: FreshchatConfig? = null
        private set

    /** The conversation shown last (null until showConversations). */
    var shownConversation: ConversationOptions? = null
        private set

    /** Messages the user sent, in order. */
    val messages = mutableListOf<FreshchatMessage>()

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    companion object {
        const val FRESHCHAT_EVENTS = "com.freshchat.consumer.sdk.FreshchatEvents"
        private const val EXTRA_EVENT_NAME = "com.freshchat.consumer.sdk.EVENT_NAME"
        private var instance: Freshchat? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Freshchat =
            instance?.takeIf { it.context == context.applicationContext }
                ?: Freshchat(context.applicationContext).also { instance = it }

        @JvmStatic
        fun showConversations(context: Context, options: ConversationOptions) {
            getInstance(context).shownConversation = options
        }

        @JvmStatic
        fun sendMessage(context: Context, message: FreshchatMessage) {
            val chat = getInstance(context)
            check(chat.config != null) { "Freshchat is not initialised" }
            chat.messages.add(message)
            val intent = Intent(FRESHCHAT_EVENTS)
                .putExtra(EXTRA_EVENT_NAME, FreshchatEvent.EventName.FCEventMessageSent.name)
            LocalBroadcastManager.getInstance(chat.context).sendBroadcast(intent)
        }

        @JvmStatic
        fun getEventFromBundle(bundle: Bundle): FreshchatEvent? {
            val name = bundle.getString(EXTRA_EVENT_NAME) ?: return null
            return FreshchatEvent.EventName.values().firstOrNull { it.name == name }
                ?.let { FreshchatEvent(it) }
        }
    }
}

class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
    var isResponseExpectationEnabled: Boolean = false
}

class ConversationOptions {
    var tags: List<String> = emptyList()
        private set
    var filteredViewTitle: String? = null
        private set

    fun filterByTags(tags: Collection<String>, title: String?): ConversationOptions {
        this.tags = tags.toList()
        filteredViewTitle = title
        return this
    }
}

class FreshchatMessage {
    var tag: String? = null
        private set
    var message: String? = null
        private set

    fun setTag(tag: String): FreshchatMessage {
        this.tag = tag
        return this
    }

    fun setMessage(message: String): FreshchatMessage {
        this.message = message
        return this
    }
}

class FreshchatEvent(val eventName: EventName) {
    enum class EventName { FCEventMessageSent }
}
