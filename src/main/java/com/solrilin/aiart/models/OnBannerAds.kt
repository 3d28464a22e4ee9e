/*
 * The default displayBannerAds does nothing, so implementers need not override it.
 */
package com.solrilin.aiart.models

import android.view.ViewGroup

interface OnBannerAds {
    fun displayBannerAds(adContainer: ViewGroup?) {}
}
