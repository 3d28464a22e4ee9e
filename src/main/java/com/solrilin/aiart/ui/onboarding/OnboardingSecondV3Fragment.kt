/*
 * A variant of the second onboarding step whose items come from the default value
 * JSON_CONFIG_ONBOARDING_ASTRONAUT3. Images for first-line item 0 come from OnboardingV3, and
 * those for every other item come from OnboardingV2, both with .JPG.
 */
package com.solrilin.aiart.ui.onboarding

import com.google.gson.reflect.TypeToken
import co.solvaza.library.extension.createGson
import com.solrilin.aiart.remote_configs.RemoteConfigDefaultValues
import unnamed.OnboardingItem

class OnboardingSecondV3Fragment : OnboardingSecondBaseFragment() {
    override fun getFilePath(currentPositionLine: Int, name: String): String {
        val string = if (currentPositionLine == 0) "OnboardingV3" else "OnboardingV2"

        return "file:///android_asset/$string/$name.JPG"
    }

    override fun readJson(): List<OnboardingItem> {
        return createGson().fromJson(RemoteConfigDefaultValues.JSON_CONFIG_ONBOARDING_ASTRONAUT3, ItemListTypeToken().type)
    }

    class ItemListTypeToken : TypeToken<List<OnboardingItem>>()
}
