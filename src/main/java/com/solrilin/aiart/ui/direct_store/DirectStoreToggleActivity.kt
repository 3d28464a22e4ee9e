/*
 * Runs the first toggle store screen, which switches its package list between weekly packages and
 * all the others. The initial state comes from the store config in onViewCreated, and each tap on
 * the toggle group flips the state. After every change, updateToggle swaps the toggle icon and
 * pushes the flag to the adapter, which rebinds the list. Unlike the second toggle store, no
 * package listener is registered, so no description line is updated.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreToggleBinding
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ui.views.DirectStoreToggleDecoration

class DirectStoreToggleActivity :
    CommondBaseDirectStoreActivity<ActivityDirectStoreToggleBinding>(ActivityDirectStoreToggleBinding::class.java) {

    /**
     * Replaced from the store config in onViewCreated before the first updateToggle.
     */
    private var isShowWeekly = false

    /**
     * Lazy, so the same adapter is returned by getDirectStoreAdapter and driven by updateToggle.
     */
    private val storeAdapter: DirectStoreToggleAdapter by lazy { DirectStoreToggleAdapter() }

    private fun showToggle(show: Boolean) {
        viewbinding.toggle.setImageResource(if (show) R.drawable.ds_toggle_switch_on else R.drawable.ds_toggle_switch_off)
    }

    /**
     * The icon and the adapter's filter must change together, so both go through this method.
     */
    private fun updateToggle() {
        showToggle(isShowWeekly)
        storeAdapter.setShowWeeklyPackage(isShowWeekly)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackgroundDrawableResource(
            R.drawable.bg_direct_store_three_full,
            false
        )
    }

    override fun getListView(): RecyclerView {
        val recyclerView = viewbinding.recyclerViewPurchase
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

        // Applies the config state once before any tap, so the list opens already filtered.
        updateToggle()
        viewbinding.viewGroupToggle.setOnClickListener {
            isShowWeekly = !isShowWeekly
            updateToggle()
        }
    }

    override fun getDirectStoreAdapter(): DirectStoreToggleAdapter {
        return storeAdapter
    }

    override fun getDirectStoreName(): String {
        // Identifies this screen by the DIRECT_STORE_TOGGLE_1 style's value.
        return DirectStoreStyle.DIRECT_STORE_TOGGLE_1.value
    }

    override fun setSelected(position: Int) {

    }

}
