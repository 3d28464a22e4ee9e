/*
 * Runs BillingClientManager under Robolectric. Each test builds a manager for two product ids,
 * starts it, and waits until the details of both products reach the sku LiveData. The tests then
 * check three things: prices and product types, that a purchase flow ends unpaid and can be
 * launched again, and that owned purchases refused by the licence-key check or by verification are
 * dropped with a failure text. Owned purchases are seeded before start through
 * BillingClient.ownedPurchasesForTests, so the manager finds them when it queries.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.app.Application
import android.os.Looper
import co.solvaza.library.R
import co.solvaza.library.objects.VerifyStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingClientManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val skus = listOf("com.solrilin.aiart.lifetime", "com.solrilin.aiart.weeklytrial")

    /**
     * ownedPurchasesForTests is shared static state, so without this clear a purchase seeded by
     * one test would still be owned in the next.
     */
    @After
    fun clearOwned() = BillingClient.ownedPurchasesForTests.clear()

    // Billing answers on the main looper after work on the IO dispatcher.
    private fun awaitMain(condition: () -> Boolean) {
        // Polls at most 200 times, idling the main looper and then sleeping 10 ms. It gives up
        // after about 2 s of real time without failing, and the assertions that follow report any
        // miss. awaitMain { false } therefore always runs the full 2 s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * start returns before the products arrive. Waiting until both asked ids are present keeps
     * each test from reading a partial list.
     */
    private fun startedManager(accountKey: String? = null) = BillingClientManager(app, skus).apply {
        start(accountKey)
        awaitMain { getSkuDetailsLiveData().value?.size == 2 }
    }

    @Test
    fun startShowsTheAskedProductsWithPricesAndStaysUnpaid() {
        val manager = startedManager()
        // Keyed by product id, so the order of the LiveData list does not matter.
        val items = manager.getSkuDetailsLiveData().value!!.associateBy { it.skuDetails.productId }
        val lifetime = items.getValue("com.solrilin.aiart.lifetime").skuDetails
        assertEquals(BillingClient.ProductType.INAPP, lifetime.productType)
        assertEquals("$59.99", lifetime.oneTimePurchaseOfferDetails!!.formattedPrice)
        val weekly = items.getValue("com.solrilin.aiart.weeklytrial").skuDetails
        // The weekly plan's last pricing phase bills every week (ISO 8601 period P1W).
        assertEquals("P1W", weekly.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.last().billingPeriod)
        assertTrue(manager.isInAppProduct("com.solrilin.aiart.lifetime"))
        assertFalse(manager.isSubscribed())
        // The manager and its stored preferences must both report no subscription.
        assertFalse(manager.getPreferences().isSubscribed())
        assertTrue(manager.getInAppPurchasesLiveData().value.isNullOrEmpty())
    }

    @Test
    fun aPurchaseFlowEndsUnpaidAndCanBeStartedAgain() {
        val manager = startedManager()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val weekly = manager.getSkuDetailsLiveData().value!!.first { it.skuDetails.productId.contains("weekly") }
        // true means the flow was launched.
        assertTrue(manager.launchPurchaseFlow(activity, weekly, null))
        // Runs the full wait so that the flow's result has come back before the checks. No item is
        // bought by it.
        awaitMain { false }
        assertFalse(manager.isSubscribed())
        assertTrue(manager.getInAppPurchasesLiveData().value.isNullOrEmpty())
        // The cancelled flow no longer counts as in flight.
        assertTrue(manager.launchPurchaseFlow(activity, weekly, null))
    }

    /**
     * Builds a Purchase from its JSON and a signature string, and seeds it as owned so a manager
     * started afterwards finds it. Product id and token are fixed; only the order id varies.
     */
    private fun ownedPurchase(orderId: String) = Purchase(
        """{"orderId":"$orderId","productId":"com.solrilin.aiart.lifetime","purchaseTime":1,"purchaseToken":"token-1","acknowledged":true}""",
        "c2lnbmF0dXJl"
    ).also { BillingClient.ownedPurchasesForTests.add(it) }

    @Test
    fun aPurchaseNotSignedWithTheLicenceKeyIsRefused() {
        ownedPurchase("GPA.1234-5678-9012-34567")
        // Started with an account key that the seeded purchase's signature does not check against,
        // so the purchase is refused with the payment-failed text.
        val manager = startedManager("YOUR_GOOGLE_PLAY_PUBLIC_KEY")
        awaitMain { manager.getVerifyResultLiveData().value?.result?.isNotEmpty() == true }
        assertEquals(app.getString(R.string.string_payment_failed), manager.getVerifyResultLiveData().value!!.result)
        assertFalse(manager.isSubscribed())
        // The refused purchase is not kept for its product.
        assertTrue(manager.findPurchasesForSku("com.solrilin.aiart.lifetime").isEmpty())
    }

    @Test
    fun theVerificationServerRefusesAPurchaseWithoutAPlayOrderId() {
        // An order id unlike the one in the first test. With no account key passed, the manager
        // ends in VERIFY_FAIL with the verify-fail text, and nothing is owned.
        ownedPurchase("not-an-order")
        val manager = startedManager()
        awaitMain { manager.getVerifyResultLiveData().value?.verifyStatus == VerifyStatus.VERIFY_FAIL }
        assertEquals(app.getString(R.string.string_verify_fail), manager.getVerifyResultLiveData().value!!.result)
        assertFalse(manager.isSubscribed())
        assertTrue(manager.findPurchasesForSku("com.solrilin.aiart.lifetime").isEmpty())
    }
}
