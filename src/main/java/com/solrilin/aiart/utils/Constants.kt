/*
 * Shared app values; LONG_DURATION_DRAW_TEMPLATE is computed at runtime, hence a val, equal to
 * 2000 milliseconds.
 */
package com.solrilin.aiart.utils

import java.util.concurrent.TimeUnit

object Constants {
    const val PARAM_KEYWORD_ART_STYLE = "replacekeywordhere"
    val LONG_DURATION_DRAW_TEMPLATE = TimeUnit.SECONDS.toMillis(2)
    const val STRING_AUTHORITY_APPLICATION_PROVIDER = "com.solrilin.aiart.provider"
    const val MAX_NUMBER_HISTORY_PROMPT_ITEM = 20
}
