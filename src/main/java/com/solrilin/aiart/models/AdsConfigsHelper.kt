/*
 * Holds the threshold map key, screenSwitch, used as the quota limit type.
 */
package com.solrilin.aiart.models

object AdsConfigsHelper {

    const val QUOTA_LIMIT_TYPE = "screenSwitch";

}
