/*
 * Posts true or false to endAnimation three seconds after the first call that would change it.
 * isFirstMark then turns false, so later calls do nothing, and firstMark() lets callers check
 * this.
 */
package com.solrilin.aiart.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingViewModel : ViewModel() {

    val endAnimation = SingleLiveEvent<Boolean>()

    private var isFirstMark = true

    fun markEndAnimation(data: Boolean) {
        // A call whose data equals the current value does not use up the single allowed mark.
        if (isFirstMark && data != endAnimation.value) {
            isFirstMark = false
            viewModelScope.launch(Dispatchers.IO) {
                delay(MS_DURATION)
                endAnimation.postValue(data)
            }
        }
    }

    fun firstMark() = isFirstMark

    companion object {
        private val MS_DURATION = TimeUnit.SECONDS.toMillis(3)
    }
}
