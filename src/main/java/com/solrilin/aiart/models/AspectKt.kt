/*
 * Extensions derive per-orientation values from an Aspect. Each uses a when expression over the
 * enum that must be exhaustive, so adding a constant fails to compile until every function handles
 * it.
 */
package com.solrilin.aiart.models

import com.solrilin.aiart.R

import kotlin.math.min

fun Aspect.trackingCode(): String {
    return this.text
}

/**
 * Picks from or swaps the given dimensions rather than scaling them. With 1080x1920, PORTRAIT
 * returns 1080, LANDSCAPE returns 1920 and SQUARE returns 1080.
 */
fun Aspect.getWidth(currentWidth: Int, currentHeight: Int): Int {
    return when (this) {
        Aspect.PORTRAIT -> currentWidth
        Aspect.SQUARE -> min(currentWidth, currentHeight)
        Aspect.LANDSCAPE -> currentHeight
    }
}

/**
 * Mirror of getWidth: with 1080x1920, LANDSCAPE returns 1080, so the pair becomes 1920x1080.
 */
fun Aspect.getHeight(currentWidth: Int, currentHeight: Int): Int {
    return when (this) {
        Aspect.PORTRAIT -> currentHeight
        Aspect.SQUARE -> min(currentWidth, currentHeight)
        Aspect.LANDSCAPE -> currentWidth
    }
}

fun Aspect.resourceNormal(): Int {
    return when (this) {
        Aspect.PORTRAIT -> R.drawable.ic_portrait
        Aspect.SQUARE -> R.drawable.ic_square
        Aspect.LANDSCAPE -> R.drawable.ic_landscape
    }
}

fun Aspect.resourceSelected(): Int {
    return when (this) {
        Aspect.PORTRAIT -> R.drawable.ic_portrait_selected
        Aspect.SQUARE -> R.drawable.ic_square_selected
        Aspect.LANDSCAPE -> R.drawable.ic_landscape_selected
    }
}

/**
 * Only the first character is uppercased, so "landscape" becomes "Landscape".
 */
fun Aspect.label(): String {
    return text.replaceFirstChar { it.uppercase() }
}
