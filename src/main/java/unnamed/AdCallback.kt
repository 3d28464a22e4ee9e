package unnamed

/**
 * Hears a full-screen ad appear and close. The library and the app know it under several names.
 */
interface AdCallback {
    fun onShown() {}

    fun onClosed() {}
}

typealias InterstitialAdListener = AdCallback
typealias InterstitialCallback = AdCallback
typealias AdEventListener = AdCallback
typealias InterstitialAdCallback = AdCallback
