/*
 * Listens for Freshchat SDK events and, when one is a sent message, asks AutoMessageScheduler to
 * send an automatic message using the chat manager, the shared preferences and the context's
 * resources. Koin must already be started when an instance is created.
 */
package com.solrilin.aiart.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.solvaza.library.managers.BaseSharePreference
import com.freshchat.consumer.sdk.Freshchat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AutoMessageScheduler
import unnamed.ChatManager
import unnamed.Logger

class FreshchatMessageReceiver : BroadcastReceiver() {
    // Dependencies are resolved from Koin as soon as the receiver is created
    val sharedPreference: BaseSharePreference = object : KoinComponent {
        val value: BaseSharePreference by inject()
    }.value
    val chatManager: ChatManager = object : KoinComponent {
        val value: ChatManager by inject()
    }.value

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent, or one without extras, is ignored.
        val bundle = intent?.extras ?: return
        val freshchatEventName = Freshchat.getEventFromBundle(bundle)
        freshchatEventName?.let { event ->
            Logger.log("Name = ${event.eventName.name}")
            // Only FCEventMessageSent triggers work; any other event is only logged.
            when (event.eventName.name) {
                "FCEventMessageSent" -> {
                    AutoMessageScheduler.sendAutoMessage(
                        chatManager, sharedPreference, context.resources
                    )
                }
            }
        }
    }
}
