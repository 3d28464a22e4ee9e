/*
 * Pairs each store entry point with a fixed lowercase source string. Some strings differ from the
 * constant name, e.g. FEATURED_STYLE gives "premiumfeaturedstyle".
 */
package com.solrilin.aiart.events

enum class DirectStoreFrom(val source: String) {
    CREATE("create"),
    CROWN("crown"),
    LAUNCH_APP("launchapp"),
    ONBOARDING("onboarding"),
    PREMIUM_STYLE("premiumstyle"),
    QUALITY("quality"),
    FEATURED_STYLE("premiumfeaturedstyle"),
    HIGHLIGHTED_ARTWORK("highlightedartwork"),
    CUSTOM_STYLE("customstyle"),
    INPUT_IMAGE("imageinput"),
    REWARDED_ADS("rewardedads");
}
