/*
 * The three orientations, each carrying the lowercase text used to parse, track and label it.
 */
package com.solrilin.aiart.models

enum class Aspect(val text: String) {
    PORTRAIT("portrait"),
    SQUARE("square"),
    LANDSCAPE("landscape")
}
