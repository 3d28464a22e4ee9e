package unnamed

import android.content.Context
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage

/**
 * The support chat (Freshchat): opens the conversation of a topic and sends messages in it.
 */
class ChatManager(
    freshChatAppId: String,
    freshChatAppKey: String,
    freshChatDomain: String,
    private val context: Context,
) {
    init {
        val config = FreshchatConfig(freshChatAppId, freshChatAppKey)
        config.domain = freshChatDomain
        Freshchat.getInstance(context).init(config)
    }

    /**
     * Opens the conversations tagged with one of tags, under the title appName.
     */
    fun sendTopic(appName: String, tags: List<String>) {
        Freshchat.showConversations(context, ConversationOptions().filterByTags(tags, appName))
    }

    fun sendMessage(topic: String, message: String) {
        Freshchat.sendMessage(context, FreshchatMessage().setTag(topic).setMessage(message))
    }
}
