/*
 * Lists two item kinds, NEW and STYLE, with no properties or behavior.
 */
package com.solrilin.aiart.ui.styles

enum class YourStyleAdapterItem {
    NEW,
    STYLE,
    ;
}
