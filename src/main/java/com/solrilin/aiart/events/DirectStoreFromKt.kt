/*
 * Builds event names from the source, so a source of "home" gives "dsfrom_home" and
 * "dsfrom_home_purchase".
 */
@file:JvmName("DirectStoreFromKt")

package com.solrilin.aiart.events

fun DirectStoreFrom.eventFrom() = "dsfrom_${this.source}"

fun DirectStoreFrom.eventPurchase() = "dsfrom_${this.source}_purchase"
