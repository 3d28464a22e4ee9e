/*
 * ViewModel base that gathers Rx subscriptions into one container and gets its bus id on first
 * use. When it is cleared, it disposes those subscriptions and removes itself from RxBus.
 */
package co.solvaza.library.views.base

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import co.solvaza.library.R
import co.solvaza.library.managers.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.HasViewUUID

open class CommonBaseViewModel(val app: Application) : ViewModel(), HasViewUUID {

    /**
     * Stays null until the first addDisposable call, so a ViewModel that never subscribes never
     * creates one.
     */
    private var compositeDisposable: CompositeDisposable? = null

    fun addDisposable(disposable: Disposable) {
        // Builds the container on first add; after onCleared the disposed container
        // disposes anything added to it straight away.
        if (compositeDisposable == null)
            compositeDisposable = CompositeDisposable()

        compositeDisposable?.add(disposable)
    }

    private val uuid by lazy { RxBus.getNewUUID() }

    @CallSuper
    override fun onCleared() {
        compositeDisposable?.dispose()
        RxBus.unRegister(this)
        super.onCleared()
    }

    override fun getViewUUID(): Int {
        return uuid
    }

    fun isTablet(): Boolean {
        // Reads a boolean resource, so the result follows the resource qualifiers of the current
        // configuration.
        return app.resources.getBoolean(R.bool.is_tablet)
    }
}
