/*
 * Provides the edit screen for a saved custom style by reusing the create screen. It reads a style
 * id from its arguments and looks the style up again in each place it needs it. It pre-fills the
 * name, description, thumbnail and the three selection lists from that style. The delete icon
 * opens a confirmation dialog, which deletes the style and goes back. The save button checks the
 * name, copies the current fields and selections into the parent's state, and after a short delay
 * builds, tracks and updates the edited style before going back.
 */
package com.solrilin.aiart.ui.styles

import android.os.Bundle
import android.net.Uri
import android.view.Gravity
import android.view.View
import co.solvaza.library.extension.hideKeyboard
import co.solvaza.library.extension.showKeyboard
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentCreatorStyleBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.YourArtistStylesItem
import com.solrilin.aiart.ui.dialogs.DeletionStyleDialogFragment
import com.solrilin.aiart.events.UserCustomStyleTracking
import unnamed.FragmentNavigator
import java.util.concurrent.TimeUnit

class EditorStyleFragment : CreatorStyleFragment() {

    companion object StyleArgsFactory {

        /**
         * Key shared by createArguments and the private getStyleById, so both must use the same
         * constant.
         */
        private const val STYLE_ID = "STYLE_ID"

        fun createArguments(styleId: String?): Bundle {
            return Bundle().apply {
                putString(STYLE_ID, styleId)
            }
        }
    }

    /**
     * Runs only when the view binding still exists, because the button's postDelayed schedules the
     * 200 ms step that closes the loader and navigates back.
     */
    private fun onDeleteStyle(styleItem: YourArtistStylesItem) {
        viewbinding?.btnCreate?.also { btn ->
            val string = btn.resources.getString(R.string.deleting)
            showDialogLoading(string)
            deleteStyle(styleItem)

            val time = TimeUnit.MILLISECONDS.toMillis(200)
            btn.postDelayed(
                {
                    closeDialogLoading()
                    FragmentNavigator.navigateBack(this)
                },
                time
            )
        }
    }

    private fun showConfirmDeleteDialog(action: () -> Unit) {
        // A new instance is built on every call, but it is only shown when no dialog with this tag
        // exists, so repeated taps do not stack dialogs.
        val fragment = DeletionStyleDialogFragment.newInstance()
        // Only show the dialog when it is not already displayed
        if (childFragmentManager.findFragmentByTag("DeletionStyleDialogFragment") == null) {
            fragment.setBehavior(DeleteConfirmListener(action))
            fragment.show(childFragmentManager, "DeletionStyleDialogFragment")
        }
    }

    override fun setNewThumbnailPhoto(photoUri: Uri?) {
        viewbinding?.let { binding ->
            val imgThumb = binding.imgThumbnail
            // The small thumbnail is made visible for both a null and a non-null uri; only the
            // main image changes between the placeholder and the loaded uri.
            viewbinding?.imgSmallThumbnail?.apply {
                visibility = View.VISIBLE
            }


            if (photoUri == null) {
                GlideHelper.setImageResource(imgThumb, R.drawable.bg_empty_style)
            } else {
                GlideHelper.loadImage(imgThumb, photoUri, true)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Runs the create screen's setup first, so the action bar, fields and button changes below
        // apply on top of it.
        super.setupView(savedInstanceState)
        viewbinding?.also { binding ->
            binding.actionbar.also { actionBar ->
                actionBar.imgDelete.visibility = View.VISIBLE
                actionBar.imgDelete.setOnClickListener {
                    // The style is looked up when the icon is tapped, and the tap is ignored if it
                    // no longer exists.
                    val styleItem = this.getStyleById() ?: return@setOnClickListener
                    showConfirmDeleteDialog {
                        onDeleteStyle(styleItem)
                    }
                }
                actionBar.txtCenterTitle.also {
                    it.gravity = Gravity.CENTER
                    it.setText(R.string.edit_style)
                }
            }


            // When the id matches no style, nothing below runs, so the fields and the save button
            // keep the create screen's setup.
            val styleItem = getStyleById() ?: return@also

            val name = styleItem.name
            binding.edtStyleName.setText(name ?: "")

            val description = styleItem.description
            binding.edtStyleDescription.setText(description ?: "")
            setNewThumbnailPhoto(styleItem.getUri())

            val photoUri =
                styleItem.getUri()
            // Besides being shown, the uri is also recorded in the parent's state so that a save
            // without a new photo keeps it.
            setUriThumbnailPhoto(photoUri)

            binding.btnCreate.also { btn ->
                btn.setText(R.string.save_change)
                btn.setOnClickListener {
                    binding.edtStyleName.hideKeyboard()
                    binding.edtStyleDescription.hideKeyboard()

                    // The style is fetched again at click time; this shadows the one read during
                    // setup.
                    val styleItem = this.getStyleById() ?: return@setOnClickListener
                    val styleName = binding.edtStyleName.text.toString().trim()
                    // As on the create screen, an empty name opens the keyboard on the name field.
                    if (styleName.isEmpty()) {
                        binding.edtStyleName.showKeyboard()
                        return@setOnClickListener
                    }
                    val string = btn.resources.getString(R.string.saving)
                    showDialogLoading(string)

                    setStyleName(styleName)
                    // Unlike the name, the description is not trimmed.
                    val styleDesc = binding.edtStyleDescription.text.toString()
                    setStyleDescription(styleDesc)
                    run {
                        // Each current selection is read back from the parent and stored, so the
                        // edited style is built from the latest choices.
                        val listArtStyle = this.getListArtStyle()
                        setListArtStyle(listArtStyle)

                        val listArtist = this.getListArtist()
                        setArtist(listArtist)

                        val listRendering = this.getListRenderingArtist()
                        setListRendering(listRendering)
                    }

                    val time = TimeUnit.MILLISECONDS.toMillis(500)

                    btn.postDelayed(
                        {
                            // Builds, tracks and saves the edit, then closes the loader, leaves
                            // the screen, and finally shows the interstitial ad.
                            val editedStyle = getStyleFromEdit(styleItem)
                            UserCustomStyleTracking.onEdit(editedStyle)
                            updateStyle(editedStyle)
                            closeDialogLoading()
                            FragmentNavigator.navigateBack(this)
                            showInterstitialAds()
                        },
                        time
                    )
                }
            }
        }
    }

    /**
     * Bundle.getString with a default returns "" when the key is missing or holds null, so
     * createArguments(null) leads to a lookup of "".
     */
    private fun getStyleById(): YourArtistStylesItem? = getStyleById(arguments?.getString(STYLE_ID, ""))

    /**
     * Each of these three getters returns a new ArrayList copied from the stored style's list. The
     * list is empty when the style or the list is null, so the parent can change it without
     * touching the item.
     */
    override fun getListArtStyleSelected(): ArrayList<String> {
        val listArtStyle =
            getStyleById()?.listArtStyle ?: emptyList()
        return ArrayList(listArtStyle)
    }

    override fun getListArtistSelected(): ArrayList<String> {
        val listArtstylist =
            getStyleById()?.listArtist ?: emptyList()
        return ArrayList(listArtstylist)
    }

    override fun getRenderingSelected(): ArrayList<String> {
        val listRendering =
            getStyleById()?.listRendering ?: emptyList()
        return ArrayList(listRendering)
    }
}
