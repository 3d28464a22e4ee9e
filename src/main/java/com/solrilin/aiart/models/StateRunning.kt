/*
 * Two-value state, BACKGROUND or FOREGROUND, with no attached data.
 */
package com.solrilin.aiart.models

enum class StateRunning {
    BACKGROUND,
    FOREGROUND,
}
