/*
 * Binds store SKU rows as half-screen cards and highlights one of them with a selected background
 * and white text. The highlighted row comes from selectPosition, which setSelected updates before
 * rebinding all rows. Until then, promoted items count as selected. Width is fixed per holder at
 * creation from the screen width and spacing dimensions.
 */
package com.solrilin.aiart.ui.direct_store

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreAppTwoBinding
import com.solrilin.aiart.ext.safeBlock
import unnamed.BuildOption

@SuppressLint("NotifyDataSetChanged")
class DirectStoreTwoAdapter : BaseDirectStoreAdapter<DirectStoreTwoAdapter.DirectStoreHolder>(
    isTesting = BuildOption.TESTING_PURCHASE
) {
    /**
     * UNSELECTED_POSITION (-1) means no choice has been made yet, which lets promoted items appear
     * selected.
     */
    private var selectPosition = UNSELECTED_POSITION

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(position: Int) {
        selectPosition = position
        // Full rebind, so the previously highlighted row is redrawn unselected.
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


            // Example: with selectPosition at -1, every promoted row is highlighted. After
            // setSelected(2), only position 2 is, whether or not it is promoted.
            val isSelected = (isPromoted && selectPosition == UNSELECTED_POSITION)
                    || selectPosition == position

            val backgroundRes = if (isSelected) R.drawable.ic_bg_ds_offset_selected
                else R.drawable.ic_bg_ds_offset_unselected
            val textColor = if (isSelected) R.color.white else R.color.dark_active
            val color = ContextCompat.getColor(context, textColor)

            context.safeBlock {
                findViewById<ConstraintLayout>(R.id.content).setBackgroundResource(backgroundRes)
            }

            // isInvisible keeps the badge's space in the layout, so the rest of the card does not
            // shift between promoted and normal items.
            findViewById<AppCompatImageView>(R.id.imgBadge).isInvisible = !isPromoted

            // Name and price share the color picked above, so both follow the selection state.
            with(findViewById<AppCompatTextView>(R.id.txtName)) {
                text = displayName
                setTextColor(color)
            }

            with(findViewById<AppCompatTextView>(R.id.txtPrice)) {
                text = price
                setTextColor(color)
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app
    }

    /**
     * Uses the parent as the inflation root with attachToRoot false, which gives the root layout
     * params that the holder then resizes.
     */
    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        val inflater = LayoutInflater.from(view.context)
        return DirectStoreHolder(
            binding = ItemDirectStoreAppTwoBinding.inflate(
                inflater,
                view as ViewGroup,
                false
            )
        )
    }

    /**
     * Inner so it can use the adapter's getItemWidth; the width is set once, when the holder is
     * built.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreAppTwoBinding) :
        BaseRecycleViewHolder(
            binding.root.apply {
                val layoutParams = this.layoutParams
                val itemWidth = getItemWidth(resources)
                layoutParams.width = itemWidth
                this.layoutParams = layoutParams
            }
        )

    /**
     * Screen width less the space16 gap and two space12 margins, halved for two cards. With 1080,
     * 40 and 36 px, (1080 - 40 - 72) / 2 = 484.
     */
    private fun getItemWidth(resources: Resources): Int {
        return (getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space16) - resources.getDimensionPixelSize(
            R.dimen.space12
        ) * 2) / 2
    }

    /**
     * Whole display width from the system metrics, not the list's width.
     */
    private fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels


    companion object {
        private const val UNSELECTED_POSITION = -1
    }

}
