/*
 * Shows subscription terms as rows of bulleted text inside this frame.
 * setSubscriptionTermInformation fills the rows from string resources and builds each bullet with
 * getBulletSpannableString. Non-lifetime product prices go into part 3 and the first lifetime
 * product goes into part 4. Either of those rows is hidden when no matching product exists.
 * Calling it again rewrites all rows, so it can be repeated whenever the product list changes.
 */
package com.solrilin.aiart.ui.views

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.LayoutSubscriptionTermBinding
import co.solvaza.library.utils.formattedPrice
import com.solrilin.aiart.ext.setSafeSpan
import unnamed.SkuUtils

class SubscriptionTermView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Passing true attaches the inflated layout to this frame, so no separate addView is needed.
     */
    var binding: LayoutSubscriptionTermBinding =
        LayoutSubscriptionTermBinding.inflate(LayoutInflater.from(context), this, true)

    fun getBulletSpannableString(value: String): SpannableString {
        // On P and above the bullet is a BulletSpan over the whole text, with a space4 gap and
        // light_purple colour. Older versions get a literal "• " prefix instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val nameString = SpannableString(value)
            nameString.setSafeSpan(
                BulletSpan(
                    context.resources.getDimensionPixelSize(R.dimen.space4),
                    ContextCompat.getColor(context, R.color.light_purple)
                ), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                nameString.setSafeSpan(
                    SpannableString("• $value"),
                    0,
                    value.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            nameString
        } else {
            SpannableString("• $value")
        }
    }

    fun setSubscriptionTermInformation(skuItems: List<SkuInfo>) {
        binding.apply {
            tvTermPart1.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_1))
            tvTermPart2.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_2))

            // Lifetime products are split from the others, and each group feeds its own term row.
            val withoutLifeTimeItems = skuItems.filterNot(SkuUtils::isLifeTime)
            // For items titled Weekly and Yearly this gives "Weekly (p1), Yearly (p2)", where p1
            // and p2 are the formatted prices.
            val withoutLifeTimePricesStrFormat = withoutLifeTimeItems.joinToString(", ") { formatSkuLabel(it) }
            // Only the first lifetime product is shown; any further ones are ignored.
            val lifeTimeItem = skuItems.firstOrNull(SkuUtils::isLifeTime)

            // Visibility is set on every call, so a reused view hides a row left over from an
            // earlier product list.
            tvTermPart3.isVisible = withoutLifeTimeItems.isNotEmpty()
            if (withoutLifeTimeItems.isNotEmpty()) {
                tvTermPart3.text = getBulletSpannableString(
                    context.getString(R.string.subscription_term_part_3, withoutLifeTimePricesStrFormat)
                )
            }

            tvTermPart4.isVisible = lifeTimeItem != null
            if (lifeTimeItem != null) {
                tvTermPart4.text = getBulletSpannableString(
                    context.getString(R.string.subscription_term_part_4, formatSkuLabel(lifeTimeItem))
                )
            }

            tvTermPart5.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_5))
            tvTermPart6.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_6))
            tvTermPart7.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_7))
            tvTermPart8.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_8))
            tvTermPart9.text = getBulletSpannableString(context.getString(R.string.subscription_term_part_9))
            // The last part is plain text, with no bullet.
            tvTermPart10.text = context.getString(R.string.subscription_term_part_10)
        }
    }

    companion object {
        /**
         * The IAP title is used unless it is empty, in which case the SKU details name is used.
         * Either way the formatted price follows in parentheses, e.g. "Pro (price)".
         */
        private fun formatSkuLabel(skuInfo: SkuInfo): String =
            "${skuInfo.iap.title.ifEmpty { skuInfo.sku.skuDetails.name }} (${skuInfo.sku.skuDetails.formattedPrice()})"
    }
}
