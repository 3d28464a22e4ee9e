package unnamed

import com.solrilin.aiart.ui.main.adapters.TabScreen

/**
 * Create-tab events between MainFragment and its pages: the page that makes the art reports the
 * request, its result or error to its parent; the parent forwards a create request to the page.
 */
interface CreateArtListener {
    fun onCreateArt() {}

    fun onCreateArtSuccess(isSuccess: Boolean, art: AiArtPhoto) {}

    fun onError(message: String?, code: String?, error: Exception?) {}

    fun onRequesting() {}

    fun onRegenWithJson(json: String?) {}

    fun isNeedHandleRewardAds(): Boolean = false

    fun changeCreateScreenByBottomMenu(onSuccess: () -> Unit) {}

    fun onTabChanged(tab: TabScreen) {}

    fun onTopTabRequest(tab: TabScreen, onSuccess: () -> Unit) {}
}
