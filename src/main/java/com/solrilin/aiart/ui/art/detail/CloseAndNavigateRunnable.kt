/*
 * Runnable that hides the fragment's loading dialog and then navigates from the detail screen to
 * the main fragment.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.R
import com.solrilin.aiart.ext.navigateTo

class CloseAndNavigateRunnable(private val fragment: DetailArtFragment) : Runnable {
    override fun run() {
        fragment.closeDialogLoading()
        fragment.navigateTo(R.id.action_view_pager_detail_art_fragment_to_main_fragment)
    }
}
