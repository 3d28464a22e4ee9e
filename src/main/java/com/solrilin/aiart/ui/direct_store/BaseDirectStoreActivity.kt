/*
 * An abstract base for store screens built on CommonDirectStoreActivity. Subclasses give the
 * binding class and setupView, and they reuse helpers for edge-to-edge layout, the subscription
 * term text, the policy and terms links, and the choice between buying a tapped SkuInfo or
 * managing it. The context is wrapped by ViewPump when it is attached. The companion's buildExtras
 * turns the launching intent's style name into a map for three entry sources.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.logPolicyOpened
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ui.views.SubscriptionTermView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.AppSettings
import unnamed.openUrlSafely

abstract class BaseDirectStoreActivity<T : ViewBinding>(
    clazz: Class<T>,
) : CommonDirectStoreActivity<T>(clazz) {

    companion object {
        /**
         * For PREMIUM_STYLE, FEATURED_STYLE or HIGHLIGHTED_ARTWORK with a non-empty
         * PREMIUM_STYLE_NAME extra, the result is one entry keyed "value". For example, the extra
         * "Anime" gives {value=Anime}. Any other source, or a missing or empty extra, gives an
         * empty map.
         */
        fun buildExtras(
            directStoreFrom: DirectStoreFrom,
            intent: Intent,
        ): Map<String, String> {
            val listFromScreen = listOf(
                DirectStoreFrom.PREMIUM_STYLE,
                DirectStoreFrom.FEATURED_STYLE,
                DirectStoreFrom.HIGHLIGHTED_ARTWORK,
            )
            return when (directStoreFrom) {
                in listFromScreen -> {
                    val value = intent.getStringExtra("PREMIUM_STYLE_NAME") ?: ""
                    if (value.isEmpty()) mapOf()
                    else mapOf("value" to value)
                }
                else -> emptyMap()
            }
        }
    }

    override fun attachBaseContext(context: Context?) {
        try {
            // If the wrap or the super call throws, the plain context is attached instead, so the
            // activity still gets a base context. A null context stays null.
            super.attachBaseContext(context?.let { ViewPumpContextWrapper.wrap(context) })
        } catch (e: Exception) {
            super.attachBaseContext(context)
        }
    }

    abstract override fun setupView(savedInstanceState: Bundle?)

    fun doesNeedToAutoScroll(
        nestedScrollView: NestedScrollView,
        subscriptionTermView: SubscriptionTermView,
        callback: () -> Unit
    ) {
        val scrollBounds = Rect()
        nestedScrollView.getHitRect(scrollBounds)
        // getLocalVisibleRect overwrites scrollBounds with the term view's visible part. It
        // returns false only when no part of that view is visible, and that is the only case where
        // the callback runs.
        if (!subscriptionTermView.getLocalVisibleRect(scrollBounds)) {
            callback()
        }
    }

    fun getSubscriptionTerm(): Spanned {
        val text = resources.getString(R.string.subscription_term)
        // Legacy mode turns the HTML markup in the subscription_term resource into styled spans.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun onSkuInfoItemClick(
        activity: Activity,
        billingClientManager: BillingClientManager,
        item: SkuInfo,
    ) {
        val installedSubList = AppSettings.iapItems()
        val installedSub = item.sku.purchases
            ?.filter { it.isAutoRenewing }
        // Only when this filtered list is null or empty does a purchase start; otherwise the
        // item's manage-subscription page opens.
        if (installedSub.isNullOrEmpty()) {
            val currentPurchases =
                billingClientManager.inAppPurchasesLiveData.value.orEmpty()
            // Only start a purchase when no lifetime item is already owned
            currentPurchases.firstOrNull {
                // A purchase counts as lifetime when one of its products matches an app item whose
                // isLifetime is true. If such a purchase is found, the run block is skipped and
                // the tap does nothing.
                installedSubList.any { sub ->
                    sub.isLifetime == true && it.products
                        .contains(sub.item)
                }
            }
                ?: run {
                    // The last product of the first auto-renewing in-app purchase is passed as
                    // oldTransactionId. It is null when no purchase auto-renews.
                    val oldTransactionId = currentPurchases.firstOrNull { it.isAutoRenewing }
                        ?.products?.lastOrNull()
                    billingClientManager.launchPurchaseFlow(
                        activity, item.sku, oldTransactionId
                    )
                }
        } else {
            // The tapped item's product id picks which subscription the manage intent opens.
            val packageName = item.sku.skuDetails.productId
            activity.startActivity(billingClientManager.createManageSubscriptionIntent(packageName))
        }

    }

    fun openPrivacyPolicy() {
        val urlPrivacyPolicy = getString(R.string.policy_url)
        openUrlSafely(urlPrivacyPolicy)
        // Both link helpers log the same event after opening their URL.
        logPolicyOpened()
    }

    fun openTerms() {
        val urlTerms = getString(R.string.terms_of_use_url)
        openUrlSafely(urlTerms)
        logPolicyOpened()
    }

    fun setFullscreen(root: View) {
        when {
            // Below API 30, the deprecated layout flags draw the content behind the status bar.
            // The translucent flag is cleared so that the transparent bar color shows.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                window?.run {
                    statusBarColor = Color.TRANSPARENT
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }

            // Together with the branch above, this covers every API level.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window?.run {
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    statusBarColor = Color.TRANSPARENT
                    WindowCompat.setDecorFitsSystemWindows(this, false)
                    // On API 30 and above, root gets left, right and bottom margins equal to the
                    // system bar insets but no top margin, so content stays under the status bar
                    // while clearing the navigation bar. root's layout params must be
                    // FrameLayout.LayoutParams or the cast throws.
                    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                        val params = view.layoutParams as FrameLayout.LayoutParams
                        params.leftMargin = systemInsets.left
                        params.bottomMargin =
                            systemInsets.bottom
                        params.rightMargin =
                            systemInsets.right

                        view.layoutParams = params

                        // Returning CONSUMED stops these insets from reaching root's children.
                        WindowInsetsCompat.CONSUMED
                    }
                }
            }
        }

    }

    /**
     * The short term is returned as plain text, unlike getSubscriptionTerm, which parses HTML.
     */
    fun getSubscriptionTermShort(): String {
        return getString(R.string.subscription_term_short)
    }
}
