/*
 * Sets a span and calls onFail instead of throwing when setSpan fails, for example when start or
 * end falls outside the text.
 */
package com.solrilin.aiart.ext

import android.text.SpannableString

fun SpannableString.setSafeSpan(
    typefaceSpan: Any,
    start: Int,
    end: Int,
    flags: Int,
    onFail: () -> Unit = { },
) {
    try {
        setSpan(typefaceSpan, start, end, flags)
    } catch (e: Exception) {
        onFail.invoke()
    }
}
