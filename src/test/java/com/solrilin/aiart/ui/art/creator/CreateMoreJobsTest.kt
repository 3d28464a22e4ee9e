/*
 * Starts MainActivity through AppRun and drives more Create-tab flows. These cover refusing an
 * empty prompt, picking and clearing prompt history (also after activity recreation), saving a
 * result to the shared Pictures collection, regenerating after a paywall result, a locked style
 * and the Discord link, and sending an input image with its strength, a square aspect and the
 * quality from remote config. The last test covers the creation limit while a request is held
 * open. Each test starts from empty art tables and ends by clearing remote-config test values and
 * stopping Koin, since the database and those values outlive a single test. startMain grants media
 * access and drains the activities launched at start, so later started-activity checks see only
 * what the test's own clicks launch.
 */
package com.solrilin.aiart.ui.art.creator

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solrilin.aiart.ui.dialogs.CreationLimitDialogFragment
import org.robolectric.shadows.ShadowDialog
import unnamed.LoadingIndicator
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BaseSharePreference
import com.google.android.material.slider.Slider
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.ArtServerRule
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.storage.database.AIArtRoomDatabase
import com.solrilin.aiart.storage.entities.AIArtPhoto
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.sun.net.httpserver.HttpServer
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AIArtPhotoDao
import unnamed.AppSettings
import unnamed.FileInternalManager
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** The Create tab's other jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateMoreJobsTest {
    @get:Rule
    val art = ArtServerRule()

    /**
     * Getters, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file named after the package, which the assertions read to see the keys the
     * app stored.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun emptyTheArtTables() {
        // Cleared before the start, so single(), the counts and the prompt lists see only rows
        // this test makes.
        runBlocking(Dispatchers.IO) { AIArtRoomDatabase.getDatabase(app).clearAllTables() } // one database serves the run
    }

    @After
    fun tearDown() {
        // Values put here in one test would otherwise reach the next test's remote config reads.
        FirebaseRemoteConfig.serverValuesForTests.clear()
        stopKoin()
    }

    /**
     * Set by startMain. The history test calls recreate() on it to rebuild the activity with its
     * saved state.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun startMain(): MainActivity {
        BaseSharePreference(app).storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        controller = AppRun.startMain()
        return controller.get().also {
            AppRun.idle(3)
            // Granted after startup, so a later share or save needs no permission prompt.
            shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
            while (shadowOf(it).nextStartedActivity != null) Unit // the launch paywall and the notification ask
        }
    }

    private val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * The fragment on top of the nav host. It holds the Create tab and its own dialogs, such as
     * loading, Discord and rating.
     */
    private val MainActivity.mainFragment: Fragment get() = host.childFragmentManager.fragments.last()
    private fun MainActivity.creator(): Fragment = mainFragment.childFragmentManager.fragments.first { it is CreatorArtFragment }
    private fun MainActivity.dest() = host.navController.currentDestination?.id
    private fun MainActivity.preview() = findViewById<View>(R.id.detailArtLayout)
    /**
     * Null when no fragment with that tag is attached, so tests can assert both that a dialog is
     * there and that it is gone.
     */
    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun MainActivity.click(id: Int, seconds: Long = 2) {
        findViewById<View>(id).performClick()
        AppRun.idle(seconds)
    }

    /**
     * The history sheet is a DialogFragment tagged PromptFragment under the Create tab. The !!
     * fails the test if tapping the history row did not show it.
     */
    private fun MainActivity.openHistory(): DialogFragment {
        creator().requireView().findViewById<View>(R.id.layoutHistoryPrompt).performClick()
        AppRun.idle(1)
        return creator().dialog("PromptFragment")!!
    }

    /**
     * Waits up to 20 idle(1) rounds for the preview and fails if it still does not show.
     */
    private fun MainActivity.create(prompt: String) {
        creator().requireView().findViewById<EditText>(R.id.edtPrompt).setText(prompt)
        click(R.id.buttonContent)
        repeat(20) { if (preview().visibility != View.VISIBLE) AppRun.idle(1) }
        assertEquals(View.VISIBLE, preview().visibility)
    }

    /**
     * Skips started activities until one carries a KEY_DS_CONDITION extra, the mark of a paywall
     * launch. The !! fails the test if none was started.
     */
    private fun MainActivity.paywall(): Intent {
        var intent = shadowOf(this).nextStartedActivity
        while (intent != null && intent.getStringExtra("KEY_DS_CONDITION") == null) intent = shadowOf(this).nextStartedActivity
        return intent!!
    }

    /**
     * Reads the DOWNLOADED rows through the DAO held by Koin, so it sees the same database the app
     * writes to.
     */
    private fun arts(): List<AIArtPhoto> =
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AIArtPhotoDao>().getAll(listOf(ImageStatusMessage.DOWNLOADED.code)) }

    @Test
    fun anEmptyPromptIsRefusedAndAHistoryPromptIsPickedThenTheHistoryCleared() {
        val main = startMain()
        main.click(R.id.buttonContent)
        assertEquals(View.GONE, main.preview().visibility) // nothing is sent without a prompt
        assertFalse(prefs.contains(SharedPreferenceKey.INT_FREE_USAGE_ON_DAY.name)) // no free creation used
        // Nothing was launched either, so no paywall opened for the empty prompt.
        assertNull(shadowOf(main).nextStartedActivity)

        main.create("a red fox")
        main.click(R.id.btnDone)
        val prompt = main.creator().requireView().findViewById<EditText>(R.id.edtPrompt)
        // Clearing the field makes the later pick observable: the text can only come back from the
        // history.
        main.creator().requireView().findViewById<View>(R.id.imgClearText).performClick()
        assertEquals("", prompt.text.toString())

        val list = main.openHistory().dialog!!.findViewById<RecyclerView>(R.id.recyclerViewPrompt)
        // One creation gives one history entry.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle(1)
        assertEquals("a red fox", prompt.text.toString())

        val sheet = main.openHistory()
        sheet.dialog!!.findViewById<View>(R.id.txtClearHistory).performClick()
        AppRun.idle(1)
        // Clearing asks for confirmation in a dialog owned by the sheet itself, not by the Create
        // tab.
        sheet.dialog("CommondDialogFragment")!!.requireView().findViewById<View>(R.id.btnOK).performClick()
        AppRun.idle(1)
        assertEquals(View.VISIBLE, sheet.dialog!!.findViewById<View>(R.id.txtEmptyPrompt).visibility)
        // The history is kept in preferences as a JSON list. After clearing it is stored as an
        // empty array rather than removed.
        assertEquals("[]", prefs.getString(SharedPreferenceKey.STRING_JSON_LIST_HISTORY_PROMPT.name, null))
    }

    @Test
    fun theHistorySheetStillPicksAndClearsAfterTheScreenIsRecreated() {
        var main = startMain().apply { create("a red fox"); click(R.id.btnDone) }
        main.creator().requireView().findViewById<View>(R.id.imgClearText).performClick()
        // Reads main on every call, so once main is reassigned to the recreated activity it finds
        // the restored sheet instead of the old one.
        fun sheet() = main.creator().dialog("PromptFragment")!!.dialog!!
        main.openHistory()
        // Recreating with the sheet open checks that the restored sheet still reaches the new
        // Create tab's prompt field.
        main = controller.recreate().get().also { AppRun.idle(1) }
        sheet().findViewById<RecyclerView>(R.id.recyclerViewPrompt).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle(1)
        assertEquals("a red fox", main.creator().requireView().findViewById<EditText>(R.id.edtPrompt).text.toString())

        main.openHistory()
        // Recreated again with the sheet open, so clearing is also checked on a restored sheet and
        // its confirmation dialog.
        main = controller.recreate().get().also { AppRun.idle(1) }
        sheet().findViewById<View>(R.id.txtClearHistory).performClick()
        AppRun.idle(1)
        main.creator().dialog("PromptFragment")!!.dialog("CommondDialogFragment")!!.requireView().findViewById<View>(R.id.btnOK).performClick()
        AppRun.idle(1)
        assertEquals("[]", prefs.getString(SharedPreferenceKey.STRING_JSON_LIST_HISTORY_PROMPT.name, null))
    }

    @Test
    fun aPictureIsDownloadedToPicturesThenRegeneratedAfterThePaywall() {
        val main = startMain()
        main.create("a green owl")

        main.findViewById<View>(R.id.btnShareDownload).performClick()
        // Runs the pending show transaction so the loading dialog can be seen before idling lets
        // the save finish and dismiss it.
        main.mainFragment.childFragmentManager.executePendingTransactions()
        assertNotNull(main.mainFragment.dialog("LoadingDialogFragment"))
        AppRun.idle(2)
        assertNull(main.mainFragment.dialog("LoadingDialogFragment"))
        assertEquals(app.getString(R.string.download_artwork_successfully), ShadowToast.getTextOfLatestToast())
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Exactly one image must be in MediaStore, under a relative path that begins with
        // Pictures. Its id is kept to open the saved bytes.
        val saved = app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH), null, null)!!
            .use { it.moveToFirst(); assertEquals(1, it.count); assertTrue(it.getString(1).startsWith("Pictures")); it.getLong(0) }
        val file = GlobalContext.get().get<FileInternalManager>().getFile(arts().single().fileName)
        val bytes = app.contentResolver.openInputStream(ContentUris.withAppendedId(images, saved))!!.use { it.readBytes() }
        // The saved bytes must be non-empty and equal to the app's internal file for the single
        // stored art, so the download copies that file unchanged.
        assertTrue(file.length() > 0 && bytes.contentEquals(file.readBytes()))

        // Not paid: the rewarded ad has no fill, so the paywall opens; a purchase there regenerates.
        main.click(R.id.btnReGenerate)
        // Regenerating hides the current preview at once, before the paywall answers.
        assertEquals(View.GONE, main.preview().visibility)
        val paywall = main.paywall()
        assertEquals("rewardedads", paywall.getStringExtra("KEY_DS_CONDITION"))
        // After the OK result, a second row with the same prompt shows that a new art was made and
        // stored.
        shadowOf(main).receiveResult(paywall, Activity.RESULT_OK, null)
        repeat(20) { if (main.preview().visibility != View.VISIBLE) AppRun.idle(1) }
        assertEquals(View.VISIBLE, main.preview().visibility)
        assertEquals(listOf("a green owl", "a green owl"), arts().map { it.prompt })
    }

    @Test
    fun aLockedStyleOpensThePaywallAndDiscordItsLink() {
        val main = startMain()
        val styles = main.creator().requireView().findViewById<RecyclerView>(R.id.recyclerStyle)
        // Scrolls first so position 5 has a laid-out view holder. That style must show the premium
        // mark.
        styles.scrollToPosition(5)
        AppRun.idle(1)
        val locked = styles.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.imgPremium).visibility)
        locked.performClick()
        AppRun.idle(1)
        val sheet = main.creator().dialog("PremiumStyleFragment")!!
        sheet.dialog!!.findViewById<View>(R.id.viewAllBenefit).performClick()
        AppRun.idle(1)
        val paywall = main.paywall()
        // The paywall is told both why it opened and which style asked for it.
        assertEquals("premiumstyle", paywall.getStringExtra("KEY_DS_CONDITION"))
        assertEquals("Van Gogh", paywall.getStringExtra("PREMIUM_STYLE_NAME"))
        shadowOf(main).receiveResult(paywall, Activity.RESULT_CANCELED, null)
        AppRun.idle(1)
        // A cancelled paywall must not select the locked style.
        assertEquals(View.GONE, locked.findViewById<View>(R.id.imgPhotoSelected).visibility) // not bought, not picked

        main.click(R.id.imgDiscord)
        val discord = main.mainFragment.dialog("DiscordDialogFragment")!!
        discord.requireView().findViewById<View>(R.id.btnJoinDiscord).performClick()
        AppRun.idle(1)
        // The Discord button starts an intent that wraps another one. The wrapped intent's data
        // must be the link from resources.
        val join = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.discord_link), join.dataString)
    }

    @Test
    fun anInputImageWithItsStrengthAndASquareAspectGoIntoTheRequestAtTheConfiguredQuality() {
        // No quality view: the quality is remote config artworkQuality, read when the Create tab is set up.
        FirebaseRemoteConfig.serverValuesForTests["artworkQuality"] = """{"width":640,"height":960,"steps":20}"""
        val main = startMain()
        main.creator().requireView().findViewById<View>(R.id.inputImageLayout).performClick()
        AppRun.idle(1)
        val paywall = main.paywall() // the input image is a premium feature
        assertEquals("imageinput", paywall.getStringExtra("KEY_DS_CONDITION"))
        // An OK result here counts as unlocking the feature, and the gallery picker must start
        // next.
        shadowOf(main).receiveResult(paywall, Activity.RESULT_OK, null)
        AppRun.idle(1)

        val picked = File(app.cacheDir, "picked.png")
        // A 600 by 400 PNG filled with one colour, to be returned as the gallery pick.
        ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 600) for (y in 0 until 400) setRGB(x, y, 0x3366CC)
        }, "png", picked)
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        AppRun.idle(1)
        val cropIntent = shadowOf(main).nextStartedActivity
        // The crop intent is run in a real UCropActivity, and that activity's own result is fed
        // back to main, so the app gets an actual cropped output.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        AppRun.idle(2)

        val view = main.creator().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.imgImageInputReview).visibility)
        // Strength and aspect are set after the crop, right before creating, and both must reach
        // the stored row.
        view.findViewById<Slider>(R.id.slider).value = 0.3f
        view.findViewById<View>(R.id.imgSquare).performClick()
        main.create("a blue car")
        val art = arts().single()
        assertEquals("square", art.aspect)
        assertEquals(0.3f, art.strength!!, 0.001f)
        // The stored image URI must be non-empty, so the input image was kept with the art. The
        // message shows the value on failure.
        assertTrue(art.imageUri, art.imageUri.isNotEmpty())
        // With the square aspect, the configured 640×960 size comes out as 640×640 in the result
        // id.
        assertTrue(art.resultId, art.resultId.contains("_640x640."))
    }

    /** Passes requests on to the stand-in server; while [hold] is set, the next one waits for [gate] and is then dropped. */
    private class HoldingServer(target: Int) {
        /**
         * Volatile because the test thread sets it while the server's pool threads read it.
         */
        @Volatile var hold = false
        /**
         * It starts with no permits, so a held request blocks in acquire until the test releases
         * one.
         */
        val gate = Semaphore(0)
        val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // A cached pool, so one waiting request does not stop the server from taking other
            // connections.
            executor = Executors.newCachedThreadPool()
            createContext("/") { ex ->
                ex.use {
                    // The body is read before the hold check, so the client finishes sending
                    // before the exchange waits.
                    val body = ex.requestBody.readAllBytes()
                    // A held request never gets a response. Closing the exchange after the permit
                    // drops the connection, which the app sees as a failed request.
                    if (hold) return@use gate.acquire()
                    val c = URL("http://127.0.0.1:$target${ex.requestURI}").openConnection() as HttpURLConnection
                    c.requestMethod = ex.requestMethod
                    c.doOutput = true
                    // Only the first value of each header is passed on.
                    ex.requestHeaders.forEach { (k, v) -> c.setRequestProperty(k, v.first()) }
                    c.outputStream.use { it.write(body) }
                    // errorStream is set for error statuses, so the target's error body is relayed
                    // with its status instead of the failing inputStream being read.
                    val answer = (c.errorStream ?: c.inputStream).readAllBytes()
                    // The response is always labelled as JSON, whatever the target sent.
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(c.responseCode, answer.size.toLong())
                    ex.responseBody.write(answer)
                }
            }
            start()
        }
    }

    @Test
    fun whileAnArtIsMadeTheLimitDialogShowsTheRatingAfterACreationAndWithoutFreeUseOrAdsThePaywall() {
        // Forwards to the rule's ArtServer, whose port is read from its bound address.
        val slow = HoldingServer(art.server.address.port)
        // Set before startMain, so the app's requests go through the holding server.
        AppSettings.baseUrl.second = "http://127.0.0.1:${slow.http.address.port}/"
        // Two free uses and no rewarded ads. The first creation uses one, the held one uses the
        // other, and the third click must open the paywall.
        FirebaseRemoteConfig.serverValuesForTests.putAll(mapOf("freeUsage" to "2", "allowCreateArtByRewardedAds" to "false"))
        val main = startMain()
        assertNull(main.mainFragment.dialog("CommondDialogFragment")) // no rating before the first creation
        main.create("a red fox")
        main.click(R.id.btnDone)

        // From here, the next request waits in the server.
        slow.hold = true
        // A short idle returns while that request is still held.
        main.click(R.id.buttonContent, 1) // the second free use: still being made
        main.click(R.id.imgGallery)
        main.mainFragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewGallery)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle(2)
        assertEquals(R.id.viewpager_detail_art_fragment, main.dest())
        // Asking for another art from the detail page while one is still being made shows the
        // creation limit dialog on that page.
        main.click(R.id.btnGen)
        // The detail pages are children of the top fragment. The resumed one is the page on
        // screen.
        val page = main.mainFragment.childFragmentManager.fragments.first { it.isResumed }
        assertNotNull(page.dialog(CreationLimitDialogFragment.TAG))

        slow.gate.release() // the server drops the request: an error, and the next creation may start
        page.dialog(CreationLimitDialogFragment.TAG)!!.requireView().findViewById<View>(R.id.btnOK).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle(2)
        assertEquals(R.id.main_fragment, main.dest())
        // Exactly one AlertDialog must have been shown and still be open: the error from the
        // dropped request.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single().isShowing) // the error
        // The failed request must not leave the loading indicator up.
        assertFalse(LoadingIndicator.isShowing)
        // The rating dialog comes up now that one creation has finished, unlike at start.
        val rating = main.mainFragment.dialog("CommondDialogFragment")!!
        assertEquals(app.getString(R.string.rating_title), rating.requireView().findViewById<TextView>(R.id.titleDialog).text.toString())

        main.click(R.id.buttonContent) // no free use left, rewarded ads off
        // The paywall is told that a creation asked for it.
        assertEquals("create", main.paywall().getStringExtra("KEY_DS_CONDITION"))
        slow.http.stop(0)
    }
}
