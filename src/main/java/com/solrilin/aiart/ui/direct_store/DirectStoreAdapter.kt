/*
 * Shows store SKU rows in a list. Promoted rows show an action label and a description whose first
 * segment is bold; other rows show the name and price. The base adapter passes the values for each
 * item into onBindView. setSelected stores a chosen position and rebinds every row. Promoted rows
 * get the highlighted background only until a selection exists; after that, only the selected row
 * is highlighted.
 */
package com.solrilin.aiart.ui.direct_store

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import co.solvaza.library.extension.setViewHidden
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder

import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreAppBinding
import com.solrilin.aiart.ext.safeBlock


import unnamed.BuildOption

class DirectStoreAdapter : BaseDirectStoreAdapter<DirectStoreAdapter.DirectStoreHolder>(
    isTesting = BuildOption.TESTING_PURCHASE
) {
    /**
     * Stays -1 until setSelected is first called; while it is -1, promoted rows take the
     * highlighted background.
     */
    private var selectPosition = UNSELECTED_POSITION

    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(position: Int) {
        selectPosition = position
        // A full refresh is needed because the row that was highlighted before must also be
        // rebound to drop its background.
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
        ItemDirectStoreAppBinding.bind(holder.itemView).apply {
            txtName.text = displayName
            txtPrice.text = price
            txtAction.text = displayName
            txtDescription.text = makeSpannableString(description)
            txtDescription.isVisible = isPromoted && description.isNotEmpty()
            txtAction.setViewHidden(!isPromoted)
            txtName.setViewHidden(isPromoted)
            txtPrice.setViewHidden(isPromoted)
            root.context.safeBlock {
                // Example: with no selection, a promoted row at position 0 is highlighted; after
                // setSelected(2), only row 2 is highlighted, even though row 0 is still promoted.
                content.setBackgroundResource(if ((isPromoted && selectPosition == UNSELECTED_POSITION) || selectPosition == position) R.drawable.bg_sku_promoted else R.drawable.bg_sku_un_promoted)
            }
        }
    }

    inner class DirectStoreHolder(binding: ItemDirectStoreAppBinding) :
        BaseRecycleViewHolder(binding.root)

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        /**
         * Inflates with the given view as parent but not attached, so the row's layout params come
         * from it; the cast throws ClassCastException if the view is not a ViewGroup.
         */
        val binding = ItemDirectStoreAppBinding.inflate(
            LayoutInflater.from(view.context),
            view as ViewGroup,
            false
        )
        return DirectStoreHolder(binding)
    }

    // Bolds the part before the first comma; empty when there is no comma
    private fun makeSpannableString(description: String) =
        SpannableStringBuilder().apply {
            val result = description.split(",")
            if (result.size < 2) return@apply
            val fwkOne = result[0]
            // Removing the first segment leaves the rest starting with the comma; for example,
            // "Best, 7 days" gives bold "Best" followed by plain ", 7 days".
            val fwkTwo = description.replace(result[0], "")

            val spannableStringOne = SpannableString(fwkOne)
            val spannableStringTwo = SpannableString(fwkTwo)

            spannableStringOne.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableStringOne.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableStringTwo.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                spannableStringTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            append(spannableStringOne)
            append(spannableStringTwo)
        }

    /**
     * This is the layout that view binding maps to ItemDirectStoreAppBinding, which both
     * onBindView and onCreateViewHolder use.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_app
    }
}
