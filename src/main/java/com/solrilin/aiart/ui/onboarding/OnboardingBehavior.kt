/*
 * Onboarding event callbacks; both default to empty bodies, so implementers override only what
 * they need.
 */
package com.solrilin.aiart.ui.onboarding

interface OnboardingBehavior {
    fun onVideoFinish(isFinished: Boolean) {}

    fun onFinish() {}
}
