/*
 * Tests the settings screen and two notification receivers under Robolectric. The first test opens
 * settings from the main screen and clicks each row. It checks the URL or chat that each row
 * opens, then goes back. The second test sends two chat messages and checks that the auto-reply
 * comes after the first message only. The third test posts the trial reminder and clears it
 * through NotificationReceiver. Koin is stopped after each test so that the next test's
 * application can start it again.
 */
package com.solrilin.aiart

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.security.NotificationReceiver
import co.solvaza.library.security.NotificationTrialReceiver
import com.freshchat.consumer.sdk.Freshchat
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.settings.FreshchatMessageReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatManager

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The application Robolectric made for this test; clickEntry reads started activities from its
     * shadow, so all tests in this class share that queue.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The URL a click opened (through a chooser or not), or null when nothing started. */
    private fun clickEntry(list: RecyclerView, label: String): String? {
        // Only attached rows are visited, so a row laid out off-screen is not clicked; the h1200dp
        // qualifier on the settings test gives the list room for every row.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.nameTextView)?.text == label) row.performClick()
        }
        AppRun.idle()
        // Each call pops one started intent. An intent that an earlier click left behind would be
        // read by the next call, and a row that starts nothing yields null.
        val started = shadowOf(app).nextStartedActivity ?: return null
        // A share goes through a chooser whose EXTRA_INTENT holds the real intent. That intent has
        // no data, so its EXTRA_TEXT is returned; for the share row this is the store URL.
        val target = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        return target.dataString ?: target.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun settingsOpensFromMainAndEachEntryDoesItsJob() {
        // With onboarding marked as shown, the start goes to the main fragment instead of
        // launching onboarding.
        BaseSharePreference(app).storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        val main = AppRun.startMain()
        // Drains every activity the start launched, so the first pop in clickEntry belongs to the
        // FAQ click.
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.get().findViewById<View>(R.id.imgSetting).performClick()
        AppRun.idle()
        assertEquals("settings_fragment", AppRun.destination(main.get()))

        val list = main.get().findViewById<RecyclerView>(R.id.recyclerViewSettings)
        assertEquals(app.getString(R.string.faq_url), clickEntry(list, app.getString(R.string.faqs)))
        assertEquals(app.getString(R.string.policy_url), clickEntry(list, app.getString(R.string.privacy_policy)))
        assertEquals(app.getString(R.string.other_product_url), clickEntry(list, app.getString(R.string.other_apps)))
        assertEquals(app.getString(R.string.google_play_store_app_url), clickEntry(list, app.getString(R.string.share_this_app)))
        // The review row builds its market URI from the running package name, so the expected
        // value is built the same way.
        assertEquals("market://details?id=${app.packageName}", clickEntry(list, app.getString(R.string.review_app)))
        // The email row's intent carries only the scheme, with no address.
        assertEquals("mailto:", clickEntry(list, app.getString(R.string.email_us)))
        // Customer service starts no activity; its effect is read from the conversation Freshchat
        // was asked to show, tagged with the chat topic.
        clickEntry(list, app.getString(R.string.customer_service))
        assertEquals(listOf(app.getString(R.string.chat_topic)), Freshchat.getInstance(app).shownConversation?.tags)

        // Back from settings returns the nav graph to the main fragment.
        main.get().findViewById<View>(R.id.imgBack).performClick()
        AppRun.idle()
        assertEquals("main_fragment", AppRun.destination(main.get()))
    }

    @Test
    fun chatAutoReplyFollowsTheUsersMessageAtMostOnceADay() {
        // Starting main runs the app's start-up before the chat is used.
        AppRun.startMain()
        // The auto-reply comes from this receiver reacting to Freshchat events on the local
        // broadcast manager.
        LocalBroadcastManager.getInstance(app)
            .registerReceiver(FreshchatMessageReceiver(), IntentFilter(Freshchat.FRESHCHAT_EVENTS))
        val chat = ChatManager("id", "key", "domain", app)
        chat.sendMessage(app.getString(R.string.chat_topic), "hello")
        AppRun.idle()
        chat.sendMessage(app.getString(R.string.chat_topic), "and again")
        AppRun.idle()
        // Trace: "hello" is followed by one reply, and "and again" gets none the same day. That
        // gives three messages: the user's at 0 and 2, the reply at 1.
        val messages = Freshchat.getInstance(app).messages.map { it.message }
        assertEquals(3, messages.size)
        assertEquals("hello", messages[0])
        assertEquals("and again", messages[2])
    }

    @Test
    fun trialReminderIsPostedByItsReceiverAndATapDismissesIt() {
        AppRun.startMain()
        // Posting notifications needs this permission on current Android versions, so it is
        // granted before the receiver runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        NotificationTrialReceiver().onReceive(app, Intent(app, NotificationTrialReceiver::class.java))
        // single() fails unless exactly one notification was posted.
        val posted = manager.allNotifications.single()
        // A tap delivers the content intent to NotificationReceiver, which dismisses the warning.
        NotificationReceiver().onReceive(app, shadowOf(posted.contentIntent).savedIntent)
        assertEquals(0, manager.allNotifications.size)
        // A second reminder is then cleared by a bare NotificationReceiver intent without the
        // content intent's extras, so the dismissal does not depend on them.
        NotificationTrialReceiver().onReceive(app, Intent(app, NotificationTrialReceiver::class.java))
        NotificationReceiver().onReceive(app, Intent(app, NotificationReceiver::class.java))
        assertEquals(0, manager.allNotifications.size)
    }
}
