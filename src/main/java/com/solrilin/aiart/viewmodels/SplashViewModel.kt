/*
 * Posts true to loadDone about 1.5 seconds after startLoading is called, on an IO coroutine.
 */
package com.solrilin.aiart.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    val loadDone = SingleLiveEvent<Boolean>()

    fun startLoading() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(MS_DURATION)
            loadDone.postValue(true)
        }
    }

    companion object {
        /**
         * Converting milliseconds to milliseconds leaves 1500 unchanged, so the delay is 1.5
         * seconds.
         */
        private val MS_DURATION = TimeUnit.MILLISECONDS.toMillis(1500)
    }
}
