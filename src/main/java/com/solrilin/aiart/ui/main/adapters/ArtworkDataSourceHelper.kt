/*
 * Resolves an ArtworkDataSource by exact constant name, returning null for unmatched or null
 * input.
 */
package com.solrilin.aiart.ui.main.adapters

object ArtworkDataSourceHelper {
    fun from(name: String?): ArtworkDataSource? {
        ArtworkDataSource.values().forEach {
            if (it.name==name) return it
        }
        return null
    }
}
