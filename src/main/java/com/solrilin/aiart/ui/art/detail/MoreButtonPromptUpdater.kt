/*
 * Updates the detail layout for a prompt: the more button is shown only when hasStyle is true, and
 * the prompt text is replaced.
 */
package com.solrilin.aiart.ui.art.detail

import android.view.View
import com.solrilin.aiart.databinding.FragmentDetailArtBinding

class MoreButtonPromptUpdater(private val binding: FragmentDetailArtBinding) : Function2<Boolean, String, Unit> {
    override fun invoke(hasStyle: Boolean, newString: String) {
        binding.btnMore.visibility = if (hasStyle) View.VISIBLE else View.GONE
        // Rotation is reset to 270 degrees on every call, even when the button is hidden.
        binding.btnMore.rotation = 270f
        binding.txtPrompt.text = newString
    }
}
