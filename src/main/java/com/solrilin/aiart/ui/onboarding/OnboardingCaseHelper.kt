/*
 * Returns the first OnboardingCase, in declaration order, whose value equals the string, otherwise
 * ASTRONAUT1.
 */
package com.solrilin.aiart.ui.onboarding

object OnboardingCaseHelper {
    fun from(value: String): OnboardingCase {
        OnboardingCase.values().forEach {
            if (it.value == value) return it
        }

        return OnboardingCase.ASTRONAUT1
    }
}
