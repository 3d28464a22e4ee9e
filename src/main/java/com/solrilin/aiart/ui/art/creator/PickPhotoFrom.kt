/*
 * Tags the origin of a picked photo; this picker reports SOURCE.
 */
package com.solrilin.aiart.ui.art.creator

enum class PickPhotoFrom {
    SOURCE,
    CHANGE_RATIO,
    FIRST_INIT;
}
