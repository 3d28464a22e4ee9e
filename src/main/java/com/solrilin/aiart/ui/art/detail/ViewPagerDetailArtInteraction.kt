/*
 * Declares hooks for passing download, delete, share and generate click listeners to the art
 * detail views, and for reporting whether the art view is done, loading or failed.
 */
package com.solrilin.aiart.ui.art.detail

import android.view.View

interface ViewPagerDetailArtInteraction {
    fun setActionbarViewListener(
        onDownloadListener: View.OnClickListener,
        onDeleteListener: View.OnClickListener
    )

    fun setActionBottomViewListener(
        onShareListener: View.OnClickListener,
        onGenListener: View.OnClickListener,
    )

    fun onViewArtDone()
    fun onViewArtLoader()
    fun onViewArtError()
}
