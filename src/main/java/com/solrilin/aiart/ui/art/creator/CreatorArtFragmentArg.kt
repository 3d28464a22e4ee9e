/*
 * Bundle key names for the create-art screen's arguments, written by CreatorArtFragmentArgHelper.
 */
package com.solrilin.aiart.ui.art.creator

object CreatorArtFragmentArg{
    const val PROMPT = "PROMPT"
    const val STYLE_ITEM_ID = "STYLE_ITEM_ID"
    const val HAS_PENDING_ART = "HAS_PENDING_ART"
}
