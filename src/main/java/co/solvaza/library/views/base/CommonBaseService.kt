/*
 * Service that cannot be bound, gets a bus id on first use and removes itself from RxBus when
 * destroyed.
 */
package co.solvaza.library.views.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.CallSuper
import co.solvaza.library.managers.RxBus
import unnamed.HasViewUUID

open class CommonBaseService : Service(), HasViewUUID {
    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null
    val uuid by lazy { RxBus.getNewUUID() }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }

    override fun getViewUUID(): Int {
        return uuid
    }
}
