/*
 * A variant of the second onboarding step that takes its items from the default value
 * JSON_CONFIG_ONBOARDING_ASTRONAUT2 and loads images from OnboardingV2New with a lowercase .jpg
 * extension, ignoring currentPositionLine.
 */
package com.solrilin.aiart.ui.onboarding

import com.google.gson.reflect.TypeToken
import co.solvaza.library.extension.createGson
import com.solrilin.aiart.remote_configs.RemoteConfigDefaultValues
import unnamed.OnboardingItem

class OnboardingSecondV2Fragment : OnboardingSecondBaseFragment() {
    override fun getFilePath(currentPositionLine: Int, name: String): String {
        return "file:///android_asset/OnboardingV2New/$name.jpg"
    }

    override fun readJson(): List<OnboardingItem> {
        return createGson().fromJson(RemoteConfigDefaultValues.JSON_CONFIG_ONBOARDING_ASTRONAUT2, ItemListTypeToken().type)
    }

    class ItemListTypeToken : TypeToken<List<OnboardingItem>>()
}
