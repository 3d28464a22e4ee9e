/*
 * Builds a bottom-sheet dialog that shows the framed and original versions of an image, lets the
 * user switch between them, and reports the choice on save. The current choice is kept in an
 * ObjectRef that starts at FRAME. The switch listener and the save click handler share this
 * ObjectRef, so the listener's updates are what the save handler reads. Each view is looked up
 * null-safely, and any step whose view is missing from the layout is skipped.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ui.views.ArtActionSwitch
import com.solrilin.aiart.ui.views.Selection
import kotlin.jvm.internal.Ref.ObjectRef

internal object SaveArtDialogFactory {
    fun createSaveArtDialog(
        context: Context,
        uriFrame: Uri,
        uriOrigin: Uri,
        listener: SaveArtListener?
    ): Dialog {
        // A mutable box, so the listener object and the click lambda can both read and change one
        // selection after this method returns.
        val currentSelection: ObjectRef<Selection> = ObjectRef()
        currentSelection.element = Selection.FRAME
        val dialogBsd = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialogBsd.setContentView(R.layout.layout_save_art_dialog)
        val imgFrame = dialogBsd.findViewById<AppCompatImageView>(R.id.imgFrame)
        imgFrame?.let { frame ->
            GlideHelper.loadImage(frame, uriFrame, false, skipMemoryCache = false)
        }
        val imgOrigin = dialogBsd.findViewById<AppCompatImageView>(R.id.imgOrigin)
        imgOrigin?.let { obj ->
            GlideHelper.loadImage(
                obj,
                uriOrigin,
                false,
                skipMemoryCache = false
            )
        }
        val btnSaveArt = dialogBsd.findViewById<View>(R.id.btnSave)
        val switchAction = dialogBsd.findViewById<ArtActionSwitch>(R.id.switchAction)
        switchAction?.setListener(
            SelectionListener(
                currentSelection,
                imgFrame,
                imgOrigin
            )
        )
        btnSaveArt?.setOnClickListener {
            onSaveClicked(dialogBsd, listener, currentSelection, uriFrame, uriOrigin, it)
        }

        return dialogBsd
    }

    private class SelectionListener(
        val selectionRef: ObjectRef<Selection>,
        val frameView: AppCompatImageView?,
        val originView: AppCompatImageView?
    ) : ArtActionSwitchListener {
        override fun onSelectionChanged(selection: Selection) {
            selectionRef.element = selection
            // Shows only the view that matches the selection. A selection that is neither FRAME
            // nor ORIGIN hides both views.
            frameView?.visibility = if ((selectionRef.element === Selection.FRAME)) View.VISIBLE else View.GONE
            originView?.visibility = if ((selectionRef.element === Selection.ORIGIN)) View.VISIBLE else View.GONE
        }
    }

    private fun onSaveClicked(
        dialogBsd: BottomSheetDialog,
        listener: SaveArtListener?,
        currentSelection: ObjectRef<Selection>,
        uriFrame: Uri,
        uriOrigin: Uri,
        it : View
    ){
            // The dialog is dismissed before the callback runs, so the callback sees a closed
            // dialog. It receives the final selection together with both URIs and decides which
            // one to use.
            dialogBsd.dismiss()
            listener?.onSaveArt(currentSelection.element, uriFrame, uriOrigin)
    }
}
