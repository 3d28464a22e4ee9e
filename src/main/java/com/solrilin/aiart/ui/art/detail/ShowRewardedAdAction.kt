/*
 * Asks the fragment to show a rewarded interstitial through its multiAdsManager, with one callback
 * opening the direct store and the other running createArtPhoto.
 */
package com.solrilin.aiart.ui.art.detail

class ShowRewardedAdAction(private val fragment: DetailArtFragment, private val createArtPhoto: Runnable) : Function0<Unit> {
    override fun invoke() {
        fragment.showSingleAdsRewardedInterstitial(
            fragment.multiAdsManager,
            OpenDirectStoreAction(fragment),
            CreateArtAfterRewardRunner(createArtPhoto)
        )
    }
}
