/*
 * Stateless Function0 that returns the application's nextFetchPendingArt result on each call.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.AIArtApplication

object BindNextFetchPendingArt : Function0<Boolean> {
    override fun invoke() = AIArtApplication.getInstance().nextFetchPendingArt()
}
