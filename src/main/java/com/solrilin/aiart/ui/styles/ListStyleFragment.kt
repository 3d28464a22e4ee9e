/*
 * Shows the user's custom styles in a three-column grid with two modes: in view mode tapping a
 * style opens its editor, and in delete mode taps toggle selection. The mode field is the shared
 * state. onModeChange pushes it to the adapter, the delete bar and the action text, and a back
 * press first leaves delete mode before navigating back. Creating a style goes straight to the
 * create screen while purchases exist or the stored created count is below the free allowance;
 * otherwise it goes through the store, whose OK result also leads to creation. Deletion asks for
 * confirmation, passes ids to the manager, then reloads the list after a short delay.
 */
package com.solrilin.aiart.ui.styles

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import co.solvaza.library.managers.BaseSharePreference
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.databinding.FragmentListStyleBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.YourArtistStylesItem
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.ui.dialogs.DeletionStyleDialogFragment
import com.solrilin.aiart.ui.dialogs.DeletionStyleDialogFragmentBehavior
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.views.GridSpaceItemDecoration
import unnamed.FragmentNavigator
import unnamed.StyleSelectionListener
import unnamed.AppSettings
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

class ListStyleFragment :
    LoaderBaseFragment<FragmentListStyleBinding>(FragmentListStyleBinding::class.java),
    StyleSelectionListener {

    companion object {
        const val NUMBER_COLUMN_ITEM = 3
    }

    private val listStyleManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ListStyleManager>()
    }
    /**
     * Starts in VIEW and is changed only through onModeChange, so the adapter, delete bar and
     * action text stay in step with it.
     */
    private var mode = ListStyleFragmentMode.VIEW
    /**
     * Stores whether any purchase exists and forwards it to the adapter, which is null if the view
     * is not yet built.
     */
    override fun hasPurchases(list: List<Purchase>) {
        super.hasPurchases(list)
        hasPurchases = list.isNotEmpty()
        adapter?.updatePremium(hasPurchases)
    }

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires; only an OK result from the store continues to the create screen.
     */
    private val resultDirectStoreLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                createNewStyle()
            }
        }
    private var hasPurchases: Boolean = false
    /**
     * Enabled from the start, so while the fragment is active the system back press is routed to
     * onHandleOnBackPressed instead of default back handling.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onHandleOnBackPressed()
            }
        }

    private val pref: BaseSharePreference by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun setupView(state: Bundle?) {
        viewbinding?.apply {
            actionbar.imgBack.setOnClickListener {
                showInterstitialAds()
                onHandleOnBackPressed()
            }
            actionbar.txtAction.setOnClickListener {
                onModeChange(
                    if (mode == ListStyleFragmentMode.VIEW) ListStyleFragmentMode.DELETE else ListStyleFragmentMode.VIEW
                )
            }

            recyclerYourStyle.also {
                // Adds the spacing decoration only once, so running setup again on the same list
                // does not stack extra gaps.
                if (it.itemDecorationCount == 0) {
                    // Spread the width left over by the columns evenly across the gaps between and around them
                    val space112 =
                        (Resources.getSystem().displayMetrics.widthPixels - NUMBER_COLUMN_ITEM * it.resources.getDimension(
                            R.dimen.space112
                        )).div(
                            NUMBER_COLUMN_ITEM + 1
                        )
                    // For example, a 1080 px wide screen and a 300 px item dimension give (1080 -
                    // 900) / 4 = 45 px per gap.
                    it.addItemDecoration(
                        GridSpaceItemDecoration(
                            space112.toInt(),
                            NUMBER_COLUMN_ITEM
                        )
                    )
                }
                it.layoutManager =
                    GridLayoutManager(requireActivity(), NUMBER_COLUMN_ITEM, GridLayoutManager.VERTICAL, false)
                // A new adapter is handed the current mode, so a rebuilt view keeps delete mode
                // and its selection behaviour.
                it.adapter = ArtYourStyleAdapter(
                    listArtistStylesItem(),
                    this@ListStyleFragment,
                    mode = mode
                )
            }
            setLayoutDeleteVisibility(mode)
            setTextAction(mode)
            btnDelete.setOnClickListener {
                val listStylesSelected = adapter?.listStylesSelected() ?: arrayListOf()
                // With nothing selected, no confirmation dialog is shown.
                if (listStylesSelected.isEmpty()) return@setOnClickListener

                showConfirmDeleteDialog { onDeleteStyle(listStylesSelected) }
            }
        }
    }

    private fun listArtistStylesItem(): List<ArtistStylesItem> {
        return listStyleManager.getStyles().map {
            it.toArtistStylesItem()
        }
    }

    /**
     * Shows a loading dialog, asks the manager to delete the selected styles, then refreshes the
     * grid and returns to view mode.
     */
    private fun onDeleteStyle(listStylesSelected: ArrayList<ArtistStylesItem>) {
        viewbinding?.btnDelete?.also {
            showDialogLoading(it.resources.getString(R.string.deleting))
            listStyleManager.deleteStyles(
                ArrayList(listStylesSelected.map {
                    // Keyed by id; the thumbnail uri lets the manager delete its file.
                    YourArtistStylesItem(id = it.id, thumbUrl = it.thumbUrl)
                })
            )
            // The refresh is posted on the delete button 200 ms later; it re-reads the styles from
            // the manager and closes the loading dialog first.
            it.postDelayed(
                {
                    closeDialogLoading()
                    adapter?.updateListArtStyle(listArtistStylesItem())
                    onModeChange(ListStyleFragmentMode.VIEW)
                },
                TimeUnit.MILLISECONDS.toMillis(200)
            )
        }
    }

    private fun onHandleOnBackPressed() {
        when (mode) {
            ListStyleFragmentMode.VIEW -> FragmentNavigator.navigateBack(this)
            ListStyleFragmentMode.DELETE -> onModeChange(ListStyleFragmentMode.VIEW)
        }
    }

    private fun onModeChange(newMode: ListStyleFragmentMode) {
        // A call with the current mode returns early, so repeated taps or back presses do not redo
        // the UI updates.
        if (mode == newMode) return

        mode = newMode
        adapter?.updateMode(mode)
        setLayoutDeleteVisibility(mode)
        setTextAction(mode)
    }

    override fun onCreateNewArt() {
        super.onCreateNewArt()
        // In delete mode, the create tile does nothing.
        if (mode != ListStyleFragmentMode.VIEW) return

        // For example, if freeCustomStyleCount returns 2, a user without purchases who has created
        // 0 or 1 styles goes to the create screen; at 2 they are sent to the store.
        if (hasPurchases || pref.getData(SharedPreferenceKey.INT_NUMBER_CUSTOM_STYLE_CREATED, 0) < AppSettings.freeCustomStyleCount()) {
            createNewStyle()
        } else {
            context?.also { openDirectStore(it) }
        }
    }

    override fun onItemSelected(style: ArtistStylesItem, isEdit: Boolean) {
        super.onItemSelected(style, isEdit)
        when (mode) {
            ListStyleFragmentMode.VIEW ->
                FragmentNavigator.navigate(
                    this,
                    R.id.action_list_style_fragment_to_edit_style_fragment,
                    EditorStyleFragment.createArguments(style.id)
                )

            ListStyleFragmentMode.DELETE -> {
                adapter?.apply {
                    updateArtistStyle(style)
                    // The delete button is enabled only while at least one style is selected.
                    viewbinding?.btnDelete?.isEnabled = listStylesSelected().isNotEmpty()
                }
            }
        }
    }

    private fun openDirectStore(context: Context) {
        DirectStoreUtils.startDirectStoreActivity(
            context,
            DirectStoreFrom.CUSTOM_STYLE,
            launcher = this.resultDirectStoreLauncher
        )
    }

    /**
     * Adapts a plain lambda to the dialog's behaviour interface, so confirming in the dialog runs
     * the deletion passed in.
     */
    class ConfirmDeleteCallback(private val callback: () -> Unit) : DeletionStyleDialogFragmentBehavior {
        override fun onConfirm() {
            callback.invoke()
        }
    }

    private fun createNewStyle() {
        FragmentNavigator
            .navigate(this, R.id.action_list_style_fragment_to_create_style_fragment)
    }

    private fun setLayoutDeleteVisibility(mode: ListStyleFragmentMode) {
        viewbinding?.frameLayoutDelete?.isVisible = mode == ListStyleFragmentMode.DELETE
    }

    private fun setTextAction(mode: ListStyleFragmentMode) {
        val textAction =
            if (mode == ListStyleFragmentMode.DELETE) R.string.cancel else R.string.select
        viewbinding?.actionbar?.txtAction?.apply {
            setText(textAction)
            // Disabled when the adapter holds exactly one item; with no adapter, itemCount is
            // null, which is not 1, so the action stays enabled.
            isEnabled = adapter?.itemCount != 1
        }
    }

    /**
     * Looked up from the RecyclerView on each access, so it is null whenever the binding or the
     * adapter is absent.
     */
    private val adapter: ArtYourStyleAdapter?
        get() {
            return (viewbinding?.recyclerYourStyle?.adapter as? ArtYourStyleAdapter)
        }

    private fun showConfirmDeleteDialog(callback: () -> Unit) {
        val deletionDialogFragment = DeletionStyleDialogFragment.newInstance()
        // If a dialog with this tag is already attached, no second one is shown, for instance
        // after a double tap on delete.
        if (childFragmentManager.findFragmentByTag("DeletionStyleDialogFragment") == null) {
            deletionDialogFragment.setBehavior(ConfirmDeleteCallback(callback))
            deletionDialogFragment.show(
                childFragmentManager,
                "DeletionStyleDialogFragment"
            )
        }
    }

    override fun getBannerAds(): ViewGroup? {
        // Banner ads are placed in the action bar's container.
        return viewbinding?.actionbar?.adsContainer
    }
}
