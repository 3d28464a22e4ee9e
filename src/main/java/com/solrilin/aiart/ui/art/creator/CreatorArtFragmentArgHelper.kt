/*
 * Builds the create-art argument Bundle. An empty prompt or style id is left out, so its key is
 * missing instead of present and blank. The pending-art flag is always stored, false by default.
 */
package com.solrilin.aiart.ui.art.creator

import android.os.Bundle

object CreatorArtFragmentArgHelper{
    fun makeBundle(
        prompt :String = "",
        styleItemId : String= "",
        hasPendingArt : Boolean = false,
    ): Bundle {
        val bundle = Bundle()
        if (prompt.isNotEmpty()){
            bundle.putString(CreatorArtFragmentArg.PROMPT,prompt)
        }
        if (styleItemId.isNotEmpty()){
            bundle.putString(CreatorArtFragmentArg.STYLE_ITEM_ID,styleItemId)
        }
        bundle.putBoolean(CreatorArtFragmentArg.HAS_PENDING_ART,hasPendingArt)
        return bundle
    }
}
