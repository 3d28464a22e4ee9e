/*
 * Checks the paywall a returning unpaid user sees after start. openLaunchPaywall stores the
 * onboarding flag, starts MainActivity through AppRun and builds whatever activity the next
 * started intent names. When given a store config, it first writes that JSON into
 * AppSettings.storeConfig and reopens the store as if from the crown. The tests then tap packages,
 * links, close and toggle views, and check that the BillingClientManager from Koin stays
 * unsubscribed with no in-app purchases.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.currentDialog
import co.solvaza.library.extension.showErrorDialog
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.R
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
class DirectStoreTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Read from the current Koin context on each access, so every test gets the instance its own
     * app registered.
     */
    private val billing get() = GlobalContext.get().get<BillingClientManager>()

    /**
     * Starts the app as a returning user who has not paid; the launch paywall opens after it. With
     * a store config, the paywall is opened again from the crown after the config is set.
     */
    private fun <T : Activity> openLaunchPaywall(storeConfig: String? = null): ActivityController<T> {
        BaseSharePreference(RuntimeEnvironment.getApplication())
            .storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        val main = AppRun.startMain()
        // The launch paywall is the first activity MainActivity starts.
        var intent = shadowOf(main.get()).nextStartedActivity
        if (storeConfig != null) {
            // The config is written before startDirectStoreActivity, so the screen opened from the
            // crown is chosen from this JSON. The launch paywall intent read above is then
            // replaced.
            AppSettings.storeConfig.second = storeConfig
            DirectStoreUtils.startDirectStoreActivity(main.get(), DirectStoreFrom.CROWN)
            intent = shadowOf(main.get()).nextStartedActivity
        }
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(clazz, intent).setup().also { AppRun.idle() }
    }

    private fun packages(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerViewPurchase)

    @Test
    fun thePaywallShowsThePackagesAndTermsAndABuyEndsUnpaid() {
        val store = openLaunchPaywall<Activity>()
        val activity = store.get()
        assertTrue(activity is DirectStoreWomboSimpleV2Activity)
        val list = packages(activity)
        assertEquals(2, list.adapter!!.itemCount)
        val terms = activity.findViewById<android.widget.TextView>(R.id.tvTermPart3).text.toString()
        assertTrue(terms, terms.contains("$4.99"))

        // Tapping a package starts the purchase flow; the test expects it to end with no purchase
        // and the screen still open.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idle()
        assertFalse(activity.isFinishing)
        assertFalse(billing.isSubscribed())
        assertTrue(billing.getInAppPurchasesLiveData().value.isNullOrEmpty())
    }

    @Test
    fun termsAndPrivacyOpenTheirPagesAndCloseLeavesUnpaid() {
        val store = openLaunchPaywall<Activity>()
        val activity = store.get()
        activity.findViewById<android.view.View>(R.id.txtTerms).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        // innerUrl unwraps a chooser, so the check holds whether or not the link is opened through
        // one.
        assertEquals(activity.getString(R.string.terms_of_use_url), terms.innerUrl())
        activity.findViewById<android.view.View>(R.id.txtPrivacyPolicy).performClick()
        assertEquals(activity.getString(R.string.policy_url), shadowOf(activity).nextStartedActivity.innerUrl())

        activity.findViewById<android.view.View>(R.id.viewClose).performClick()
        assertTrue(activity.isFinishing)
        // Closing finishes the screen with RESULT_CANCELED, so the caller sees no purchase.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theErrorDialogReloadsOnceWhenClosedOrCancelled() {
        val activity = openLaunchPaywall<Activity>().get()
        var reloads = 0
        // The reload callback is counted; the negative button and a cancel must each run it
        // exactly once.
        showErrorDialog(activity) { reloads++ }
        (currentDialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.idle()
        assertEquals(1, reloads)
        showErrorDialog(activity) { reloads++ }
        currentDialog!!.cancel()
        AppRun.idle()
        assertEquals(2, reloads)
    }

    /**
     * Returns null when neither the wrapped intent nor this intent has data.
     */
    private fun Intent.innerUrl(): String? =
        (if (action == Intent.ACTION_CHOOSER) getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) else this)
            ?.data?.toString()

    @Test
    fun theToggleVariantSwitchesBetweenWeeklyAndOtherPackages() {
        // One toggle entry listing the weekly trial and lifetime products, with lifetime promoted.
        val store = openLaunchPaywall<Activity>(
            """[{"name":"DSToggle1","items":["com.solrilin.aiart.weeklytrial","com.solrilin.aiart.lifetime"],"promoted":"lifetime","type":"direct","enabled":true}]"""
        )
        val activity = store.get()
        assertTrue(activity is DirectStoreToggleActivity)
        val list = packages(activity)
        // Pairs each row's item view with the adapter item at the same index, so every row must be
        // laid out. first() throws if no item has that product id.
        fun shown(id: String) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .zip((activity as DirectStoreToggleActivity).getDirectStoreAdapter().items)
            .first { it.second.sku.skuDetails.productId == id }.first.visibility == android.view.View.VISIBLE
        // At first only the promoted lifetime row shows; tapping the toggle swaps which of the two
        // rows is visible.
        assertFalse(shown("com.solrilin.aiart.weeklytrial"))
        assertTrue(shown("com.solrilin.aiart.lifetime"))
        activity.findViewById<android.view.View>(R.id.viewGroupToggle).performClick()
        AppRun.idle()
        assertTrue(shown("com.solrilin.aiart.weeklytrial"))
        assertFalse(shown("com.solrilin.aiart.lifetime"))
    }
}
