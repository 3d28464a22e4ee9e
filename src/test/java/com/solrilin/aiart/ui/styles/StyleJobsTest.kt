/*
 * Runs the custom style list inside the started app with a free limit of two. The first style gets
 * a thumbnail picked through ACTION_GET_CONTENT and cropped by UCrop; it must be stored square and
 * loaded into its cell. A second style fills the limit, so tapping the create cell then opens a
 * store activity and stays on the list. Finally, both styles are selected and deleted through the
 * confirmation dialog, which also removes the thumbnail file. The helpers reach fragments through
 * the nav host and idle the looper after each click.
 */
package com.solrilin.aiart.ui.styles

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.art.creator.CreatorArtFragment
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings

/** The custom style list's jobs from the app's start: thumbnail, free limit, multi-select delete. */
@RunWith(RobolectricTestRunner::class)
class StyleJobsTest {
    @After
    fun tearDown() {
        // The limit lives in a process-wide setting, so the "2" set by the test would otherwise
        // carry into later tests.
        AppSettings.freeCustomStyle.second = ""
        stopKoin()
    }

    private fun startMain(): MainActivity {
        BaseSharePreference(RuntimeEnvironment.getApplication())
            .storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        return AppRun.startMain().get().also {
            AppRun.idle(3)
            // Each call pops one started intent, so the loop empties the queue and later
            // nextStartedActivity calls see only what the test itself triggers.
            while (shadowOf(it).nextStartedActivity != null) Unit // the launch paywall and the notification ask
        }
    }

    private val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun MainActivity.top(): Fragment = host.childFragmentManager.fragments.last()

    private fun MainActivity.dest() = host.navController.currentDestination?.id

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppRun.idle(2)
    }

    private fun MainActivity.styleList(): RecyclerView = findViewById(R.id.recyclerYourStyle)

    private fun MainActivity.openStyleList() {
        top().childFragmentManager.fragments.first { it is CreatorArtFragment }
            .requireView().findViewById<View>(R.id.imgCustomStyle).performClick()
        AppRun.idle(2)
    }

    private fun MainActivity.tapStyle(position: Int) {
        styleList().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idle(1)
    }

    private fun MainActivity.createStyle(name: String) {
        // Position 0 is the create cell: with two styles the adapter holds three items, and after
        // deleting both only one remains.
        tapStyle(0)
        findViewById<EditText>(R.id.edtStyleName).setText(name)
        click(R.id.btnCreate)
    }

    private val styles get() = GlobalContext.get().get<ListStyleManager>().getStyles()

    /** One flow: a style with a picked, square-cropped thumbnail; a second one; the third opens the store; both deleted together. */
    @Test
    fun aThumbnailIsCroppedAndShownTheFreeLimitOpensTheStoreAndSelectedStylesAreDeleted() {
        val main = startMain()
        AppSettings.freeCustomStyle.second = "2"
        main.openStyleList()
        main.tapStyle(0)
        main.findViewById<EditText>(R.id.edtStyleName).setText("Framed")
        // Granting the permission up front lets the thumbnail tap go straight to the picker.
        shadowOf(main.application).grantPermissions(READ_MEDIA_IMAGES)
        main.click(R.id.imgThumbnail)
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picked = File(main.cacheDir, "picked.png")
        // The picture is 300x200, so the square crop must come out 200x200, the shorter side, as
        // checked below.
        val wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        picked.outputStream().use { wide.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        AppRun.idle(1)
        val crop = shadowOf(main).nextStartedActivity
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        // Whatever result the built cropper has set is passed back to main as if UCrop had
        // returned it.
        shadowOf(main).receiveResult(crop, cropper.resultCode, cropper.resultIntent)
        AppRun.idle(2)
        main.click(R.id.btnCreate)

        val thumbnailFile = File(styles.single().getUri()!!.path!!)
        val thumbnail = thumbnailFile.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(200, thumbnail.width)
        assertEquals(200, thumbnail.height)
        val cell = main.styleList().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.imgPhoto)
        // The target reads the Glide request held by the cell's image view; it must be complete
        // and must name the thumbnail file.
        val shown = DrawableImageViewTarget(cell).request!! // the cell's image load
        assertTrue(shown.toString(), shown.isComplete && shown.toString().contains(thumbnailFile.name))

        main.createStyle("Two")
        assertEquals(3, main.styleList().adapter!!.itemCount)
        main.tapStyle(0)
        // With two styles at a limit of two, tapping the create cell keeps the list shown and
        // starts the store instead.
        assertEquals(R.id.list_style_fragment, main.dest())
        val store = shadowOf(main).nextStartedActivity
        assertTrue(store.component!!.className, store.component!!.className.contains("DirectStore"))

        main.click(R.id.txtAction)
        main.tapStyle(1)
        main.tapStyle(2)
        main.click(R.id.btnDelete)
        val dialog = main.top().childFragmentManager.findFragmentByTag("DeletionStyleDialogFragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        AppRun.idle(2)
        // Only the create cell is left, the manager holds no style, and the thumbnail file went
        // with its style.
        assertEquals(1, main.styleList().adapter!!.itemCount)
        assertTrue(styles.isEmpty())
        assertFalse(thumbnailFile.exists())
    }
}
