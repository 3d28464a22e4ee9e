/*
 * Singleton Function0 that yields the application's nextFetchPendingArt result per call.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.AIArtApplication

object SetupRunNextFetchPendingArt : Function0<Boolean> {
    override fun invoke() = AIArtApplication.getInstance().nextFetchPendingArt()
}
