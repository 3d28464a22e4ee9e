/*
 * Binds purchasable SKU rows for a store list, each row sized to the screen width minus side
 * spacing. Each row carries two alternative layouts, and onBindView shows exactly one of them per
 * bind. setSelected records a position and rebinds every row.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder

import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreWomboSimpleV2Binding

import unnamed.AppSettings
import unnamed.DirectStoreDefaults

class DirectStoreWomboSimpleAdapterV2 :
    BaseDirectStoreAdapter<DirectStoreWomboSimpleAdapterV2.DirectStoreHolder>(isTesting = DirectStoreDefaults.isTesting()) {
    override fun getLayoutResourceId() = R.layout.item_direct_store_wombo_simple_v2

    private fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Row width is the full display width less a space24 margin on each side. For example, a
     * 1080px screen with space24 at 72px gives 1080 - 144 = 936px.
     */
    private fun getItemFirstWidth(resources: Resources): Int {
        return getScreenWidth() - 2 * resources.getDimensionPixelSize(R.dimen.space24)
    }

    /**
     * Inflates without attaching, leaving the RecyclerView to add the row.
     */
    override fun onCreateViewHolder(parent: View): DirectStoreHolder {
        return DirectStoreHolder(
            ItemDirectStoreWomboSimpleV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent as ViewGroup,
                false
            )
        )
    }

    /**
     * -1 means no row is chosen. The activity may also pass -1 when no item is promoted.
     */
    private var selectPosition = UNSELECTED_POSITION

    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreWomboSimpleV2Binding) :
        BaseRecycleViewHolder(binding.root) {
        /**
         * Overrides the inflated width once per holder, so every recycled row keeps the computed
         * width.
         */
        init {
            val lp: ViewGroup.LayoutParams = itemView.layoutParams
            lp.width = getItemFirstWidth(itemView.resources)
            itemView.layoutParams = lp
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows and also fires any registered observer's onChanged.
     */
    fun setSelected(selectPosition: Int) {
        this.selectPosition = selectPosition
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
        isPromoted: Boolean,
        billingPeriod: String?,
        isPopular: Boolean, isPromotionItem: Boolean, showIcon: Boolean, showPercentSaver: Boolean
    ) {

        // Only a promoted item in slot 0 gets the promoted layout; promoted items elsewhere use
        // the normal one. Both visibilities are set in each branch because recycled holders may
        // carry the other state.
        if (position == 0 && isPromoted) {
            holder.itemView.findViewById<View>(R.id.layoutItemPromoted).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutItemNormal).visibility = View.GONE

            val cl = holder.itemView.findViewById<View>(R.id.layoutItemPromoted)

            cl.findViewById<AppCompatTextView>(R.id.txtName).text =
                displayName

            cl.findViewById<AppCompatTextView>(R.id.txtDescription).text =
                description

            cl.findViewById<AppCompatTextView>(R.id.txtPrice).text = price
        } else {
            holder.itemView.findViewById<View>(R.id.layoutItemPromoted).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutItemNormal).visibility = View.VISIBLE

            val cl = holder.itemView.findViewById<ConstraintLayout>(R.id.layoutItemNormal)

            cl.findViewById<AppCompatTextView>(R.id.txtName).text =
                displayName

            cl.findViewById<AppCompatTextView>(R.id.txtPrice).text = price
            cl.findViewById<AppCompatTextView>(R.id.txtDescription).text = description

            // A missing config leaves the recycled row's old subtitle in place, while a null
            // subTitle1 clears it.
            val itemConfig =
                AppSettings.directAdapterConfig(DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS_V2)
            itemConfig?.let { c ->
                cl.findViewById<AppCompatTextView>(R.id.txtSubTitle).text = c.subTitle1 ?: ""
            }
        }
    }
}
