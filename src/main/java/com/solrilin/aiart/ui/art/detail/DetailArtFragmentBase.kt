/*
 * Base for art detail fragments that adds prompt shortening. setStateExpandText tells a callback
 * whether the prompt exceeds 97 characters and passes either the cut text or the full prompt.
 */
package com.solrilin.aiart.ui.art.detail

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.solrilin.aiart.ui.base.FreeUsageFragment

abstract class DetailArtFragmentBase<VB: ViewBinding>(clazz: Class<VB>) : FreeUsageFragment<VB>(clazz) {
    abstract override fun setupView(savedInstanceState: Bundle?)


    /**
     * For a 120-character prompt the callback gets true and the first 97 characters plus "...",
     * 100 characters in all.
     */
    fun setStateExpandText(prompt : String, onExpandMore : (Boolean, String) -> Unit) {
        if (prompt.length > 97) {
            onExpandMore(true, shortText(prompt, true))
        } else {
            onExpandMore(false, shortText(prompt, false))
        }
    }

    // Prompts longer than 97 characters are cut to 97 and end with an ellipsis
    fun shortText(prompt: String, isShort: Boolean): String {
        return if (prompt.length > 97 && isShort) {
            prompt.subSequence(0, 97).toString() + "..."
        } else {
                prompt
        }
    }
}
