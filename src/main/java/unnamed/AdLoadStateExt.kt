package unnamed

import co.solvaza.library.objects.TypeLoadAds

/**
 * A rewarded ad is ready to show once its load succeeded.
 */
fun AdLoadState.isRewardReady(): Boolean = rewardLoad == TypeLoadAds.LOAD_SUCCESS
