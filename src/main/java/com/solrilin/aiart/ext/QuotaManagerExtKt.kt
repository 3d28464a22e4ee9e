/*
 * Records the "screenSwitch" event as the default QuotaManager event.
 */
package com.solrilin.aiart.ext

import co.solvaza.library.managers.QuotaManager

fun QuotaManager.addDefaultEvent() {
    onEvent("screenSwitch")
}
