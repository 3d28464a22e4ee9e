/*
 * Returns the DirectStoreFrom constant whose source equals the given string, or null when no
 * constant matches.
 */
package com.solrilin.aiart.events

object DirectStoreFromHelper {
    fun from(source: String?): DirectStoreFrom? {
        return DirectStoreFrom.values().firstOrNull { it.source == source }
    }
}
