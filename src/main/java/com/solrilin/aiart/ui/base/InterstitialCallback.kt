/*
 * Interstitial ad callback that keeps the interface's default shown and closed handling and logs
 * each event.
 */
package com.solrilin.aiart.ui.base

import unnamed.InterstitialAdCallback
import unnamed.Logger

class InterstitialCallback : InterstitialAdCallback {
    override fun onShown() {
        super.onShown()
        Logger.log("InterstitialAdCallback/onImpression")
    }

    override fun onClosed() {
        super.onClosed()
        Logger.log("InterstitialAdCallback/onClosed")
    }
}
