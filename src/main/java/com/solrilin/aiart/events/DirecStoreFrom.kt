/*
 * Lists the places that can open the store; each source string forms the dsfrom_ event names built
 * in DirecStoreFromKt.
 */
package com.solrilin.aiart.events

enum class DirecStoreFrom(val source: String) {
    CREATE("create"),
    CROWN("crown"),
    LAUNCH_APP("launchapp"),
    ONBOARDING("onboarding"),
    PREMIUM_STYLE("premiumstyle"),
    QUALITY("quality"),
    FEATURED_STYLE("premiumfeaturedstyle"),
    HIGHLIGHTED_ARTWORK("highlightedartwork")
}
