/*
 * Builds the settings screen: a back button and title in the action bar, and a vertical menu whose
 * items depend on whether an ad is loaded. Each menu item is identified by its icon resource id,
 * and onItemSettingClick maps that id to an action such as opening a URL, sharing, emailing
 * support, showing the consent form or launching an ad mediation debugger. From onCreate to
 * onDestroy, a FreshchatMessageReceiver stays registered on the application's
 * LocalBroadcastManager, so sent chat messages trigger automatic replies.
 */
package com.solrilin.aiart.ui.settings

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.extension.openStoreUrl
import co.solvaza.library.extension.sendSupportEmail
import co.solvaza.library.extension.setViewHidden
import co.solvaza.library.extension.showToast
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.views.setting.SettingAdapter
import com.applovin.sdk.AppLovinSdk
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentSettingsBinding
import com.solrilin.aiart.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import unnamed.AutoMessageScheduler
import unnamed.ChatManager
import unnamed.FragmentNavigator
import unnamed.SettingsItemsBuilder
import unnamed.ShareHelper
import unnamed.openOtherProductPage
import unnamed.openUrlSafely

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(
    FragmentSettingsBinding::class.java
) {
    private val multiAdsManager: MultiAdsManager by inject()

    private val chatManager: ChatManager by inject()
    /**
     * A single instance is kept so that the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private val sentFirstMessageReceiver = FreshchatMessageReceiver()


    /**
     * The banner goes into the action bar's container, and this returns null once the view binding
     * is released.
     */
    override fun getBannerAds(): ViewGroup? {
        return viewbinding?.actionbar?.adsContainer
    }

    /**
     * Because the id is the item's icon drawable, two items with the same icon run the same
     * action. An id with no matching branch does nothing.
     */
    private fun onItemSettingClick(id: Int) {
        when (id) {
            R.drawable.ic_customer_service -> {
                AutoMessageScheduler.sendChatSupportTopic(
                    chatManager,
                    resources
                )
            }

            // The context-based branches do nothing while the fragment is detached, since context
            // is then null.
            R.drawable.ic_privacy_policy -> {
                context?.let {
                    it.openUrlSafely(getString(R.string.policy_url))
                }
            }

            R.drawable.ic_other_apps -> {
                context?.let {
                    it.openOtherProductPage()
                }
            }

            R.drawable.ic_faqs -> {
                context?.let {
                    it.openUrlSafely(getString(R.string.faq_url))
                }
            }

            R.drawable.ic_share_this_app -> {
                context?.let {
                    ShareHelper.shareUrl(it, getString(R.string.google_play_store_app_url))
                }
            }

            R.drawable.ic_review_app -> {
                context?.let {
                    it.openStoreUrl()
                }
            }

            // The footer fills the email_body template with the app version and the device's SDK
            // level, for example 34 on Android 14.
            R.drawable.ic_email_us -> {
                activity?.let {
                    it.sendSupportEmail(
                        getString(R.string.email_support),
                        subject = getString(R.string.email_subject),
                        footer = getString(R.string.email_body, "1.5.2", Build.VERSION.SDK_INT.toString())
                    )
                }
            }

            R.drawable.ic_gdpr_consent -> {
                multiAdsManager.showPrivacyOptionsForm(requireActivity())
            }

            // The platform info icon is the debug entry. forActiveManager runs the callback for
            // the active ad network, which opens either the AdMob mediation test suite or the
            // AppLovin mediation debugger.
            android.R.drawable.ic_dialog_info -> {
                multiAdsManager.forActiveManager(
                    onAdMob = { _ ->
                        context?.let {
                            it.showToast("AdsType.ADMOB")
                            MediationTestSuite.launch(it)
                        }
                    },
                    onAdMax = { _ ->
                        context?.let {
                            it.showToast("AdsType.ADMAX")
                            AppLovinSdk.getInstance(it).showMediationDebugger()
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for both registering and unregistering, so both calls
        // reach the same LocalBroadcastManager instance.
        val filter = IntentFilter("com.freshchat.consumer.sdk.FreshchatEvents")
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(sentFirstMessageReceiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .unregisterReceiver(sentFirstMessageReceiver)
        super.onDestroy()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Setup is skipped if the binding has already been released.
        val binding = viewbinding ?: return

        requireView().findViewById<AppCompatImageView>(R.id.imgBack).apply {
            this.setViewHidden(false)
            this.setOnClickListener {
                FragmentNavigator.popBack(this@SettingsFragment)
                showInterstitialAds()
            }
        }

        requireView().findViewById<TextView>(R.id.txtCenterTitle).apply {
            this.setViewHidden(false)
            this.text = this@SettingsFragment.resources.getString(R.string.settings)
        }

        binding.recyclerViewSettings.apply {
            this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
        }

        // The menu is built with the ad-loaded flag, so its items can differ depending on whether
        // an ad is ready. Each tap passes the item's icon id to onItemSettingClick.
        binding.recyclerViewSettings.apply {
            this.adapter = SettingAdapter(
                SettingsItemsBuilder.getMenuItems(
                    this@SettingsFragment.resources,
                    multiAdsManager.isAdLoaded()
                ),
                R.layout.item_setting_app
            ).apply {
                this.setOnItemClick { _, item ->
                    onItemSettingClick(item.icon)
                }
            }
        }
    }
}
