/*
 * Checks how AspectHelper.fromString maps an aspect's text, an enum name, an unknown word and
 * null, with PORTRAIT as the fallback, and which thumbnail sizes thumbSize gives.
 */
package com.solrilin.aiart.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AspectHelperTest {
    @Test
    fun aspectFromConfigTextOrNameFallsBackToPortraitAndSizesTheThumbnail() {
        assertEquals(Aspect.SQUARE, AspectHelper.fromString(Aspect.SQUARE.text))
        assertEquals(Aspect.LANDSCAPE, AspectHelper.fromString("LANDSCAPE"))
        // An unknown name falls back to PORTRAIT, and so does null on the next line.
        assertEquals(Aspect.PORTRAIT, AspectHelper.fromString("panorama"))
        assertEquals(Aspect.PORTRAIT, AspectHelper.fromString(null))
        val landscape = AspectHelper.thumbSize(Aspect.LANDSCAPE)
        // Both sizes keep width 512. The heights are 512 × 2/3 = 341.33, rounded down to 341, and
        // 512 × 3/2 = 768.
        assertEquals(512 to 341, landscape.width to landscape.height)
        val portrait = AspectHelper.thumbSize(Aspect.PORTRAIT)
        assertEquals(512 to 768, portrait.width to portrait.height)
    }
}
