/*
 * Reads each raw JSON file shipped in the app's resources. The artist styles must include three
 * known ids, and every artwork size must be positive, with a missing one counting as 0. Every
 * prompt suggestion needs a name, and the ads config must give the default interstitial unit and a
 * screenSwitch threshold of 3.
 */
package com.solrilin.aiart.utils

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RawJsonReadersTest {
    @Test
    fun readersReadTheShippedFiles() {
        val res = RuntimeEnvironment.getApplication().resources
        val styles = ArtistStylesReader.read(res)
        assertTrue(styles.map { it.id }.containsAll(listOf("thomaskinkade", "steampunk", "ghibli")))
        assertTrue(ArtworkConfigReader.read(res).all { (it.width ?: 0) > 0 && (it.height ?: 0) > 0 })
        assertTrue(PromptSuggestionsReader.read(res).all { !it.name.isNullOrEmpty() })
        val ads = AdsConfigReader.read(res)
        assertEquals("admob-interstitial", ads.getAdsDefault().interstitialUnitID)
        assertEquals(3, ads.adsThresholdMap()["screenSwitch"])
    }
}
