/*
 * Lets an activity show an open-app ad; the default does nothing.
 */
package com.solrilin.aiart.models

interface AppOpenAdsBehavior {
    fun displayAppOpenAds(from: StateRunning) { }
}
