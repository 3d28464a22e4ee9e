/*
 * Opens the direct store activity, tagged as coming from REWARDED_ADS, using the fragment's
 * context.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils

class OpenDirectStoreAction(private val fragment: DetailArtFragment) : Function0<Unit> {
    override fun invoke() {
        // When the fragment has no context, for example while detached, nothing is opened.
        fragment.context?.apply {
            DirectStoreUtils.startDirectStoreActivity(this, DirectStoreFrom.REWARDED_ADS)
        }
    }
}
