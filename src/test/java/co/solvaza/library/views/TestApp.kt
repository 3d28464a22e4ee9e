/*
 * A BaseApplication for Robolectric tests. Every config hook returns an empty, zero or null value;
 * the test version and event logging are off; and billing uses one BillingClientManager built
 * lazily.
 */
package co.solvaza.library.views

import android.os.Bundle
import co.solvaza.library.databinding.LoadingViewBinding
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.MyPair
import co.solvaza.library.views.base.CommonBaseActivity
import unnamed.ReferrerManager

/** The library's application with empty configs, for tests until the app's one joins the build. */
class TestApp : BaseApplication() {
    /**
     * Lazy, so one manager is built on the first request and the same one is returned after.
     */
    private val billing by lazy { BillingClientManager(this) }
    override fun remoteConfigFetched(usesRemoteConfigFetchFlag: Boolean, forceFetchRemoteConfig: Boolean, success: Boolean) {}
    override fun applyTestVersion() = false
    override fun allowLoggingEventTracking() = false
    override fun getPublicKeyOfGoogle() = ""
    override fun getRemoteConfigList() = emptyList<MyPair<String, Any>>()
    override fun getJsonVerifyPurchase() = 0
    override fun getRemoteConfigDefault(): Int? = null
    override fun getDirectStoreJsonConfig() = "[]"
    override fun getIapItemJsonConfig() = "[]"
    override fun getBillingManager() = billing
    override fun getReferrerManager() = ReferrerManager()
}

/**
 * The smallest CommonBaseActivity: it inflates the library's loading-view layout and does no
 * setup, so tests see only the base-activity behaviour.
 */
class TestActivity : CommonBaseActivity<LoadingViewBinding>(LoadingViewBinding::class.java) {
    override fun setupView(savedInstanceState: Bundle?) {}
}
