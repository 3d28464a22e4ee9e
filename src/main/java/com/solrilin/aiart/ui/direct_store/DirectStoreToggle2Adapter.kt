/*
 * Binds package rows for the toggle store so that only weekly packages or only the non-weekly ones
 * take space, as isShowWeekly decides. Hidden rows are set to GONE and to zero height. Each shown
 * row reports its package through a PackageDisplayListener, which the activity uses to rewrite its
 * description text. Changing the toggle or the selection calls notifyDataSetChanged, so every row
 * recomputes its visibility and height.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreToggle2Binding
import unnamed.PackageDisplayListener
import com.solrilin.aiart.utils.isPackageWeekly

class DirectStoreToggle2Adapter :
    BaseDirectStoreAdapter<DirectStoreToggle2Adapter.DirectStoreHolder>() {

    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    /**
     * Starts unselected and changes only through setSelected.
     */
    private var selectPosition = UNSELECTED_POSITION

    /**
     * Null until setOnPackageDisplay is called, and rows bound before then notify no one.
     */
    private var onPackageDisplay: PackageDisplayListener? = null

    /**
     * Defaults to weekly until the activity pushes its own state.
     */
    private var isShowWeekly = true

    private fun getItemFirstWidth(resources: Resources): Int {
        return getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space24) * 2
    }

    fun setOnPackageDisplay(listener: PackageDisplayListener) {
        onPackageDisplay = listener
    }

    fun setSelected(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    /**
     * A full rebind is needed because a toggle changes the height of every row, not just one.
     */
    fun setShowWeeklyPackage(isShowWeekly: Boolean) {
        this.isShowWeekly = isShowWeekly
        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: DirectStoreHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isHot: Boolean,
        trialInfo: String?,
        isPurchased: Boolean,
        isBestValue: Boolean,
        isSelected: Boolean,
        isLightDim: Boolean
    ) {
        val txtDescription = holder.itemView.findViewById<AppCompatTextView>(R.id.txtDescription)
        // A purchased package shows the literal "Purchased" in the description view in place of
        // its description.
        val txtPrice = if (isPurchased) {
            "Purchased"
        } else {
            description
        }

        txtDescription.text = txtPrice


        // The space64 dimension is truncated to whole pixels for the visible row height.
        val itemViewHeight = holder.itemView.resources.getDimension(R.dimen.space64).toInt()
        // The params are changed in place and then reassigned below, so that the change triggers a
        // layout pass.
        val layoutParams = holder.itemView.layoutParams
        // Only the weekly or the non-weekly packages take up space, depending on the toggle
        if (item.isPackageWeekly()) {
            holder.itemView.visibility = if (isShowWeekly) View.VISIBLE else View.GONE
            // For example, a weekly row with the toggle off becomes GONE with height 0.
            layoutParams.height = if (isShowWeekly) itemViewHeight else 0
        } else {
            holder.itemView.visibility = if (!isShowWeekly) View.VISIBLE else View.GONE
            // A non-weekly row collapses only while weekly packages are shown.
            layoutParams.height = if (isShowWeekly) 0 else itemViewHeight
        }
        holder.itemView.layoutParams = layoutParams

        // Only rows that take space report their package. Each visible row calls the listener as
        // it binds, so with several visible rows the last one bound sets the activity's text.
        if (layoutParams.height != 0) {
            onPackageDisplay?.display(item)
        }
    }

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        val binding =
            ItemDirectStoreToggle2Binding.inflate(LayoutInflater.from(view.context), view as ViewGroup?, false)
        return DirectStoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_toggle_2
    }

    private fun getScreenWidth(): Int {
        // Uses the system display width, that is the full screen rather than the list's width.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreToggle2Binding) :
        BaseRecycleViewHolder(binding.getRoot()) {

        init {
            val view = binding.getRoot()
            val resources = view.resources

            // Every row spans the screen width less a space24 margin on each side, e.g. 1080 - 2 *
            // 72 = 936 px.
            val itemWidth = getItemFirstWidth(resources)
            view.apply {
                val lp = layoutParams
                lp.width = itemWidth
                layoutParams = lp
            }
        }
    }
}
