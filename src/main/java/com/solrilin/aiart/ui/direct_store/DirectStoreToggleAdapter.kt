/*
 * Binds subscription SKUs into full-width cards for a store screen that switches between weekly
 * and non-weekly packages. The first row can show a separate promoted layout. Every row then has
 * its height either restored or collapsed to zero, depending on the toggle. Heights are measured
 * once per product id and cached, so a collapsed row can later be expanded to its natural size.
 * Callers change the toggle or the selection through the public setters, and each setter rebinds
 * all rows.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreToggleBinding

class DirectStoreToggleAdapter : BaseDirectStoreAdapter<DirectStoreToggleAdapter.DirectStoreHolder>() {
    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    /**
     * Holds the natural height in pixels for each product id. It is recorded the first time a row
     * has a positive height and is never overwritten, so later collapses to zero do not replace
     * it.
     */
    private val mapHeight = mutableMapOf<String, Int>()
    /**
     * When true, weekly products are shown and all others are collapsed; when false, the reverse.
     */
    private var isShowWeekly = true
    private var selectPosition = UNSELECTED_POSITION

    /**
     * The card width is the screen width minus the space24 margin on both sides. For example, a
     * 1080 px screen with space24 at 48 px gives 1080 - 96 = 984 px.
     */
    private fun getItemFirstWidth(resources: Resources): Int {
        return getScreenWidth() - resources.getDimensionPixelSize (R.dimen.space24) * 2
    }

    fun setSelected(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so each one applies the weekly/non-weekly visibility and height rule
     * again.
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
        isPromoted: Boolean,
        discount: String?,
        isTrialable: Boolean,
        isMoneyBack: Boolean,
        isUnlimitedAccess: Boolean,
        isCancelable: Boolean,
    ) {
        // Only position 0 uses the promoted layout, and only when its SKU is promoted; a promoted
        // SKU at any other position gets the normal layout with name and price.
        val isFirstItemActive = position == 0 && isPromoted
        if (isFirstItemActive) {
            holder.itemView.apply {
                findViewById<View>(R.id.layoutItemPromoted).apply {
                    visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txtName).apply {
                        text = displayName
                    }
                    findViewById<AppCompatTextView>(R.id.txtDescription).apply {
                        text = description
                    }
                }

                findViewById<ConstraintLayout>(R.id.layoutItemNormal).apply {
                    visibility = View.GONE
                }
            }
        } else {
            holder.itemView.apply {
                findViewById<View>(R.id.layoutItemPromoted).apply {
                    visibility = View.GONE
                }

                findViewById<ConstraintLayout>(R.id.layoutItemNormal).apply {
                    visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txtName).apply {
                        text = displayName
                    }
                    findViewById<AppCompatTextView>(R.id.txtPrice).apply {
                        text = price
                    }
                }
            }
        }

        val key = item.sku.skuDetails.productId
        holder.itemView.apply {
            val isWeeklyItem = isWeeklyItem(item)
            // A view that has been laid out with no layout pending has a usable height, so the
            // rule is applied at once; otherwise it waits for the next layout pass.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                if (height > 0 && !mapHeight.contains(key)) {
                    mapHeight[key] = height
                }
                // Falls back to the current height when nothing is cached yet, which happens while
                // the row still reports height 0.
                val itemHeight = mapHeight[key] ?: height
                val params = layoutParams

                // For example, with isShowWeekly true, "pro_weekly" stays visible at its cached
                // height, while "pro_yearly" becomes GONE with height 0; setting the toggle to
                // false swaps them.
                if (isWeeklyItem) {
                    visibility = if (isShowWeekly) View.VISIBLE else View.GONE
                    params.height = if (isShowWeekly) itemHeight else 0
                } else {
                    visibility = if (!isShowWeekly) View.VISIBLE else View.GONE
                    params.height = if (!isShowWeekly) itemHeight else 0
                }
                layoutParams = params
            } else {
                // Not measured yet: remember the height after the first layout pass
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first so that it runs only once, and not
                        // again on the layout that its own layoutParams change triggers.
                        view.removeOnLayoutChangeListener(this)
                        if (view.height > 0 && !mapHeight.contains(key)) {
                            mapHeight[key] = view.height
                        }
                        val itemHeight = mapHeight[key] ?: view.height
                        val params = view.layoutParams

                        // Applies the same rule as the immediate branch; the conditions are
                        // inverted, but the resulting heights are identical.
                        if (isWeeklyItem) {
                            visibility = if (isShowWeekly) View.VISIBLE else View.GONE
                            params.height = if (!isShowWeekly) 0 else itemHeight
                        } else {
                            visibility = if (!isShowWeekly) View.VISIBLE else View.GONE
                            params.height = if (isShowWeekly) 0 else itemHeight
                        }
                        view.layoutParams = params
                    }
                })
            }
        }
    }

    /**
     * The parent view must be a ViewGroup, since the cast throws otherwise; it supplies layout
     * params without the card being attached to it.
     */
    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        return DirectStoreHolder(
            ItemDirectStoreToggleBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        )
    }

    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }


    /**
     * A product counts as weekly when its product id contains "weekly", and the match is
     * case-sensitive.
     */
    private fun isWeeklyItem(item: SkuInfo): Boolean {
        val key = item.sku.skuDetails.productId
        return key.contains("weekly")
    }

    override fun getLayoutResourceId() = R.layout.item_direct_store_toggle

    inner class DirectStoreHolder(binding: ItemDirectStoreToggleBinding) : BaseRecycleViewHolder(binding.root){
        init {
            // At creation, every card's width is fixed to the screen-based width, whatever the
            // parent's width is.
            binding.root.apply {
                resources.apply {
                    val newWidth = getItemFirstWidth(this)
                    val layoutParams = layoutParams
                    layoutParams.width =  newWidth
                    setLayoutParams(layoutParams)
                }
            }
        }
    }
}
