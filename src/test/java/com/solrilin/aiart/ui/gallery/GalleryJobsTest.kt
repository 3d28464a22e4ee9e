/*
 * Seeds one landscape art made through PhotoRepository and one row with FAIL status, starts
 * MainActivity with onboarding marked as seen, opens the Gallery tab and drives the gallery list
 * and the detail page. startGallery returns the NavHostFragment, which every helper walks,
 * together with the made art's resultId, which the rename-and-delete test uses to read that row
 * back through the DAO. Koin is stopped after each test so the next app can start it again.
 */
package com.solrilin.aiart.ui.gallery

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import unnamed.FileInternalManager
import unnamed.ImageCreatorParamBuilder
import java.time.Duration

/** The Gallery tab and the detail screen's own actions, from the app's start, on an art made on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {
    @get:Rule
    val art = ArtServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Makes one art through the app's repository, adds a failed row, then starts the app on its Gallery tab. */
    private fun startGallery(): Pair<NavHostFragment, String> {
        // Drains the main looper first, so queued work does not run in the middle of the seeding
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val param = ImageCreatorParamBuilder("a lighthouse", "watercolor", null, null, null, Aspect.LANDSCAPE, null, null).build()!!
        val made = GlobalScope.async(Dispatchers.IO) {
            AIArtRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() // one database serves the run
            // data!! fails the seeding if the repository returns no art; the failed row is
            // inserted afterwards, so it is the newer of the two.
            val art = koin.get<PhotoRepository>().genArtV5("a lighthouse", "watercolor", Aspect.LANDSCAPE.text, param).data!!
            koin.get<AIArtPhotoDao>().insertAll(AIArtPhoto(0, "normal", "a storm", "oil", "", "failed-1",
                ImageStatusMessage.FAIL.code, "square", ""))
            // The job's value is the made art's resultId, which startGallery hands back to the
            // test.
            art.resultId
        }
        // Idles the main looper in 10 ms steps until the IO job ends, so any work the job posts to
        // the main thread still runs.
        while (!made.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("BOOL_MARK_SHOWED_ONBOARDING", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.idleSteps()
        // Finds the NavHostFragment by type rather than by id.
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.imgGallery).performClick()
        AppRun.idleSteps(4)
        // The job has already completed, so runBlocking returns the resultId at once.
        return host to runBlocking { made.await() }
    }

    /**
     * Walks from the top destination's children to the GalleryFragment's list; first() throws if
     * the gallery tab was never created.
     */
    private fun NavHostFragment.gallery(): RecyclerView = childFragmentManager.fragments.last().childFragmentManager
        .fragments.first { it is GalleryFragment }.requireView().findViewById(R.id.recyclerViewGallery)

    private fun NavHostFragment.page(): View =
        childFragmentManager.fragments.last().childFragmentManager.fragments.first { it.isResumed }.requireView()

    /**
     * Position 1 holds the finished art, because the failed row is newer and comes first.
     */
    private fun openDoneArt(host: NavHostFragment) {
        host.gallery().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idleSteps(10)
        assertEquals(R.id.viewpager_detail_art_fragment, host.navController.currentDestination?.id)
    }

    @Test
    fun galleryListsArtsWithTheirStatusAndOpensADoneOne() {
        val (host, _) = startGallery()
        val list = host.gallery()
        assertEquals(2, list.adapter!!.itemCount) // newest first: the failed row, then the made art
        val failed = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Failed", failed.findViewById<TextView>(R.id.txtStatus).text.toString())
        failed.performClick()
        AppRun.idleSteps(4)
        assertEquals(R.id.main_fragment, host.navController.currentDestination?.id) // a failed art has no page

        openDoneArt(host)
        val pager = host.childFragmentManager.fragments.last().requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The pager holds only the finished art; the failed row gets no page.
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals("a lighthouse", host.page().findViewById<TextView>(R.id.txtPrompt).text.toString())
    }

    @Test
    fun detailRenamesCopiesThePromptAndDeletesTheArt() {
        val (host, resultId) = startGallery()
        openDoneArt(host)
        val dao = GlobalContext.get().get<AIArtPhotoDao>()
        // Reads the row on IO and blocks until it returns; it gives null once the art is deleted.
        fun row() = runBlocking(Dispatchers.IO) { dao.findByResultId(resultId) }
        val page = host.page()
        // Tapping the name opens a rename dialog, which is the last child of the resumed page
        // fragment.
        page.findViewById<View>(R.id.layoutArtName).performClick()
        AppRun.idleSteps(4)
        val detail = host.childFragmentManager.fragments.last().childFragmentManager.fragments.first { it.isResumed }
        val nameDialog = detail.childFragmentManager.fragments.last().requireView()
        nameDialog.findViewById<EditText>(R.id.edtPrompt).setText("Harbour light")
        nameDialog.findViewById<View>(R.id.btnOK).performClick()
        AppRun.idleSteps(6)
        // The new name is saved to the row and shown on the page.
        assertEquals("Harbour light", row()!!.name)
        assertEquals("Harbour light", host.page().findViewById<TextView>(R.id.txtArtName).text.toString())

        // Copy puts the prompt on the clipboard, not the new name.
        host.page().findViewById<View>(R.id.btnCopy).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("a lighthouse", clip.getItemAt(0).text.toString())

        // The file is checked before deleting, so the later assertFalse shows that the delete
        // removed it.
        val file = GlobalContext.get().get<FileInternalManager>().getFile(row()!!.fileName)
        assertTrue(file.exists())
        val delete = host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.imgDelete)
        assertTrue(delete.isShown) // the user's own art
        delete.performClick()
        AppRun.idleSteps(2)
        // The confirm dialog is found by its tag on the page fragment; its OK button does the
        // delete.
        detail.childFragmentManager.findFragmentByTag("CommondDialogFragment")!!.requireView()
            .findViewById<View>(R.id.btnOK).performClick()
        AppRun.idleSteps(10)
        assertNull(row())
        assertFalse(file.exists())
        // After the delete, the app leaves the detail pager for the main screen.
        assertEquals(R.id.main_fragment, host.navController.currentDestination?.id)
    }
}
