/*
 * Collects the firstSetupJob flow, posting each Boolean to the application's
 * liveDataFirstInitTimeout.
 */
package co.solvaza.library.extension

import co.solvaza.library.views.BaseApplication
import kotlinx.coroutines.flow.FlowCollector

class TimeoutEmitter(private val application: BaseApplication) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        application.liveDataFirstInitTimeout.postValue(value)
    }
}
