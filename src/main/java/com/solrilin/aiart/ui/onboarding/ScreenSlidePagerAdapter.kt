/*
 * Supplies the ViewPager2 onboarding pages: an intro page, a second page whose fragment class
 * depends on AppSettings.onboardingCase(), and a notification page as the third page when
 * FeatureFlags.showNotificationOnboarding() is on. getItemCount and createFragment both read that
 * flag, so the page count and the pages built stay in step only while the flag does not change
 * between calls.
 */
package com.solrilin.aiart.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.AppSettings
import unnamed.FeatureFlags

class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        // Gives 3 pages with the flag on and 2 with it off.
        return if (FeatureFlags.showNotificationOnboarding()) NUMBER_PAGE + 1 else NUMBER_PAGE
    }

    override fun createFragment(position: Int): Fragment {
        if (FeatureFlags.showNotificationOnboarding()) {
            return when (position) {
                0 -> {
                    OnboardingFirstFragment()
                }
                1 -> {
                    // This when has no else branch, so it must cover every OnboardingCase value.
                    when (AppSettings.onboardingCase()) {
                        OnboardingCase.ASTRONAUT1 -> OnboardingSecondFragment()
                        OnboardingCase.ASTRONAUT2 -> OnboardingSecondV2Fragment()
                        OnboardingCase.ASTRONAUT3 -> OnboardingSecondV3Fragment()
                    }
                }
                2 -> {
                    OnboardingNotificationFragment()
                }

                else -> OnboardingFirstFragment()
            }
        }

        // Reached only when the flag is off, so there is no notification page.
        return when (position) {
            0 -> {
                OnboardingFirstFragment()
            }
            1 -> {
                when (AppSettings.onboardingCase()) {
                    OnboardingCase.ASTRONAUT1 -> OnboardingSecondFragment()
                    OnboardingCase.ASTRONAUT2 -> OnboardingSecondV2Fragment()
                    OnboardingCase.ASTRONAUT3 -> OnboardingSecondV3Fragment()
                }
            }

            else -> OnboardingFirstFragment()
        }
    }

    companion object {
        const val NUMBER_PAGE = 2
    }
}
