package com.solrilin.aiart.ui.art.detail

/**
 * Load state of an art item: finished, in progress or failed.
 */
enum class ArtStatus {
    DONE,
    LOADING,
    ERROR,
}
