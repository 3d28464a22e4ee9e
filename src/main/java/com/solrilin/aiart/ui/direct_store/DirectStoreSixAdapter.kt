/*
 * Lays out store product rows for a RecyclerView built on BaseDirectStoreAdapter. Each holder is
 * created at half the usable screen width, and onBindView then shows one of two sub-layouts inside
 * the same item view. The first row, when it has recurring pricing, shows the promoted layout at
 * the full padded width, with a struck-through price and a badge taken from the DIRECT_8_2 item
 * config in AppSettings. Every other row shows the plain name, price and description layout.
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
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreAppSixBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.DirectAdapterItemConfig
import unnamed.AppSettings

class DirectStoreSixAdapter :
    BaseDirectStoreAdapter<DirectStoreSixAdapter.DirectStoreHolder>() {
    /**
     * The width is set on the inflated root before the holder exists, so every row starts at the
     * two-column width; the promoted row later widens its own layout params.
     */
    inner class DirectStoreHolder(binding: ItemDirectStoreAppSixBinding) :
        BaseRecycleViewHolder(binding.root.apply {
            updateLayoutParams {
                width = getItemWidth(resources)
            }
        })

    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    private var selectPosition: Int = UNSELECTED_POSITION

    /**
     * Read from system resources on each access, so it is the whole display width in pixels, not
     * the RecyclerView's measured width.
     */
    private val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Full row width is the screen minus both paddings, e.g. a 1080px screen with 72px on each
     * side gives 936px.
     */
    private fun getItemFirstWidth(res: Resources): Int {
        val rvPaddingStart = res.getDimensionPixelSize(R.dimen.space24)
        val rvPaddingEnd = res.getDimensionPixelSize(R.dimen.space24)
        return screenWidth - rvPaddingStart - rvPaddingEnd
    }

    /**
     * Two items plus one gap must fit between the paddings: with a 1080px screen, 72px paddings
     * and a 48px gap, (1080-48-72-72)/2 = 444px per item.
     */
    private fun getItemWidth(res: Resources): Int {
        val rvSpace = res.getDimensionPixelSize(R.dimen.space16)
        val rvPaddingStart = res.getDimensionPixelSize(R.dimen.space24)
        val rvPaddingEnd = res.getDimensionPixelSize(R.dimen.space24)
        return (screenWidth - rvSpace - rvPaddingStart - rvPaddingEnd) / 2
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the old and new selection.
     */
    fun setSelected(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    /**
     * The view passed in is the parent, used for the inflation context; attachToRoot is false
     * because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(view: View) =
        DirectStoreHolder(
            binding = ItemDirectStoreAppSixBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        )

    override fun getLayoutResourceId(): Int = R.layout.item_direct_store_app_six

    override fun onBindView(
        holder: DirectStoreHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        recurringPricing: Boolean,
        subscriptionTrialPeriod: String?,
        formattedDiscount: Boolean,
        recurringPricingPerMonth: Boolean,
        subscriptionPeriodPerDay: Boolean,
        subscriptionPeriodPerMonth: Boolean
    ) {
        // Both sub-layouts exist in every item view, so each branch sets both visibilities, since
        // a recycled holder may still be showing the other one.
        if (position == 0 && recurringPricing) {
            holder.itemView.apply {
                findViewById<View>(R.id.layoutItemPromoted).isVisible = true
                findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).isVisible = false

                val newWidth = getItemFirstWidth(resources)
                layoutParams = layoutParams.apply {
                    width = newWidth
                }

                // Lookups here search only the promoted subtree, so ids such as txtName that also
                // exist in the normal layout resolve to the promoted copies.
                findViewById<View>(R.id.layoutItemPromoted).apply {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                    findViewById<AppCompatTextView>(R.id.txtPrice).text = price

                    val priceStrikeView = findViewById<AppCompatTextView>(R.id.txtPriceStrike)
                    // OR-ing keeps the existing paint flags, and binding the same view again
                    // leaves the flags unchanged.
                    priceStrikeView.paintFlags =
                        priceStrikeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    GlideHelper.setImageResource(
                        findViewById<AppCompatImageView>(R.id.imgBadge),
                        R.drawable.ic_highlight_sale_off
                    )
                    GlideHelper.setImageResource(
                        findViewById<AppCompatImageView>(R.id.imgLayoutItemPromoted),
                        R.drawable.ic_bg_layout_ds_six_item_promoted
                    )

                    // price strike and badge visibility come from the style's item config
                    val remoteConfig: DirectAdapterItemConfig? =
                        AppSettings.directAdapterConfig(DirectStoreStyle.DIRECT_8_2)
                    // With no config, the strike text and badge visibility stay as the layout or
                    // an earlier bind left them; an empty priceStrike hides the strike view, and a
                    // null badgeVisible hides the badge.
                    if (remoteConfig != null) {
                        val priceStrike = remoteConfig.priceStrike.orEmpty()
                        val badgeVisible = remoteConfig.badgeVisible ?: false
                        findViewById<AppCompatTextView>(R.id.txtPriceStrike).text = priceStrike
                        findViewById<AppCompatTextView>(R.id.txtPriceStrike).isVisible =
                            priceStrike.isNotEmpty()
                        findViewById<AppCompatImageView>(R.id.imgBadge).isVisible = badgeVisible
                    }
                }
            }
        } else {
            holder.itemView.apply {
                findViewById<View>(R.id.layoutItemPromoted).isVisible = false
                findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).isVisible = true

                findViewById<LinearLayoutCompat>(R.id.layoutItemNormal).apply {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtPrice).text = price
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                }
            }
        }
    }
}
