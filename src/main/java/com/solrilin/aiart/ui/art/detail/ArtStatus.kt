package com.solrilin.aiart.ui.art.detail

/**
 * Load state of an art item: finished, in progress, being downloaded or failed.
 */
enum class ArtStatus {
    DONE,
    LOADING,
    DOWNLOADING,
    ERROR,
}
