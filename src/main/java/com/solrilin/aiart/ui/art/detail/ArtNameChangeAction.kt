/*
 * Passes a name from the art name dialog to the view model, paired with the fragment's current art
 * detail.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.ui.dialogs.ArtNameDialogAction

class ArtNameChangeAction(private val fragment: DetailArtFragment) : ArtNameDialogAction {
    override fun changeName(name: String) {
        // When lastArtDetail is null the new name is dropped.
        fragment.lastArtDetail?.let { fragment.detailArtViewModel.updateName(it, name) }
    }
}
