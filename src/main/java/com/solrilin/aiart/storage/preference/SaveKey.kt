package com.solrilin.aiart.storage.preference

/**
 * Keys stored in the app preferences under their lower-case name.
 */
enum class SaveKey {
    VERIFY_SUCCESS_ORDER_ID,
}
