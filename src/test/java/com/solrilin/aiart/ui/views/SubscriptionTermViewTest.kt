/*
 * Fills SubscriptionTermView from product details loaded through BillingClientManager for a weekly
 * trial and a lifetime product. Renewing packages must be named with their price in part 3, and
 * the lifetime one separately in part 4. With only the lifetime product, part 3 is hidden and part
 * 10 keeps its default text.
 */
package com.solrilin.aiart.ui.views

import android.app.Application
import android.os.Looper
import androidx.core.view.isVisible
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionTermViewTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun packages(): List<SkuInfo> {
        val manager = BillingClientManager(app, listOf("com.solrilin.aiart.weeklytrial", "com.solrilin.aiart.lifetime"))
        manager.start()
        // Idles the main looper between 10 ms sleeps so that product details loaded in the
        // background can reach the LiveData before it is read.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.getSkuDetailsLiveData().value?.size == 2) return@repeat
            Thread.sleep(10)
        }
        return manager.getSkuDetailsLiveData().value!!.map { item ->
            val id = item.skuDetails.productId
            // Titles come from the product id: an id containing "weekly" becomes WEEKLY, and any
            // other, such as the lifetime id, becomes LIFETIME.
            SkuInfo(item, IAPItem(item = id, title = if (id.contains("weekly")) "WEEKLY" else "LIFETIME"))
        }
    }

    @Test
    fun termsNameTheRenewingPackagesAndTheLifetimeOneApart() {
        val view = SubscriptionTermView(app)
        val all = packages()
        view.setSubscriptionTermInformation(all)
        assertTrue(view.binding.tvTermPart3.text.contains("WEEKLY ($4.99)"))
        assertFalse(view.binding.tvTermPart3.text.contains("LIFETIME"))
        assertTrue(view.binding.tvTermPart4.text.contains("LIFETIME ($59.99)"))

        view.setSubscriptionTermInformation(all.filter { it.iap.title == "LIFETIME" })
        assertFalse(view.binding.tvTermPart3.isVisible)
        assertTrue(view.binding.tvTermPart4.isVisible)
        assertEquals(app.getString(com.solrilin.aiart.R.string.subscription_term_part_10), view.binding.tvTermPart10.text.toString())
    }
}
