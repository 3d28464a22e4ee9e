/*
 * Lists the direct store styles, each carrying a fixed string value; DirectStoreSixAdapter reads
 * the item config for DIRECT_8_2.
 */
package com.solrilin.aiart.ui.direct_store

/**
 * Constant names and their values differ in spelling and case (DIRECT is "direct"), so string
 * comparisons must use value, not name.
 */
enum class DirectStoreStyle(
    val value: String
) {
    DIRECT(value = "direct"),
    DIRECT_TWO_PACKAGES(value = "DirectStore4"),
    DIRECT_THREE_PACKAGES(value = "DirectStore1Wombo"),
    DIRECT_HALLOWEEN(value = "DirectStore7Halloween"),
    DIRECT_8_1(value = "DirectStore8_1"),
    DIRECT_8_2(value = "DirectStore8_2"),
    DirectStore6(value = "DirectStore6"),
    DIRECT_STORE_WOMBO_2_BUTTONS(value = "DSWombo2b"),
    DIRECT_STORE_9_1_CHRISTMAS(value = "DirectStore9_1Christmas"),
    DIRECT_STORE_9_2_CHRISTMAS(value = "DirectStore9_2Christmas"),
    DIRECT_STORE_9_1_B_CHRISTMAS(value = "DirectStore9_1bChristmas"),
    DIRECT_STORE_9_2_B_CHRISTMAS(value = "DirectStore9_2bChristmas"),
    DIRECT_STORE_TOGGLE_1(value = "DSToggle1"),
    DIRECT_STORE_TOGGLE_2(value = "DSToggle2"),
    DIRECT_STORE_WOMBO_2_BUTTONS_V2(value = "DSWombo2bV2"),
}
