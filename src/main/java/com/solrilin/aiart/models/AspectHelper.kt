/*
 * Turns stored aspect text back into an Aspect and derives thumbnail sizes from it, with PORTRAIT
 * as the fallback.
 */
package com.solrilin.aiart.models

import android.util.Size

object AspectHelper {
    /**
     * Accepts either the lowercase text or the enum name, so "square" and "SQUARE" both give
     * SQUARE. Null, empty or unrecognised text gives PORTRAIT.
     */
    fun fromString(aspectText: String?): Aspect {

        val text = aspectText ?: ""
        if (text.isEmpty()) return Aspect.PORTRAIT
        for (aspect in Aspect.values()) {
            if (aspect.text == text || aspect.name == text) return aspect
        }
        return Aspect.PORTRAIT
    }

    fun thumbSize(aspect: Aspect): Size {
        // Thumbnails are 512 wide; the height follows the aspect ratio
        val size = when (aspect) {
            Aspect.SQUARE -> 512f
            Aspect.PORTRAIT -> 512f * 1.5f
            Aspect.LANDSCAPE -> 512f / 1.5f
        }

        // toInt truncates, so LANDSCAPE gives 512 / 1.5 = 341.33, returned as 512x341. PORTRAIT
        // gives 512x768.
        return Size(512, size.toInt())
    }
}
