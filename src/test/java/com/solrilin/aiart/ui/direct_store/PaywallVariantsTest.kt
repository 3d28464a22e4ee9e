/*
 * For each store config name, checks which paywall screen the crown opens and that the screen
 * works: it lists two packages, shows its terms, stores a price when a package is tapped without
 * ending in a purchase, and closes with RESULT_CANCELED. One MainActivity serves the whole loop.
 * openFromCrown rewrites AppSettings.storeConfig before every crown tap, and each opened screen is
 * destroyed before the next one is opened.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.R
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
import org.robolectric.annotation.Config
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
class PaywallVariantsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun eachConfiguredVariantOpensFromTheCrownShowsPackagesAndTermsBuysUnpaidAndCloses() {
        BaseSharePreference(app).storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        val main = AppRun.startMain()
        // Drops the launch paywall and any other intents already started, so each openFromCrown
        // reads the intent of its own tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val billing = GlobalContext.get().get<BillingClientManager>()
        // Writes a two-product config under the given name, taps the crown and returns the intent
        // that tap started.
        fun openFromCrown(name: String): Intent {
            AppSettings.storeConfig.second = """[{"name":"$name","items":["com.solrilin.aiart.weeklytrial",""" +
                """"com.solrilin.aiart.lifetime"],"promoted":"lifetime","type":"direct","enabled":true}]"""
            main.get().findViewById<View>(R.id.imgCrown).performClick()
            return shadowOf(app).nextStartedActivity
        }
        // A style with no screen of its own opens the three-package screen.
        assertEquals(DirectStoreThreeActivity::class.java.name, openFromCrown("DirectStore4").component!!.className)
        // Each pair maps a config name to the screen it must open; the name doubles as the
        // assertion message.
        listOf(
            "DirectStore1Wombo" to DirectStoreThreeActivity::class.java,
            "DirectStore8_2" to DirectStoreSixActivity::class.java,
            "DSWombo2b" to DirectStoreWomboSimpleActivity::class.java,
        ).forEach { (name, clazz) ->
            val intent = openFromCrown(name)
            assertEquals(name, clazz.name, intent.component!!.className)
            val store = Robolectric.buildActivity(clazz, intent).setup()
            AppRun.idle()
            val activity = store.get()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerViewPurchase)
            assertEquals(name, 2, list.adapter!!.itemCount)
            fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
            // The six-package screen shows the short terms; the others list each package's price.
            if (activity is DirectStoreSixActivity) {
                assertEquals(activity.getString(R.string.subscription_term_short), text(R.id.txtSubscriptionTerm))
            } else {
                assertTrue(text(R.id.tvTermPart3), text(R.id.tvTermPart3).contains("$4.99"))
            }

            // A started purchase flow records the chosen package's price under its id.
            val lifetime = "com.solrilin.aiart.lifetime"
            // Removes any stored lifetime price before the tap, so the check below sees only what
            // this screen wrote.
            val prices = app.getSharedPreferences(app.packageName, 0).apply { edit().remove(lifetime).commit() }
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            AppRun.idle()
            // Row 1 is the lifetime package, and starting its purchase stores "$59.99" under the
            // product id.
            assertEquals(name, "$59.99", prices.getString(lifetime, null))
            assertFalse(name, activity.isFinishing)
            assertFalse(billing.isSubscribed())
            assertTrue(billing.getInAppPurchasesLiveData().value.isNullOrEmpty())

            activity.findViewById<View>(R.id.viewClose).performClick()
            assertTrue(name, activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            // Ends this screen's lifecycle before the next name opens another screen from the same
            // MainActivity.
            store.pause().stop().destroy()
        }
    }
}
