/*
 * Sends a one-time, delayed signal for showing the direct store. Only the first
 * markShowDirectStore call whose action differs from the current event value posts that action,
 * after MS_DURATION; all later calls do nothing.
 */
package com.solrilin.aiart.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {
    companion object {
        /**
         * Two seconds, or 2000 ms.
         */
        private val MS_DURATION = TimeUnit.SECONDS.toMillis(2)
    }

    private val showDirectStore = SingleLiveEvent<Boolean>()

    fun getShowDirectStore() = showDirectStore

    var isFirstMark: Boolean = true

    fun markShowDirectStore(action: Boolean) {
        // Only the first change is reported, after a short delay
        if (isFirstMark && action != showDirectStore.value) {
            // For example, a first call with true differs from the null value, clears the flag,
            // and posts true 2000 ms later; a second call with false is ignored even before that
            // post lands.
            isFirstMark = false
            viewModelScope.launch(Dispatchers.IO) {
                delay(MS_DURATION)
                getShowDirectStore().postValue(action)
            }
        }
    }
}
