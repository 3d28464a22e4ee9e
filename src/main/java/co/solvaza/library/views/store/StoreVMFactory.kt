/*
 * Lets a ViewModelProvider build StoreViewModelCommon from this application and billing manager;
 * create returns that view model for any requested class, cast to T.
 */
package co.solvaza.library.views.store

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.solvaza.library.managers.BillingClientManager

class StoreVMFactory(
    private val application: Application,
    private val billingManager: BillingClientManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StoreViewModelCommon(application, billingManager) as T
}
