/*
 * Three named onboarding cases, each carrying a fixed string value.
 */
package com.solrilin.aiart.ui.onboarding

enum class OnboardingCase(val value: String) {
    ASTRONAUT1("vAstronaut1"),
    ASTRONAUT2("vAstronaut2"),
    ASTRONAUT3("vAstronaut3");
}
