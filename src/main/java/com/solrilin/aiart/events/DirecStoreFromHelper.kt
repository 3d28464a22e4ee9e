/*
 * Maps a source string back to its DirecStoreFrom by exact, case-sensitive match; null or unknown
 * text yields null.
 */
package com.solrilin.aiart.events

object DirecStoreFromHelper {
    fun from(source: String?): DirecStoreFrom? {
        return DirecStoreFrom.values().find { it.source == source }
    }
}
