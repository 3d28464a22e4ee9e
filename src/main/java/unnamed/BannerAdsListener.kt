package unnamed

/**
 * Hears a banner's load and its user events; every member defaults to doing nothing. The library
 * and the app know it under several names.
 */
interface BannerAdsListener {
    fun onLoadStarted() {}

    fun onAdLoaded(seedAdsSuccess: Boolean) {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onAdOpened() {}

    fun onAdClosed() {}
}

typealias BannerShowEventListener = BannerAdsListener
typealias BannerAdListener = BannerAdsListener
typealias BannerCallback = BannerAdsListener
