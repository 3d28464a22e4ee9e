/*
 * The default displayInterstitialAd shows nothing and returns false; its callback parameter
 * defaults to null.
 */
package com.solrilin.aiart.models

import unnamed.InterstitialAdCallback

interface OnDisplayInterstitialAds {
    fun displayInterstitialAd(
        eventType: String,
        interstitialAdCallback: InterstitialAdCallback? = null
    ): Boolean {
        return false
    }
}
