/*
 * Binds store SKU rows into fixed-width cards for a RecyclerView, on top of
 * BaseDirectStoreAdapter, which passes the already formatted price, name and description to
 * onBindView. Each holder is sized to half the screen minus margins when it is created. A promoted
 * item at position 0 is then widened to nearly the full screen and shows a separate promoted
 * layout with a badge, background image and struck-through price view. Other items show the normal
 * layout.
 */
package com.solrilin.aiart.ui.direct_store

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreAppFourBinding
import com.solrilin.aiart.ext.GlideHelper
import unnamed.BuildOption

@SuppressLint("NotifyDataSetChanged")
class DirectStoreFourAdapter : BaseDirectStoreAdapter<DirectStoreFourAdapter.DirectStoreHolder>(
    isTesting = BuildOption.TESTING_PURCHASE
) {
    /**
     * Starts at UNSELECTED_POSITION (-1); only setSelected changes it.
     */
    private var selectPosition = UNSELECTED_POSITION

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(position: Int) {
        selectPosition = position
        // Rebinds every row rather than only the old and new positions, hence the lint
        // suppression.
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
        isTestingMode: Boolean
    ) {
        with(holder.itemView) {
            // Only the first row can take the promoted layout, so a promoted item at any other
            // position gets the normal layout. Both layouts are toggled in each branch because
            // holders are reused across positions.
            if (position == 0 && isPromoted) {
                findViewById<View>(R.id.layoutItemPromoted).isVisible = true
                findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).isVisible = false
                // Width is reassigned through layoutParams so the view requests a new layout. For
                // example, a 1080 px screen with space24 at 60 px gives 960 px, against the 460 px
                // set in the holder.
                val layoutParams = this.layoutParams
                val itemWidth = getItemFirstWidth(resources)
                layoutParams.width = itemWidth
                this.layoutParams = layoutParams

                with(findViewById<View>(R.id.layoutItemPromoted)) {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                    findViewById<AppCompatTextView>(R.id.txtPrice).text = price
                    // OR-ing keeps any flags already on the paint, and repeated binds leave it
                    // unchanged.
                    findViewById<AppCompatTextView>(R.id.txtPriceStrike).paintFlags = findViewById<AppCompatTextView>(R.id.txtPriceStrike).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    GlideHelper.setImageResource(findViewById<AppCompatImageView>(R.id.imgBadge), R.drawable.ic_bat)
                    GlideHelper.setImageResource(findViewById<AppCompatImageView>(R.id.imgLayoutItemPromoted), R.drawable.ic_bg_layout_ds_four_item_promoted)

                }

            } else {
                findViewById<View>(R.id.layoutItemPromoted).isVisible = false
                findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).isVisible = true

                with(findViewById<LinearLayoutCompat>(R.id.layoutItemNormal)) {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtPrice).text = price
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                }
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app_four
    }

    /**
     * The view is cast to ViewGroup and used as the inflation parent with attachToRoot false. The
     * root therefore gets layout params from the parent, which the holder then edits, while the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        val inflater = LayoutInflater.from(view.context)
        return DirectStoreHolder(
            binding = ItemDirectStoreAppFourBinding.inflate(
                inflater,
                view as ViewGroup,
                false
            )
        )
    }

    /**
     * Inner so the constructor can call the adapter's getItemWidth; the width is fixed once per
     * holder, before any bind.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreAppFourBinding) :
        BaseRecycleViewHolder(
            binding.root.apply {
                val layoutParams = this.layoutParams
                val itemWidth = getItemWidth(resources)
                layoutParams.width = itemWidth
                this.layoutParams = layoutParams
            }
        )


    /**
     * Full screen width less a space24 margin on each side.
     */
    private fun getItemFirstWidth(resources: Resources): Int {
        return getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space24) * 2
    }

    /**
     * Two cards per screen: the screen width less the space16 gap and two space24 margins, halved
     * with integer division. With 1080, 40 and 60 px, (1080 - 40 - 120) / 2 = 460.
     */
    private fun getItemWidth(resources: Resources): Int {
        return (getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space16) - resources.getDimensionPixelSize(
            R.dimen.space24
        ) * 2) / 2
    }

    /**
     * Reads the system display metrics, so this is the whole screen width in pixels, not the
     * RecyclerView's width.
     */
    private fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels


    companion object {
        private const val UNSELECTED_POSITION = -1
    }
}
