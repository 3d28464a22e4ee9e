/*
 * Shows a purchase store whose view model is built from the manager returned by
 * getBillClientManager, listing only the products named by the store configuration. A row click
 * either buys the product or opens subscription management for it. When useLoading is true, a
 * loading dialog is shown from both setupView and onStart, waits for product details from the
 * application's billing manager and closes once they arrive; its dismiss callback leads into
 * onFailed or onCloseWhenError. Purchase updates disable buying once any purchased product id
 * contains the subscription keyword, and the policy links are wired into a separately inflated
 * terms layout.
 */
package co.solvaza.library.views.store

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import co.solvaza.library.R
import co.solvaza.library.databinding.StoreFragmentBinding
import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.checkConnection
import co.solvaza.library.extension.dismissErrorDialog
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.openUrlChooser
import co.solvaza.library.extension.showErrorDialog
import co.solvaza.library.extension.toHtmlSpanned
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.base.CommonBaseFragment
import co.solvaza.library.views.customs.LoadingDSDialog
import com.andexert.library.RippleView
import unnamed.PolicyUrls
import unnamed.SkuItem

@Suppress("LeakingThis")
open class CommonStoreFragment :
    CommonBaseFragment<StoreFragmentBinding>(StoreFragmentBinding::class.java) {
    /**
     * Assigned in setupView; because it is lateinit, reading it before setupView runs throws.
     */
    lateinit var viewModel: StoreViewModelCommon

    /**
     * This text is passed to StoreConfigItem.parse, and its items decide which products appear and
     * in what order.
     */
    open fun getStoreConfiguration(): String {
        return ""
    }

    /**
     * This text is passed to IAPItem.parseList, and every product kept for display needs an entry
     * whose item equals its product id.
     */
    open fun getIapItemConfig(): String {
        return ""
    }

    open fun useLoading(): Boolean {
        return false
    }

    open fun getSubscriptionTermsLayoutId(): Int {
        return R.layout.subcription_terms_view
    }

    open fun getDSItemLayoutId(): Int {
        return R.layout.item_purchase_store
    }

    open fun getBillClientManager(): BillingClientManager? {
        return null
    }

    /**
     * The given layout is inflated into the subscriptionTermsView container and must contain
     * privacyPolicyTextView, termAndConditionsTextView and termTextView, since all three are used
     * without null checks.
     */
    private fun setupSubscriptionTermsView(layoutId: Int) {
        viewbinding?.let {
            val termView = LayoutInflater.from(context).inflate(layoutId, it.subscriptionTermsView, true)
            val privacyPolicy = termView.findViewById<RippleView>(R.id.privacyPolicyTextView)
            val termAndCondition = termView.findViewById<RippleView>(R.id.termAndConditionsTextView)
            val termTextView = termView.findViewById<AppCompatTextView>(R.id.termTextView)
            privacyPolicy.setOnRippleCompleteListener {
                requireContext().openUrlChooser(PolicyUrls.privacyPolicyUrl(), "Open Privacy Policy")
            }
            termAndCondition.setOnRippleCompleteListener {
                requireContext().openUrlChooser(
                    PolicyUrls.termsAndConditionsUrl(),
                    "Open Term And Conditions"
                )
            }
            // The subscription term string is rendered as HTML, so markup in the resource shows as
            // formatted text.
            val term = getString(R.string.subscription_term)
            termTextView.setText(term.toHtmlSpanned())
        }
    }

    private fun showLoadingDS(){
        if (useLoading())
        {
            val ba = BaseApplication.instance
            // When product details are already loaded, no dialog is shown, which keeps the repeat
            // calls from setupView and onStart from reopening it.
            if (ba.getBillingManager().getSkuDetailsLiveData().value.isNullOrEmpty().not())
            {
                return
            }
            addMaintainFragment(LoadingDSDialog::class.java.simpleName, null) { LoadingDSDialog() }
            // The observer is tied to this fragment's lifecycle and closes the dialog on the first
            // non-empty product list, provided the activity is still alive.
            ba.getBillingManager().getSkuDetailsLiveData().observe(this){ list ->
                activity?.let{
                    // Loading can be closed once the products have arrived
                    if (list.isNotEmpty() && childFragmentManager.findFragmentByTag(LoadingDSDialog.TAG) != null && it.isDestroyed.not() && it.isFinishing.not())
                    {
                        getMaintainFragment<LoadingDSDialog>(LoadingDSDialog::class.java.simpleName)?.apply {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
            val destination = getMaintainFragment<LoadingDSDialog>(LoadingDSDialog::class.java.simpleName)
            destination?.let{
                try {
                    activity?.let{
                        // A dialog already showing under the same tag is dismissed first, so only
                        // one copy is on screen.
                        val fg = it.supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG)
                        if (fg != null && it.isDestroyed.not() && it.isFinishing.not()){
                            (fg as LoadingDSDialog).dismiss()
                        }
                        // A failed dismissal goes to onFailed, which shows an error dialog first;
                        // any other dismissal goes straight to onCloseWhenError.
                        destination.onDismissPressed = { isFailed ->
                            if (isFailed) {
                                onFailed()
                            } else {
                                onCloseWhenError()
                            }
                        }
                        destination.show(it.supportFragmentManager, LoadingDSDialog.TAG)
                        ba.checkConnection(it)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Nothing is shown while the activity is finishing or destroyed, and closing the error dialog
     * calls onCloseWhenError.
     */
    open fun onFailed() {
        activity?.let {
            if (it.isFinishing.not() && it.isDestroyed.not())
            showErrorDialog(it) {
               onCloseWhenError()
            }
        }
    }

    /**
     * Closes the loading dialog without creating a new one, then closes the error dialog, and pops
     * the child back stack when there are still no product details.
     */
    open fun onCloseWhenError(){
        activity?.let{
            if (it.isFinishing.not() && it.isDestroyed.not())
            {
                getMaintainFragment<LoadingDSDialog>(LoadingDSDialog::class.java.simpleName, createNewIfNotFound = false)?.apply { if (isAdded) dismiss() }
                dismissErrorDialog(it)
                if (BaseApplication.instance.getBillingManager().getSkuDetailsLiveData().value.isNullOrEmpty()){
                    childFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showLoadingDS()
    }

    override fun setupView(bundle: Bundle?) {
        try {
            showLoadingDS()
        }catch (e:Exception){
            e.fillInStackTrace()
        }
        viewbinding?.let { view ->
            val factory = StoreVMFactory(requireActivity().application, getBillClientManager()!!)
            viewModel = ViewModelProvider(this, factory).get(StoreViewModelCommon::class.java)
            view.listView.isNestedScrollingEnabled = false
            val adapter = PurchaseAdapter(arrayListOf(), getDSItemLayoutId())
            adapter.setRecycleView(view.listView)
            // Buying is skipped while the purchase observer below has disabled the adapter. The
            // management branch requires the host activity to be a CommonBaseActivity and does
            // nothing if the manager returns no intent.
            adapter.setOnItemClick { position, item ->
                // Acknowledged purchases open the subscription management screen instead of buying again
                if (item.sku.purchases?.filter { it.isAcknowledged }.isNullOrEmpty()) {
                    if (adapter.isDisabled.not()) {
                        viewModel.buy(requireActivity().castTo<Activity>(), item.sku)
                    }
                } else {
                    getBillClientManager()?.createManageSubscriptionIntent(item.sku.skuDetails.productId)
                        ?.let { intent ->
                            requireActivity().castTo<CommonBaseActivity<*>>().internalStartActivityResult.launch(
                                intent
                            )
                        }
                }
            }
            // Products keep the configuration's order, and products absent from the configuration
            // are dropped; for example, config items [a, b] with loaded products [b, c] give just
            // [b].
            viewModel.skuList.observe(this) {
                "Sku list ${it.size}".logMessage()
                val configList = StoreConfigItem.parse(getStoreConfiguration())
                val iapList = IAPItem.parseList(getIapItemConfig())
                val items = configList?.items ?: emptyList()
                val filters = ArrayList<SkuItem>()
                items.forEach { item ->
                    val matchedObject = it.find { sku ->
                        sku.skuDetails.productId == item
                    }
                    if (matchedObject != null) {
                        filters.add(matchedObject)
                    }
                }
                // Each kept product is paired with its IAPItem by product id, and the assertion
                // requires such an entry to exist.
                val mappedSku = filters.map { SkuInfo(it, iapList.find { iapItem -> iapItem.item == it.skuDetails.productId }!!) }
                adapter.updateList(mappedSku)
            }
            viewModel.purchaseList.observe(this) {
                // For example, a single purchase with any product id containing the subscription
                // keyword is enough to disable buying for the whole list.
                val hasPurchased = it.any { p ->
                    p.products.any { pro ->
                        pro.contains(PolicyUrls.subscriptionKeyword())
                    }
                }
                adapter.isDisabled = hasPurchased
                adapter.notifyDataSetChanged()
            }
            val subscriptionTermLayout = getSubscriptionTermsLayoutId()
            setupSubscriptionTermsView(subscriptionTermLayout)
        }
    }
}
