/*
 * Drives the art detail pager end to end under Robolectric. Each test first calls start(), which
 * seeds the Room database through the app's own PhotoRepository and AIArtPhotoDao on
 * Dispatchers.IO, marks onboarding as seen, builds MainActivity and optionally opens the Gallery
 * tab. The extension helpers all reach the screen on show through the NavHostFragment's last child
 * fragment, so they only work after start() has returned. Results are read back from views,
 * captured intents, MediaStore rows and DAO queries, and Koin is stopped after every test because
 * each test's app starts it again.
 */
package com.solrilin.aiart.ui.art.detail

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.ArtServerRule
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.storage.database.AIArtRoomDatabase
import com.solrilin.aiart.storage.entities.AIArtPhoto
import com.solrilin.aiart.storage.repositories.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AIArtPhotoDao
import unnamed.ImageCreatorParamBuilder
import java.time.Duration

/** The detail pager's jobs from the app's start, on arts made on the server stand-in and on shipped artworks. */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    /**
     * The rule wraps every test, so the genArtV5 calls made while start() seeds the database run
     * with it in force.
     */
    @get:Rule
    val art = ArtServerRule()
    /**
     * This prompt is 113 characters long. The collapsed detail page shows its first 97 characters
     * plus "...", which is 100 characters in all, until More is tapped.
     */
    private val longPrompt = "a quiet harbour at dawn with fishing boats, gulls over the water, " +
        "mist on the hills and a red lighthouse far away"

    @After
    fun tearDown() {
        // start() reads GlobalContext, so the Koin context the app started must be gone before the
        // next test's app starts a new one.
        stopKoin()
    }

    /** Makes arts through the app's repository, adds pending rows, then starts the app (on the Gallery tab). */
    private fun start(prompts: List<String>, pending: Boolean = false, gallery: Boolean = true,
                      aspect: (String) -> Aspect = { Aspect.SQUARE }): MainActivity {
        // Drains the main looper before seeding, so work already queued there is not run in the
        // middle of the seeding loop below.
        shadowOf(Looper.getMainLooper()).idle()
        // FileProvider keeps the paths of the first test's app (its cache dir) for the whole run
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val koin = GlobalContext.get()
        // Seeding runs on the IO dispatcher while the test thread keeps the main looper turning.
        // The aspect is asked once per prompt, so one prompt can be landscape and the rest square.
        val made = GlobalScope.async(Dispatchers.IO) {
            AIArtRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() // one database serves the run
            for (prompt in prompts) {
                // The builder's result is forced non-null, so a null param fails the test here
                // rather than inside genArtV5.
                val param = ImageCreatorParamBuilder(prompt, "watercolor", null, null, null, aspect(prompt), null, null).build()!!
                // Arts are made in the order of prompts, so the last prompt becomes the newest
                // row. The trailing data!! fails the seeding if the repository returns no art.
                koin.get<PhotoRepository>().genArtV5(prompt, "watercolor", aspect(prompt).text, param).data!!
            }
            // The two pending rows are inserted after all arts, so they sort ahead of them in the
            // newest-first gallery, and the PREPARE_DOWNLOAD row is the newest of all.
            if (pending) listOf(ImageStatusMessage.PROCESSING, ImageStatusMessage.PREPARE_DOWNLOAD).forEach {
                koin.get<AIArtPhotoDao>().insertAll(AIArtPhoto(0, "normal", "a comet $it", "oil", "", "pending-$it",
                    it.code, "square", ""))
            }
        }
        // Idles the main looper in 10 ms steps until the IO job ends, so any work the job posts to
        // the main thread still gets run.
        while (!made.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Rethrows a seeding failure on the test thread; otherwise the test would go on with a
        // partly filled database.
        made.getCompletionExceptionOrNull()?.let { throw it }
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the flag is stored before MainActivity is built below.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("BOOL_MARK_SHOWED_ONBOARDING", true).commit()
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.idleSteps()
        // Drops every intent started so far, so later nextStartedActivity reads see only what the
        // test's own taps start.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the launch paywall and the notification ask
        // With gallery false no tab is tapped, and the featured-artwork test reaches the feed as
        // the main screen first shows it.
        if (gallery) activity.host.top().requireView().findViewById<View>(R.id.imgGallery).performClick()
        AppRun.idleSteps(4)
        return activity
    }

    /**
     * Casts the nav host container's fragment; the cast fails if the layout holds something else
     * there.
     */
    private val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The last child of the NavHostFragment is the destination on screen, either the main screen
     * or the detail pager.
     */
    private fun NavHostFragment.top(): Fragment = childFragmentManager.fragments.last()

    /**
     * Finds a main-screen tab by type among the top destination's children; first() throws if that
     * tab fragment was never created.
     */
    private fun MainActivity.tab(type: Class<*>): Fragment =
        host.top().childFragmentManager.fragments.first { type.isInstance(it) }

    /**
     * Valid only while the detail pager is the top destination, since only its view holds
     * R.id.viewPager.
     */
    private fun MainActivity.pager(): ViewPager2 = host.top().requireView().findViewById(R.id.viewPager)

    /**
     * Every page fragment lives in the pager fragment's child manager, and the resumed one is the
     * page on show.
     */
    private fun MainActivity.page(): View =
        host.top().childFragmentManager.fragments.first { it.isResumed }.requireView()

    /**
     * callers pass 0 steps when sheet() does the idling itself.
     */
    private fun MainActivity.click(id: Int, steps: Int = 4) {
        host.top().requireView().findViewById<View>(id).performClick()
        AppRun.idleSteps(steps)
    }

    /**
     * The !! fails at once if the row at position is not laid out. After ten idle steps it checks
     * that navigation reached the detail pager.
     */
    private fun MainActivity.openArt(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idleSteps(10)
        assertEquals(R.id.viewpager_detail_art_fragment, host.navController.currentDestination?.id)
    }

    /** The sheet that the frame capture (2 s after the tap) opens. */
    private fun MainActivity.sheet(): android.app.Dialog {
        // Twelve idle steps let the delayed capture finish, so the dialog is already showing when
        // getLatestDialog is read.
        AppRun.idleSteps(12)
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun galleryShowsPendingArtsAndDetailSwipesZoomsAndSavesWithFrameAndOriginal() {
        // The two arts get different aspects, so the size of the saved frame shows which art's
        // template was used.
        val main = start(listOf("a lighthouse", "a red fox"), pending = true) {
            if (it == "a lighthouse") Aspect.LANDSCAPE else Aspect.SQUARE
        }
        val list = main.tab(com.solrilin.aiart.ui.gallery.GalleryFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewGallery)
        // Reads the status label of the gallery row at position; the row must already be laid out.
        fun status(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.txtStatus).text.toString()
        assertEquals(listOf("Downloading…", "Processing…"), listOf(status(0), status(1))) // newest first
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idleSteps(4)
        // Position 1 is the PROCESSING row.
        assertEquals(R.id.main_fragment, main.host.navController.currentDestination?.id) // still being made: no page

        // Position 2 because the two pending rows take positions 0 and 1.
        main.openArt(list, 2) // "a red fox", the newer art
        val pager = main.pager()
        // Only the two finished arts become pages; the pending rows are left out of the pager.
        assertEquals(2, pager.adapter!!.itemCount)
        pager.setCurrentItem(1, true) // swipe to the older art and back
        AppRun.idleSteps(6)
        assertEquals("a lighthouse", main.page().findViewById<TextView>(R.id.txtPrompt).text.toString())
        pager.setCurrentItem(0, true)
        AppRun.idleSteps(6)

        main.page().findViewById<View>(R.id.imgPhoto).performClick() // zoom
        // The zoom tap starts ArtDetailActivity rather than navigating, so the test builds that
        // activity itself from the captured intent.
        val zoom = shadowOf(main).nextStartedActivity
        assertEquals(ArtDetailActivity::class.java.name, zoom.component!!.className)
        val viewer = Robolectric.buildActivity(ArtDetailActivity::class.java, zoom).setup().get()
        AppRun.idleSteps(4)
        assertEquals(512, viewer.findViewById<SubsamplingScaleImageView>(R.id.imgPhotoZoom).sWidth) // the art, full size

        // Zero steps here leave all idling to sheet(), which waits for the frame capture.
        main.click(R.id.imgDownload, 0)
        main.sheet().findViewById<View>(R.id.btnSave).performClick() // with frame
        AppRun.idleSteps(4)
        main.click(R.id.imgDownload, 0)
        // Tapping txtOrigin before Save switches the sheet from the framed image to the original
        // art.
        main.sheet().apply { findViewById<View>(R.id.txtOrigin).performClick() }.findViewById<View>(R.id.btnSave).performClick()
        AppRun.idleSteps(4)
        // Rows are read in _ID order, which is the order the two saves inserted them. Each must
        // sit under Pictures and decode to a bitmap whose width and height are collected.
        val pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val saved = main.contentResolver.query(pictures, arrayOf(MediaStore.Images.Media._ID,
            MediaStore.Images.Media.RELATIVE_PATH), null, null, MediaStore.Images.Media._ID)!!.use { rows ->
            generateSequence { if (rows.moveToNext()) rows else null }.map {
                assertEquals("Pictures", it.getString(1))
                main.contentResolver.openInputStream(ContentUris.withAppendedId(pictures, it.getLong(0)))!!
                    .use(BitmapFactory::decodeStream).let { bitmap -> bitmap.width to bitmap.height }
            }.toList()
        }
        assertEquals(listOf(1170 to 1512, 512 to 512), saved) // the shown art's square frame template, then the art
    }

    @Test
    fun detailSharesWithFrameAndOriginalAndShowsHidesAndExpandsThePrompt() {
        // One square art with the long prompt; the Gallery tab is opened by start().
        val main = start(listOf(longPrompt))
        val list = main.tab(com.solrilin.aiart.ui.gallery.GalleryFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewGallery)
        main.openArt(list, 0)
        val page = main.page()
        val prompt = page.findViewById<TextView>(R.id.txtPrompt)
        assertEquals(longPrompt.take(97) + "...", prompt.text.toString())
        // More expands the prompt to its full text, and a second tap cuts it back to 97 characters
        // plus "...".
        page.findViewById<View>(R.id.btnMore).performClick()
        assertEquals(longPrompt, prompt.text.toString())
        page.findViewById<View>(R.id.btnMore).performClick()
        assertEquals(longPrompt.take(97) + "...", prompt.text.toString())
        // The toggle dims the prompt to alpha 0.3 after one idle step, and a second tap restores
        // 1.
        page.findViewById<View>(R.id.toggle).performClick()
        AppRun.idleSteps(1)
        assertEquals(0.3f, prompt.alpha)
        page.findViewById<View>(R.id.toggle).performClick()
        AppRun.idleSteps(1)
        assertEquals(1f, prompt.alpha)

        // Shares go through a chooser, so the stream URI is read from the wrapped intent in
        // EXTRA_INTENT.
        fun shared(): Intent = shadowOf(main).nextStartedActivity.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        main.click(R.id.btnShare, 0)
        main.sheet().findViewById<View>(R.id.btnShareOther).performClick() // with frame
        val frame = shared().getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // The framed share writes a file ending in _template.jpg and the original a file ending in
        // _shared_image.jpg; the URI is the failure message.
        assertTrue(frame.toString(), frame.toString().endsWith("_template.jpg"))
        main.click(R.id.btnShare, 0)
        main.sheet().apply { findViewById<View>(R.id.txtOrigin).performClick() }.findViewById<View>(R.id.btnShareOther).performClick()
        val origin = shared().getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertTrue(origin.toString(), origin.toString().endsWith("_shared_image.jpg"))
    }

    @Test
    fun aFeaturedArtworksTryThisStyleSelectsAFreeStyleAndAsksForAPremiumOne() {
        // No arts are made and the Gallery tab is never tapped, so the featured artworks are read
        // from the feed as the app first shows it.
        val main = start(emptyList(), gallery = false)
        // Opens a featured artwork, checks that it has no delete button and offers "Try this
        // style", taps that button and expects the main screen back on tab 0.
        fun tryStyleOf(position: Int) {
            val feed = main.tab(com.solrilin.aiart.ui.main.FeedFragment::class.java).requireView()
            main.openArt(feed.findViewById(R.id.recyclerFeaturedArtwork), position)
            assertFalse(main.host.top().requireView().findViewById<View>(R.id.imgDelete).isShown) // not the user's art
            assertEquals("Try this style", main.host.top().requireView().findViewById<TextView>(R.id.btnGen).text.toString())
            main.click(R.id.btnGen)
            assertEquals(R.id.main_fragment, main.host.navController.currentDestination?.id)
            assertEquals(0, main.host.top().requireView().findViewById<ViewPager2>(R.id.viewPagerContent).currentItem)
        }
        val creator = { main.tab(com.solrilin.aiart.ui.art.creator.CreatorArtFragment::class.java) }
        // Scrolls the style list to the top and returns the name of the single laid-out row
        // showing the selected mark; single() fails if no row or several rows show it.
        fun selected(): String {
            val styles = creator().requireView().findViewById<RecyclerView>(R.id.recyclerStyle)
            styles.scrollToPosition(0)
            AppRun.idleSteps(1)
            return (0 until styles.childCount).map { styles.getChildAt(it) }
                .single { it.findViewById<View>(R.id.imgPhotoSelected).visibility == View.VISIBLE }
                .findViewById<TextView>(R.id.txtStyleName).text.toString()
        }
        tryStyleOf(0) // "Lighthouse", free style thomaskinkade
        assertEquals("Kinkade", selected())
        tryStyleOf(2) // "Fox", premium style ukiyoe: the premium-style sheet, closed unpaid
        // The premium style opens PremiumStyleFragment on the creator's child manager. Dismissing
        // it without paying must leave Ukiyo-e unselected.
        val sheet = creator().childFragmentManager.findFragmentByTag("PremiumStyleFragment") as androidx.fragment.app.DialogFragment
        sheet.dismiss()
        AppRun.idleSteps(4)
        assertNotEquals("Ukiyo-e", selected())
    }

    @Test
    fun aGalleryArtIsRegeneratedInTheCreateTabAfterThePaywall() {
        val main = start(listOf("a lighthouse"))
        val list = main.tab(com.solrilin.aiart.ui.gallery.GalleryFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewGallery)
        main.openArt(list, 0)
        // A gallery art is the user's own, so its button reads "Re-generate" rather than "Try this
        // style".
        assertEquals("Re-generate", main.host.top().requireView().findViewById<TextView>(R.id.btnGen).text.toString())
        main.click(R.id.btnGen, 10)
        assertEquals(R.id.main_fragment, main.host.navController.currentDestination?.id)
        assertEquals(0, main.host.top().requireView().findViewById<ViewPager2>(R.id.viewPagerContent).currentItem)
        // unpaid and no rewarded ad (no fill): the paywall; it answers OK as after a purchase
        val paywall = shadowOf(main).nextStartedActivity
        // The paywall intent carries "rewardedads" under KEY_DS_CONDITION.
        assertEquals("rewardedads", paywall.getStringExtra("KEY_DS_CONDITION"))
        // Answering RESULT_OK lets the regeneration go on as if the user had paid.
        shadowOf(main).receiveResult(paywall, android.app.Activity.RESULT_OK, null)
        val preview = main.findViewById<View>(R.id.detailArtLayout)
        // Polls at most ten times, four idle steps each, until the preview is visible; if it is
        // still hidden, the next assert fails.
        repeat(10) { if (preview.visibility != View.VISIBLE) AppRun.idleSteps(4) }
        assertEquals(View.VISIBLE, preview.visibility)
        // The DAO read runs on IO, and the test thread waits by sleeping in 10 ms steps until it
        // completes.
        val arts = GlobalScope.async(Dispatchers.IO) {
            GlobalContext.get().get<AIArtPhotoDao>().getAll(listOf(ImageStatusMessage.DOWNLOADED.code))
        }
        while (!arts.isCompleted) Thread.sleep(10)
        // Two downloaded rows with the same prompt: the seeded art and the regenerated one.
        assertEquals(listOf("a lighthouse", "a lighthouse"), arts.getCompleted().map { it.prompt })
    }
}
