/*
 * Builds the purchase rows of a store list that shows each package as a card. The base adapter
 * calls onBindView for every row. The first row, when it is flagged hot, switches to a promoted
 * layout stretched across the screen, with a badge and a label taken from the
 * DIRECT_STORE_WOMBO_2_BUTTONS style config. Every other row uses the normal layout, with a price
 * whose unit suffix is drawn smaller. Each holder sets its width to one of two columns when it is
 * created, and only the promoted bind widens it again.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreAppThreeBinding
import unnamed.AppSettings

/**
 * Both layouts live inside every item view, and binding only switches which one is visible.
 */
class DirectStoreThreeAdapter :
    BaseDirectStoreAdapter<DirectStoreThreeAdapter.DirectStoreHolder>() {

    companion object {
        /**
         * Sentinel meaning that no row is selected.
         */
        private const val UNSELECTED_POSITION = -1
    }

    /**
     * Starts unselected and is replaced only through setSelected.
     */
    private var selectPosition = UNSELECTED_POSITION

    /**
     * Width of the promoted row: the screen width minus a space24 margin on each side, e.g. 1080 -
     * 2 * 72 = 936 px.
     */
    private fun getItemFirstWidth(resources: Resources): Int {
        return getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space24) * 2
    }

    /**
     * Width of one of two columns: the screen minus two space24 margins and one space16 gap,
     * halved. With 1080, 72 and 48 px this gives (1080 - 48 - 144) / 2 = 444 px, and integer
     * division drops any odd pixel.
     */
    private fun getItemWidth(resources: Resources): Int {
        return (getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space16) - resources
            .getDimensionPixelSize(R.dimen.space24) * 2) / 2
    }

    /**
     * An empty unit returns the price unstyled, without building a span.
     */
    private fun makePriceText(price: String, unit: String): CharSequence {
        if (unit.isEmpty()) return price

        // The unit is appended at half the size of the price
        return SpannableStringBuilder().append(price).apply {
            // Captured after the price is appended, so the span covers only the unit text.
            val start = length
            append(unit)
            // Inclusive-exclusive means text inserted at the unit's start is shrunk too, while
            // text appended after it is not.
            setSpan(RelativeSizeSpan(0.5f), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the old and new selections.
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
        isHot: Boolean,
        trialInfo: String?,
        isPurchased: Boolean,
        isBestValue: Boolean,
        isSelected: Boolean,
        isLightDim: Boolean
    ) {
        // A hot item at any position other than 0 falls through to the normal layout.
        if (position == 0 && isHot) {
            holder.itemView.findViewById<View>(R.id.layoutItemPromoted).visibility = View.VISIBLE
            // Holders are recycled, so each branch sets both visibilities rather than relying on
            // the inflated defaults.
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).visibility = View.GONE

            val resources = holder.itemView.resources

            // Overrides the half width that the holder's init applied.
            val itemWidth = getItemFirstWidth(resources)
            holder.itemView.apply {
                val lp = layoutParams
                lp.width = itemWidth
                // Reassigning layoutParams makes the view request a new layout with the changed
                // width.
                layoutParams = lp
            }

            val view = holder.itemView.findViewById<View>(R.id.layoutItemPromoted)

            view.findViewById<AppCompatTextView>(R.id.txtName).text = displayName
            view.findViewById<AppCompatTextView>(R.id.txtDescription).text =
                description

            val styleConfig =
                AppSettings.directAdapterConfig(DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS)
            // When the config is null, the badge and label keep whatever they already showed.
            styleConfig?.let { config ->
                view.findViewById<AppCompatImageView>(R.id.imgBadge).visibility =
                    if (config.badgeVisible == true) View.VISIBLE else View.GONE
                view.findViewById<AppCompatTextView>(R.id.txtLabelPackage).text =
                    config.subTitle1 ?: ""
            }

        } else {
            holder.itemView.findViewById<View>(R.id.layoutItemPromoted).visibility = View.GONE
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).visibility = View.VISIBLE

            val view = holder.itemView.findViewById<LinearLayoutCompat>(R.id.layoutItemNormal)

            // The unit comes only from a "monthly" substring in the product id, e.g. "pro_monthly"
            // gets " / month" and every other id gets none.
            val unit = if (item.sku.skuDetails.productId.contains("monthly")) {
                " / month"
            } else {
                ""
            }

            view.findViewById<AppCompatTextView>(R.id.txtName).text = displayName
            view.findViewById<AppCompatTextView>(R.id.txtPrice).text =
                makePriceText(price, unit)
            view.findViewById<AppCompatTextView>(R.id.txtDescription).text =
                description
        }
    }

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        val binding =
            ItemDirectStoreAppThreeBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup?, false)
        return DirectStoreHolder(binding)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app_three
    }

    private fun getScreenWidth(): Int {
        // Reads the display width from the system resources, so it is the full screen width, not
        // the list's own width.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Inner so that init can reach the adapter's width helpers.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreAppThreeBinding) :
        BaseRecycleViewHolder(binding.getRoot()) {

        init {
            val view = binding.getRoot()
            val resources = view.resources

            // Every new holder starts at the two-column width.
            val itemWidth = getItemWidth(resources)
            view.apply {
                val lp = layoutParams
                lp.width = itemWidth
                layoutParams = lp
            }
        }

    }
}
