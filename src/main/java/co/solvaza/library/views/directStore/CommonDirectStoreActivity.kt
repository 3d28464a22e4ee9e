/*
 * An abstract base activity for a store screen that subclasses finish by supplying an adapter, a
 * list view, a billing manager and two handlers. onCreate reads the intent extras into private
 * fields and logs launch and impression events. It can show a loading dialog while no SKU details
 * exist, then builds an ActivityDirectStoreManager that sends SKU list and purchase updates back
 * to the abstract handlers. onDestroy logs close and tracking events from the same fields and
 * manager, so both depend on the state that onCreate sets up.
 */
package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.checkConnection
import co.solvaza.library.extension.dismissErrorDialog
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.logPolicyOpened
import co.solvaza.library.extension.openUrlChooser
import co.solvaza.library.extension.showErrorDialog
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.DirectStoreManager
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.customs.LoadingDSDialog
import com.android.billingclient.api.Purchase
import unnamed.DsCloseEvent
import unnamed.DsImpEvent
import unnamed.EventLogger
import unnamed.PolicyUrls
import unnamed.SharePreferenceEvent
import unnamed.SkuItem

@Suppress("TooManyFunctions", "UnnecessaryAbstractClass")
abstract class CommonDirectStoreActivity<T : ViewBinding>(clazz: Class<T>) :
    CommonBaseActivity<T>(clazz) {

    /**
     * Returning null means no manager is built, so the handlers get no SKU or purchase callbacks
     * and no tracking event is logged on destroy.
     */
    abstract fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*>?
    abstract fun getListView(): RecyclerView?
    abstract fun getIsTestingDirectStore(): Boolean
    abstract fun getBillingManager(): BillingClientManager
    abstract override fun setupView(savedInstanceState: Bundle?)

    /**
     * By default this is the runtime subclass's simple name, the same value onCreate passes as the
     * manager's simpleName argument.
     */
    open fun getDirectStoreName(): String = this.javaClass.simpleName

    /**
     * While this stays false, showLoadingDS returns at once and no loading dialog or SKU observer
     * is set up.
     */
    open fun useLoading(): Boolean {
        return false
    }

    private var isAutoShow: Boolean = false
    /**
     * Only loadIntentParams sets this, so it stays null until onCreate runs; only true triggers
     * the SharePreferenceEvent.
     */
    private var isAtLaunch: Boolean? = null
    /**
     * When null, no impression or close event is logged; the manager receives an empty string in
     * its place.
     */
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()

    open fun getDSType(): String = StoreConfigItem.getDefaultDSType()

    val baseSharePreference: BaseSharePreference by lazy {
        BaseSharePreference(this)
    }

    /**
     * Set only in onCreate and only when an adapter exists; onDestroy reads it for the tracking
     * event.
     */
    private var directStoreManager: DirectStoreManager? = null

    /**
     * Missing boolean extras read as false. The extra info is used only when it is stored as a
     * HashMap, and the cast does not check the element types; any other value gives an empty map.
     */
    private fun loadIntentParams() {
        isAtLaunch = intent.getBooleanExtra(KEY_AT_LAUNCH, false)
        isAutoShow = intent.getBooleanExtra(KEY_IS_AUTO_SHOW, false)
        dsCondition = intent.getStringExtra(KEY_DS_CONDITION)
        @Suppress("UNCHECKED_CAST")
        this.extraInfo = (intent?.extras?.get(KEY_EXTRA_INFO) as? java.util.HashMap<String, String>)?.toMap()
            ?: emptyMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because the launch check, both log events and the manager
        // constructor read the fields it fills.
        loadIntentParams()
        if (this.isAtLaunch == true) {
            val sharePreferenceAnalyticsObject =
                SharePreferenceEvent(baseSharePreference.getLaunchData())
            EventLogger.log(sharePreferenceAnalyticsObject)
        }

        // Any exception from the loading dialog setup is printed and ignored, so the impression
        // log and the store manager still run.
        try {
            showLoadingDS()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        logDsImpEvent()

        getDirectStoreAdapter()?.let {
            ActivityDirectStoreManager(
                it,
                getBillingManager(),
                getIsTestingDirectStore(),
                getDSType(),
                getListView()?.apply { isNestedScrollingEnabled = false },
                this@CommonDirectStoreActivity::class.java.simpleName,
                getDirectStoreName(),
                isAutoShow,
                dsCondition.orEmpty(),
                extraInfo
            ).also { manager ->
                directStoreManager = manager
            }.start()
        }
    }

    private fun logDsCloseEvent() {
        dsCondition?.let {
            DsCloseEvent(it, extraInfo).run {
                this.toString().logMessage()
                EventLogger.log(this)
            }
        }
    }

    private fun logDsImpEvent() {
        dsCondition?.let {
            DsImpEvent(it, extraInfo).run {
                this.toString().logMessage()
                EventLogger.log(this)
            }
        }
    }

    private fun logTrackingDSEvent() {
        directStoreManager?.getTrackingEvent()?.let {
            EventLogger.log(it)
        }
    }

    private fun showLoadingDS() {
        if (!this.useLoading())
            return

        // This reads the application-wide billing manager, not getBillingManager(). The loading
        // flow runs only when this snapshot is null or empty.
        val skuDetails = BaseApplication.instance.getBillingManager().getSkuDetailsLiveData().value

        if (skuDetails.isNullOrEmpty()) {
            LoadingDSDialog::class.java.simpleName.let {
                // The dialog factory is added under the class simple name, the same key the lookup
                // below reads from maintainFragmentList.
                addMaintainFragment(it, null) { LoadingDSDialog() }
            }
            // The observer is tied to this activity's lifecycle. When a non-empty list arrives
            // while the dialog tag is still found and the activity is alive, it closes with
            // hasSkus = false, so the store stays open.
            BaseApplication.instance.getBillingManager().getSkuDetailsLiveData().observe(this) {
                if (it.isNotEmpty()) {
                    if (supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG) != null) {
                        if (!this.isDestroyed && !this.isFinishing) {
                            onCloseWhenError(false)
                        }
                    }
                }
            }

            val fragment = LoadingDSDialog::class.java.simpleName.let {
                maintainFragmentList[it]?.let { holder ->
                    // Create the dialog again if it was never created or is being removed
                    if (holder.getFragment() == null || holder.getFragment()?.isRemoving == true) {
                        holder.setFragment(holder.getCreator().invoke())
                    }
                    holder.getFragment() as? LoadingDSDialog
                }
            }
            // Any dialog already under the tag is dismissed before the held instance is shown
            // under that same tag.
            fragment?.let {
                supportFragmentManager
                    .findFragmentByTag(LoadingDSDialog.TAG)
                    ?.let { fr ->
                        (fr as LoadingDSDialog).dismiss()
                    }
                // When isError is true, onFailed shows the error dialog. Otherwise
                // onCloseWhenError runs with hasSkus = true, which finishes the activity if there
                // are still no SKUs.
                it.onDismissPressed = { isError ->
                    if (isError) {
                        onFailed()
                    } else {
                        onCloseWhenError()
                    }
                }
                it.show(supportFragmentManager, LoadingDSDialog.TAG)
                BaseApplication.instance.checkConnection(this)
            }
        }
    }

    /**
     * The error dialog's callback leads to onCloseWhenError, so dismissing it takes the same close
     * path.
     */
    open fun onFailed() {
        if (!this.isDestroyed && !this.isFinishing) {
            showErrorDialog(this) {
                onCloseWhenError()
            }
        }
    }

    /**
     * The dialog is dismissed by tag with state loss allowed, then the held instance is dismissed,
     * then the error dialog. hasSkus only decides whether to finish. With true and SKU details
     * null or empty the activity finishes; with false, as the observer passes, it never finishes
     * here.
     */
    open fun onCloseWhenError(hasSkus: Boolean = true) {
        if (!this.isDestroyed && !this.isFinishing) {
            supportFragmentManager
                .findFragmentByTag(LoadingDSDialog.TAG)
                ?.let { fr ->
                    (fr as LoadingDSDialog).dismissAllowingStateLoss()
                }

            val fragment = LoadingDSDialog::class.java.simpleName.let {
                maintainFragmentList[it]?.let { holder ->
                    // Create the dialog again if it was never created or is being removed
                    if (holder.getFragment() == null || holder.getFragment()?.isRemoving == true) {
                        holder.setFragment(holder.getCreator().invoke())
                    }
                    holder.getFragment() as? LoadingDSDialog
                }
            }
            // If the creator just made a fresh instance, it is not added, so nothing is dismissed
            // through it.
            if (fragment?.isAdded == true) fragment.dismiss()
            dismissErrorDialog(this)
            if (hasSkus) {
                val skuDetails = BaseApplication.instance.getBillingManager().getSkuDetailsLiveData().value
                if (skuDetails.isNullOrEmpty()) {
                    finish()
                }
            }
        }
    }

    abstract fun handleOnSkuListUpdate(
        fullSkuDetails: List<SkuInfo>,
        showingSkuDetails: List<SkuInfo>
    )

    /**
     * A product type of "subs" marks a subscription. This reads purchases from the subclass's
     * billing manager, not the application-wide one used for SKU details.
     */
    fun buy(skuDetails: SkuItem) {
        val isSub = skuDetails.skuDetails.productType == "subs"
        var oldSkus: String? = null
        if (isSub) {
            // For subscriptions, take the first auto-renewing purchase and use the last entry of
            // its products as the old SKU. oldSkus stays null for non-subscription items, when
            // no purchase matches, or when that list is empty.
            getBillingManager().getInAppPurchasesLiveData().value?.firstOrNull { it.isAutoRenewing }?.products
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    oldSkus = it[it.lastIndex]
                }
        }
        // oldSkus is null unless the subscription branch above found a product.
        getBillingManager().launchPurchaseFlow(this, skuDetails, oldSkus)
    }

    abstract fun handleOnPurchaseUpdated(purchaseList: List<Purchase>)

    override fun onDestroy() {
        // Both events are logged before super.onDestroy. The tracking event is logged only when a
        // manager exists and returns one.
        logDsCloseEvent()
        logTrackingDSEvent()
        super.onDestroy()
    }

    /**
     * The chooser opens first, then the policy-opened event is logged; the terms method below
     * follows the same order.
     */
    fun openPolicyURL() {
        this.openUrlChooser(
            PolicyUrls.privacyPolicyUrl(),
            "Open Privacy Policy"
        )
        this.logPolicyOpened()
    }

    fun openTermAndConditionsURL() {
        this.openUrlChooser(
            PolicyUrls.termsAndConditionsUrl(),
            "Open Term And Conditions"
        )
        this.logPolicyOpened()
    }

    /**
     * loadIntentParams reads these extra keys, so callers that start a subclass must put their
     * values under them.
     */
    companion object {
        const val KEY_IS_AUTO_SHOW = "KEY_IS_AUTO_SHOW"
        const val KEY_AT_LAUNCH = "KEY_AT_LAUNCH"
        const val KEY_DS_CONDITION = "KEY_DS_CONDITION"
        const val KEY_EXTRA_INFO = "KEY_EXTRA_INFO"
    }

    /**
     * Being an inner class lets the overrides call this activity's abstract handlers. Every
     * constructor argument goes to DirectStoreManager unchanged, with the activity as the first
     * argument.
     */
    inner class ActivityDirectStoreManager(
        adapter: BaseDirectStoreAdapter<*>,
        billingManager: BillingClientManager,
        isTestingDirectStore: Boolean,
        dsType: String,
        listView: RecyclerView?,
        simpleName: String,
        directStoreName: String,
        isAutoShow: Boolean,
        dsCondition: String,
        extraInfo: Map<String, String>
    ) : DirectStoreManager(
        this@CommonDirectStoreActivity,
        billingManager,
        adapter,
        isTestingDirectStore,
        dsType,
        listView,
        simpleName,
        directStoreName,
        isAutoShow,
        dsCondition,
        extraInfo
    ) {
        /**
         * Both lists go to handleOnSkuListUpdate unchanged, with no filtering done here.
         */
        override fun onSkuListUpdated(fullSkus: List<SkuInfo>, showingSkus: List<SkuInfo>) {
            handleOnSkuListUpdate(fullSkus, showingSkus)
        }

        /**
         * The purchase list goes to handleOnPurchaseUpdated unchanged.
         */
        override fun onPurchaseUpdated(purchasedList: List<Purchase>) {
            handleOnPurchaseUpdated(purchasedList)
        }
    }
}
