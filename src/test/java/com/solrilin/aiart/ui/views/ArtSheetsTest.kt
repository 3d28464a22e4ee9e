/*
 * Tests the save and share bottom sheets on their own, under a plain Application and the app
 * theme. Switching the save sheet to the original hides the framed preview, and saving reports
 * ORIGIN with both URIs unchanged and closes the sheet. With no sharing app installed, the share
 * sheet hides the Instagram button and reports FRAME with OTHER when "other" is tapped.
 */
package com.solrilin.aiart.ui.views

import android.net.Uri
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.solrilin.aiart.R
import com.solrilin.aiart.models.AppSharePackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArtSheetsTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.Theme_AIArt
    )
    /**
     * The listeners must get these two distinct URIs back unchanged.
     */
    private val frame = Uri.parse("file:///frame.jpg")
    private val origin = Uri.parse("file:///origin.jpg")

    @Test
    fun saveSheetSavesTheOriginalOnceSwitched() {
        var saved: Triple<Selection, Uri, Uri>? = null
        val dialog = SaveArtBottomSheetDialog.create(context, frame, origin,
            object : SaveArtBottomSheetDialogListener {
                override fun onSave(selection: Selection, uriFrame: Uri, uriOrigin: Uri) {
                    saved = Triple(selection, uriFrame, uriOrigin)
                }
            })
        dialog.show()
        dialog.findViewById<View>(R.id.txtOrigin)!!.performClick()
        assertFalse(dialog.findViewById<View>(R.id.imgFrame)!!.isShown)
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        // Runs anything the save click posted to the main looper before the result and the
        // dismissal are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(Triple(Selection.ORIGIN, frame, origin), saved)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareSheetSharesTheFrameToTheTappedTarget() {
        var shared: Pair<Selection, AppSharePackage>? = null
        val dialog = ShareArtBottomSheetDialog.create(context, frame, origin,
            object : ShareArtBottomSheetDialogListener {
                override fun onShare(
                    selection: Selection, appSharePackage: AppSharePackage, uriFrame: Uri, uriOrigin: Uri
                ) {
                    shared = selection to appSharePackage
                }
            })
        dialog.show()
        // no sharing app is installed: only "download" and "other" are offered
        assertFalse(dialog.findViewById<View>(R.id.btnShareInstagram)!!.isShown)
        dialog.findViewById<View>(R.id.btnShareOther)!!.performClick()
        // FRAME is reported although nothing chose it, so the share sheet starts on the framed
        // picture.
        assertEquals(Selection.FRAME to AppSharePackage.OTHER, shared)
    }
}
