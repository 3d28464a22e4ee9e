/*
 * Sends the fixed "screenSwitch" event to QuotaManager.onEvent in a single extension call.
 */
package com.solrilin.aiart.ext

import co.solvaza.library.managers.QuotaManager

fun QuotaManager.addDefaultEvent() {
    onEvent("screenSwitch")
}
