/*
 * Starts MainActivity through AppRun with onboarding marked as seen, then drives the Create tab by
 * clicks. It checks that a prompt produces a preview that can be shared and reported, and that a
 * custom style can be created, renamed and deleted from the style list. The helpers reach the
 * fragment on top of the nav host, the CreatorArtFragment inside it, and the current navigation
 * destination. Each click is followed by AppRun.idle so posted work and server replies land before
 * the next assertion. stopKoin after each test clears the global Koin context the started app
 * leaves behind.
 */
package com.solrilin.aiart.ui.art.creator

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.ArtServerRule
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Create tab's jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateJobsTest {
    /**
     * The rule wraps every test in this class.
     */
    @get:Rule
    val art = ArtServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startMain(): MainActivity {
        // Stored before the activity starts, so the flag is already set when the app reads it at
        // launch.
        BaseSharePreference(RuntimeEnvironment.getApplication())
            .storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        // idle(3) lets startup work settle before the helpers below look up fragments.
        return AppRun.startMain().get().also { AppRun.idle(3) }
    }

    private val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The last child fragment is the most recently added one, which is the one on top.
     */
    private fun NavHostFragment.top(): Fragment = childFragmentManager.fragments.last()

    /**
     * The Create tab is a child of that top fragment, found by its type rather than by position.
     */
    private fun MainActivity.creator(): Fragment =
        host.top().childFragmentManager.fragments.first { it is CreatorArtFragment }

    private fun MainActivity.dest() = host.navController.currentDestination?.id

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppRun.idle(2)
    }

    @Test
    fun aPromptMakesAPictureThatCanBeSharedAndReported() {
        val main = startMain()
        main.creator().requireView().findViewById<EditText>(R.id.edtPrompt).setText("a red fox")
        main.click(R.id.buttonContent)
        val preview = main.findViewById<View>(R.id.detailArtLayout)
        // Idles for up to 20 more idle(2) rounds and stops early once the preview shows, so a slow
        // reply does not fail the test and a fast one does not wait.
        repeat(20) { if (preview.visibility != View.VISIBLE) AppRun.idle(2) }
        assertEquals(View.VISIBLE, preview.visibility)

        // Granted first, so the share click goes straight to the chooser asserted below.
        shadowOf(main.application).grantPermissions(READ_MEDIA_IMAGES)
        // Drains the activities already started, so the next nextStartedActivity after the share
        // click is the share intent.
        while (shadowOf(main).nextStartedActivity != null) Unit // the launch paywall and the notification ask
        main.click(R.id.btnShareOther)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, which must carry an image MIME type.
        assertEquals("image/*", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)

        main.click(R.id.btnReportImage)
        // The report dialog lives under the top fragment's child manager with this tag. Confirming
        // it must hide the preview.
        val report = main.host.top().childFragmentManager.findFragmentByTag("ReportImageDialogFragment") as DialogFragment
        report.requireView().findViewById<View>(R.id.btnOK).performClick()
        AppRun.idle(2)
        assertEquals(View.GONE, preview.visibility)
    }

    private fun MainActivity.openStyleList(): RecyclerView {
        creator().requireView().findViewById<View>(R.id.imgCustomStyle).performClick()
        AppRun.idle(2)
        // Tapping the custom-style image must navigate to the style list.
        assertEquals(R.id.list_style_fragment, dest())
        return findViewById(R.id.recyclerYourStyle)
    }

    private fun RecyclerView.open(position: Int) {
        // The !! fails the test if the row at that position has not been laid out.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idle(2)
    }

    @Test
    fun aCustomStyleIsCreatedAndShownInTheCreateTab() {
        val main = startMain()
        // Position 0 of the list opens the create screen. Saved styles follow it, which is why the
        // count is 2 after one style is made.
        main.openStyleList().open(0)
        assertEquals(R.id.create_style_fragment, main.dest())
        main.click(R.id.btnCreate)
        assertEquals(R.id.create_style_fragment, main.dest()) // an empty name is refused
        main.findViewById<EditText>(R.id.edtStyleName).setText("My style")
        main.click(R.id.btnCreate)
        assertEquals(R.id.list_style_fragment, main.dest())
        // That is the create entry plus the new style.
        assertEquals(2, main.findViewById<RecyclerView>(R.id.recyclerYourStyle).adapter!!.itemCount)

        // Back from the list returns to the Create tab. Its style row must show the new style
        // first.
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle(2)
        val styles = main.creator().requireView().findViewById<RecyclerView>(R.id.recyclerStyle)
        val first = styles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtStyleName)
        assertEquals("My style", first.text.toString())
    }

    @Test
    fun aCustomStyleIsEditedAndDeleted() {
        val main = startMain()
        main.openStyleList().open(0)
        main.findViewById<EditText>(R.id.edtStyleName).setText("My style")
        main.click(R.id.btnCreate)
        // Position 1 is the style just created. Opening it leads to the edit screen, filled with
        // its name.
        main.findViewById<RecyclerView>(R.id.recyclerYourStyle).open(1)
        assertEquals(R.id.edit_style_fragment, main.dest())
        assertEquals("My style", main.findViewById<EditText>(R.id.edtStyleName).text.toString())
        main.findViewById<EditText>(R.id.edtStyleName).setText("Renamed")
        // On the edit screen, the same btnCreate id saves the change and returns to the list.
        main.click(R.id.btnCreate)
        assertEquals(R.id.list_style_fragment, main.dest())
        main.findViewById<RecyclerView>(R.id.recyclerYourStyle).open(1)
        assertEquals("Renamed", main.findViewById<EditText>(R.id.edtStyleName).text.toString())

        // Deleting asks for confirmation in a dialog under the top fragment. After OK the app
        // stays on the list, and only the position-0 entry is left.
        main.click(R.id.imgDelete)
        val dialog = main.host.top().childFragmentManager.findFragmentByTag("DeletionStyleDialogFragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        AppRun.idle(2)
        assertEquals(R.id.list_style_fragment, main.dest())
        assertEquals(1, main.findViewById<RecyclerView>(R.id.recyclerYourStyle).adapter!!.itemCount)
    }
}
