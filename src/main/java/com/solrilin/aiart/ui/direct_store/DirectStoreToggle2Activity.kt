/*
 * Runs a store screen whose toggle switches the package list between weekly packages and all the
 * others. onViewCreated reads the initial toggle state from the store config, wires the close,
 * privacy and terms actions, and registers a listener before pushing the toggle state to the
 * adapter. Each time the adapter binds a visible package, the listener rebuilds the description
 * line from the DIRECT_STORE_TOGGLE_2 style config. A tap on the toggle group flips the flag and
 * rebinds the list.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreToggle2Binding
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ui.views.DirectStoreToggleDecoration
import unnamed.AppSettings
import unnamed.PackageDisplayListener
import co.solvaza.library.utils.formattedPrice
import com.solrilin.aiart.utils.isPackageWeekly

class DirectStoreToggle2Activity : CommondBaseDirectStoreActivity<ActivityDirectStoreToggle2Binding>(
    ActivityDirectStoreToggle2Binding::class.java
) {

    /**
     * Lazy, so the same adapter is returned by getDirectStoreAdapter and configured in
     * onViewCreated.
     */
    private val storeAdapter: DirectStoreToggle2Adapter by lazy { DirectStoreToggle2Adapter() }

    /**
     * Overwritten from the store config in onViewCreated before it is first used.
     */
    private var isShowWeekly = true

    private fun displayPackageInfo(info: SkuInfo) {
        val styleConfig =
            AppSettings.directAdapterConfig(DirectStoreStyle.DIRECT_STORE_TOGGLE_2)

        // When the config is null, the description text is left unchanged.
        styleConfig?.let { config ->
            val description = when {
                // Weekly packages use subTitle1 and all others use subTitle2; a null template
                // becomes an empty line.
                info.isPackageWeekly() -> {
                    config.subTitle1 ?: ""
                }

                else -> {
                    config.subTitle2 ?: ""
                }
            }
            // Every "%@" in the template becomes the formatted price, e.g. "Then %@ per week" with
            // "$4.99" gives "Then $4.99 per week".
            val priceDescription = description.replace("%@", info.sku.skuDetails.formattedPrice())
            viewbinding.txtPackageDescription.text = priceDescription
        }

    }

    private fun showToggle(show: Boolean) {
        viewbinding.toggle.setImageResource(if (show) R.drawable.ds_toggle_switch_on else R.drawable.ds_toggle_switch_off)
    }

    /**
     * Keeps the toggle icon and the adapter's filter in step; both must change together.
     */
    private fun updateToggle() {
        showToggle(isShowWeekly)
        storeAdapter.setShowWeeklyPackage(isShowWeekly)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackgroundDrawableResource(
            R.drawable.bg_grey_2_radius_0,
            true
        )

        // Matches the navigation bar to the grey background.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.grey2)
    }

    override fun getListView(): RecyclerView {
        val recyclerView = viewbinding.recyclerViewPurchase as RecyclerView
        // getListView can be called more than once, and this check stops decorations from
        // stacking.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(DirectStoreToggleDecoration())
        }
        return recyclerView
    }

    override fun onViewCreated() {
        val storeConfigItem = DirectStoreUtils.parseStoreConfig()
        // True only when the promoted string contains "weekly"; a null config or promoted value
        // gives false.
        isShowWeekly = storeConfigItem?.promoted?.contains("weekly") ?: false

        viewbinding.viewClose.setOnClickListener {
            finish()
        }

        viewbinding.txtPrivacyPolicy.setOnClickListener {
            openPrivacyPolicy()
        }

        viewbinding.txtTerms.setOnClickListener {
            openTerms()
        }

        viewbinding.txtSubscriptionTerm.text = getSubscriptionTermShort()

        // Registered before updateToggle, because that call rebinds rows and each visible bind
        // calls this listener.
        storeAdapter.setOnPackageDisplay(object : PackageDisplayListener {
            override fun display(item: SkuInfo) {
                displayPackageInfo(item)
            }
        })

        updateToggle()
        viewbinding.viewGroupToggle.setOnClickListener {
            // Flipping the flag and rebinding replaces the description with that of the newly
            // shown package kind.
            isShowWeekly = !isShowWeekly
            updateToggle()
        }
    }

    override fun getDirectStoreAdapter(): DirectStoreToggle2Adapter {
        return storeAdapter
    }

    override fun getDirectStoreName(): String {
        return DirectStoreStyle.DIRECT_STORE_TOGGLE_2.value
    }

    override fun setSelected(position: Int) {

    }

}
