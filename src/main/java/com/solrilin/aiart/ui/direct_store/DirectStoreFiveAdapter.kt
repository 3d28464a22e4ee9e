/*
 * Fills a store list with SKU rows: a base adapter supplies each row's price, name and description
 * to onBindView. Each row shows one of two views. The first row, when promoted, shows a wide
 * promoted card. Every other row shows a normal card. Each holder is built at a half-screen width,
 * and a promoted first row is widened when it is bound. setSelected stores a position and rebinds
 * every row.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.graphics.Paint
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
import com.solrilin.aiart.databinding.ItemDirectStoreAppFiveBinding
import com.solrilin.aiart.ext.GlideHelper
import unnamed.BuildOption

class DirectStoreFiveAdapter : BaseDirectStoreAdapter<DirectStoreFiveAdapter.DirectStoreHolder>(
    isTesting = BuildOption.TESTING_PURCHASE
) {

    /**
     * -1 marks that no row is selected until setSelected is called.
     */
    private var selectPosition = UNSELECTED_POSITION

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app_five
    }

    fun setSelected(position: Int) {
        selectPosition = position
        // Rebinds every visible row, not just the old and new selections.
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
        trialDuration: String?,
        isPurchased: Boolean,
        isSubscriptionSkuType: Boolean,
        isDisabled: Boolean,
        isTestingMode: Boolean,
    ) = with(holder.itemView) {
        // Only position 0 can get the promoted card; a promoted SKU at any other position is shown
        // with the normal card.
        if (position == 0 && isPromoted) {
            findViewById<View>(R.id.layoutItemPromoted).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).visibility = View.GONE
            // Assigning layoutParams back makes the view request a new layout with the wider
            // width.
            val layoutParam = layoutParams
            layoutParam.width = getItemFirstWidth(resources)
            layoutParams = layoutParam
            findViewById<View>(R.id.layoutItemPromoted).run {
                val txtName = findViewById<AppCompatTextView>(R.id.txtName)
                txtName.text = displayName
                val txtDescription = findViewById<AppCompatTextView>(R.id.txtDescription)
                txtDescription.text = description
                val txtPrice = findViewById<AppCompatTextView>(R.id.txtPrice)
                txtPrice.text = price
                // Adds the strike-through flag with or, keeping the existing paint flags.
                with(findViewById<AppCompatTextView>(R.id.txtPriceStrike)) {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                GlideHelper.setImageResource(findViewById<AppCompatImageView>(R.id.imgBadge), R.drawable.ic_highlight_sale_off)
                GlideHelper.setImageResource(findViewById<AppCompatImageView>(R.id.imgLayoutItemPromoted), R.drawable.ic_bg_layout_ds_five_item_promoted)
            }
        } else {
            findViewById<View>(R.id.layoutItemPromoted).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).run {
                val txtName = findViewById<AppCompatTextView>(R.id.txtName)
                txtName.text = displayName
                val txtPrice = findViewById<AppCompatTextView>(R.id.txtPrice)
                txtPrice.text = price
                val txtDescription = findViewById<AppCompatTextView>(R.id.txtDescription)
                txtDescription.text = description
            }
        }
    }

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        // The parent is passed so the root gets layout params, but attachToRoot is false because
        // the list attaches the row itself; view must be a ViewGroup or the cast throws.
        val binding = ItemDirectStoreAppFiveBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        return DirectStoreHolder(binding)
    }

    private fun getItemFirstWidth(resources: Resources): Int {
        // Screen width minus one space24 margin on each side; with a 1080 px screen and space24 of
        // 48 px this gives 1080 - 96 = 984 px.
        return getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space24) * 2
    }

    private fun getItemWidth(resources: Resources): Int {
        // Two normal cards share the width left after both margins and one space16 gap; with 1080,
        // 48 and 32 px: (1080 - 32 - 96) / 2 = 476 px.
        return (getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space16) - resources.getDimensionPixelSize(R.dimen.space24) * 2) / 2
    }

    private fun getScreenWidth(): Int {
        // Reads the system display metrics, so the width does not depend on the view's own
        // context.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreAppFiveBinding) : BaseRecycleViewHolder(
        binding.root.apply {
            val layoutParam = layoutParams
            layoutParam.width = getItemWidth(resources)
            layoutParams = layoutParam
        }
    )

    companion object {
        private const val UNSELECTED_POSITION = -1
    }
}
