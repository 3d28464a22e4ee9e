/*
 * Builds event names from a source; for example, CROWN gives dsfrom_crown and
 * dsfrom_crown_purchase.
 */
@file:JvmName("DirecStoreFromKt")

package com.solrilin.aiart.events

fun DirecStoreFrom.eventFrom(): String {
    return "dsfrom_${this.source}"
}

fun DirecStoreFrom.eventPurchase(): String {
    return "dsfrom_${this.source}_purchase"
}
