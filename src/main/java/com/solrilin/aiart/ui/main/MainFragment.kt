/*
 * Hosts the main screen: a pager of tab pages switched from the bottom menu and action bar, the
 * create-art button, and a detail panel that slides up to show a finished art. Creation runs from
 * a button click through onCreateArt to the child page implementing CreateArtListener, then
 * onRequesting shows the loader and PROCESSING state. onCreateArtSuccess or onError later resets
 * the button and hides the loader. Whether the button is enabled depends on purchases, the
 * remaining free quota and the reward-ad load state, which setupDataObserver observes. Child pages
 * are reached by scanning childFragmentManager for the first fragment implementing the needed
 * listener.
 */
package com.solrilin.aiart.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentMainBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.OnLoaderPhoto
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.models.NSFWException
import com.solrilin.aiart.ui.art.creator.CreatorArtFragmentArgHelper
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.main.adapters.MainAdapter
import com.solrilin.aiart.ui.main.adapters.TabScreen
import com.solrilin.aiart.ui.views.BottomMenuTab
import com.solrilin.aiart.ui.views.ButtonCreatorArtState
import org.koin.android.ext.android.inject
import unnamed.AdLoadState
import com.solrilin.aiart.utils.FreeUsageUtils
import unnamed.AiArtPhoto
import unnamed.AppSettings
import unnamed.AppStateHolder
import unnamed.BottomMenuLayoutBehavior
import unnamed.ButtonCreatorArtListener
import unnamed.CreateArtListener
import unnamed.DetailArtLayoutBehavior
import com.solrilin.aiart.events.DiscordTracking
import unnamed.FileInternalManager
import unnamed.FragmentNavigator
import unnamed.GalleryListener
import unnamed.LoadingIndicator
import unnamed.Logger
import unnamed.PermissionListener
import unnamed.RegenListener
import unnamed.ScreenChangeListener
import unnamed.ServerResultDialog
import unnamed.StyleListener
import unnamed.isCreateAction
import unnamed.isRewardReady

class MainFragment : LoaderArtFragment<FragmentMainBinding>(FragmentMainBinding::class.java),
    ScreenChangeListener, CreateArtListener, GalleryListener {

    /**
     * Restored by setupView when the view is rebuilt, and changed only in onTopTabRequest when the
     * page really moves; starting at CREATE makes the bottom menu start on NEW.
     */
    private var lastTabScreen: TabScreen = TabScreen.CREATE
    /**
     * One dialog instance is reused for every server error.
     */
    private val serverResultDialog = ServerResultDialog()
    private val fileInternalManager: FileInternalManager by inject()

    /**
     * Callbacks from the detail panel; onRegenWithJson also calls onRegenRequested on it directly.
     */
    val detailArtLayoutBehavior = object : DetailArtLayoutBehavior {

        // Dismissing refreshes the gallery first so a new or deleted art shows there, then slides
        // the panel out.
        override fun onDismissDetail() {
            super.onDismissDetail()
            onRefreshGallery()
            onDisplayFramePreview(false)
        }

        // The art file is resolved only after the permission flow confirms; on false nothing is
        // shared.
        override fun onShareRequested(appSharePackage: AppSharePackage, art: AiArtPhoto) {
            super.onShareRequested(appSharePackage, art)
            onShareWithPermission(object : PermissionListener {
                override fun onShareConfirmed(success: Boolean) {
                    super.onShareConfirmed(success)
                    if (success) {
                        val uri = Uri.fromFile(fileInternalManager.getFile(art.fileName))
                        onShareArt(appSharePackage, uri)
                    }
                }

            })
        }

        // The panel is hidden and the art deleted only inside showReportImage's callback; a null
        // art just closes the panel.
        override fun onReportRequested(art: AiArtPhoto?) {
            showReportImage {
                onDisplayFramePreview(false)
                art?.let { deleteArt(it) }
            }
        }

        // Calls this object's onDismissDetail, which also refreshes the gallery and hides the
        // panel. After the ad gate confirms, onRequesting sets the loader and PROCESSING before
        // regenArt. The result comes back through regenArtObserver in setupDataObserver.
        override fun onRegenRequested(art: AiArtPhoto) {
            super.onRegenRequested(art)
            onDismissDetail()
            regenArtWithAds(object : RegenListener {
                override fun onRegenConfirmed() {
                    super.onRegenConfirmed()
                    onRequesting()
                    regenArt(art)
                }

            })
        }
    }

    // region ImplButtonCreator
    private val onStartCreatorArt = object : ButtonCreatorArtListener {
        // Only the two create states start a request; PROCESSING and other states are ignored, so
        // clicks during a request do not start a second one.
        override fun onButtonStateClicked(state: ButtonCreatorArtState) {
            Logger.log("onStartCreatorArt onClick state $state")
            when (state) {
                ButtonCreatorArtState.CREATE, ButtonCreatorArtState.CREATE_AFTER_ADS -> {
                    onCreateArt()
                }
                else -> {
                    // nothing
                }
            }
        }
    }
    // endregion

    private fun enableButtonCreateArt() {
        // Does nothing when the view is gone.
        viewbinding?.btnCreateArt?.run {
            isEnabled = true
            isClickable = true
            showEnabledBackground()
        }
    }

    private fun hideDetailArtLayoutIfNeed() {
        val detailArtLayout = viewbinding?.detailArtLayout
        if (detailArtLayout?.visibility == VISIBLE) { // if detail layout visible
            onDisplayFramePreview(false)
        }
    }

    /**
     * Starts a 500 ms slide from the bottom, aimed only at the detail panel.
     * beginDelayedTransition must run before the visibility change, or the change is not animated.
     */
    private fun onDisplayFramePreview(isDisplay: Boolean) {
        viewbinding?.let { binding ->
            val transition = Slide(Gravity.BOTTOM).apply {
                duration = 500
                addTarget(binding.detailArtLayout)
            }
            TransitionManager.beginDelayedTransition(binding.root, transition)
            binding.detailArtLayout.visibility = if (isDisplay) VISIBLE else View.GONE
        }
    }

    private fun onShowDetailArtResult(art: AiArtPhoto) {
        val viewbinding = this.viewbinding ?: return // early out here
        val detailArtLayout = viewbinding.detailArtLayout ?: return // early out here
        // An already open panel is left as is, so a second result does not replace the art being
        // viewed.
        if (detailArtLayout.visibility == VISIBLE) {
            return
        }
        onDisplayFramePreview(true)
        val uri = Uri.fromFile(fileInternalManager.getFile(fileName = art.fileName))
        // The preview bitmap is set from whichever callback delivers one; a finished drawable that
        // is not a BitmapDrawable is ignored.
        detailArtLayout.showPreview(art, uri, object : OnLoaderPhoto {
            override fun onTargetBitmap(bitmap: Bitmap) {
                super.onTargetBitmap(bitmap)
                setPreviewBitmap(bitmap)
            }

            override fun onFinish(drawable: Drawable) {
                super.onFinish(drawable)
                if (drawable is BitmapDrawable) {
                    setPreviewBitmap(drawable.bitmap)
                }
            }
        })
    }

    /**
     * After the state is set, create-action states re-apply the reward-ad gate using the ads
     * LiveData's current value. A missing value counts as not ready.
     */
    private fun setButtonCreateState(state: ButtonCreatorArtState) {
        Logger.log("setButtonCreateState $state")
        viewbinding?.btnCreateArt?.setState(state)
        if (state.isCreateAction()) {
            val isRewardReady = getResultInitAds()?.value?.isRewardReady() ?: false
            updateRewardButtonState(isRewardReady)
        }
    }

    /**
     * Purchasers always get an enabled button. When reward handling is not needed, the button
     * keeps what setState gave it. Otherwise it is enabled and clickable only when a rewarded ad
     * is ready.
     */
    private fun updateRewardButtonState(isRewardReady: Boolean) {
        if (isPurchases) {
            enableButtonCreateArt()
            return  // do nothing
        }
        if (!isNeedHandleRewardAds()) {
            return // do nothing
        }
        viewbinding?.btnCreateArt?.apply {
            isEnabled = isRewardReady
            isClickable = isRewardReady
            setStateRewardAds(isRewardReady)
        }
    }

    /**
     * The 250 ms delay lets the tab switch start before the style bundle goes to the first child
     * implementing StyleListener. Any exception in this step is swallowed.
     */
    override fun changeCreateScreen(bundle: Bundle) {
        super.changeCreateScreen(bundle)
        viewbinding?.root?.postDelayed({
            try {
                viewbinding?.bottomAppBar?.clickNewTab()
                childFragmentManager.fragments.firstOrNull { it is StyleListener }?.let {
                    (it as StyleListener).onUpdateStyle(bundle)
                }
            } catch (e: Exception) {
                // ignore
            }
        }, 250)
    }

    /**
     * onSuccess runs 500 ms later, after the bottom bar switches to the new tab, so work that
     * needs the create page runs once it is selected.
     */
    override fun changeCreateScreenByBottomMenu(onSuccess: () -> Unit) {
        super.changeCreateScreenByBottomMenu(onSuccess)
        viewbinding?.run {
            root.postDelayed({
                bottomAppBar.clickNewTab()
                onSuccess.invoke()
            }, 500)
        }
    }

    /**
     * With any purchase the button becomes CREATE and enabled. With none it goes back to the
     * inherited state. The crown icon and banner container are hidden only when a purchase exists.
     */
    override fun hasPurchases(purchases: List<Purchase>) {
        super.hasPurchases(purchases)
        val has = purchases.isNotEmpty()
        setButtonCreateState(
            if (has) ButtonCreatorArtState.CREATE else state
        ) // update button state
        if (has) {
            enableButtonCreateArt()
        }
        viewbinding?.run {
            actionbar.imgCrown.visibility = if (has) GONE else VISIBLE
            getBannerAds()?.visibility = if (has) GONE else VISIBLE
        }
    }

    /**
     * Example: quota 0, a non-empty reward ad id and rewarded creation allowed gives true. A quota
     * of 2, or an empty id, gives false. Purchasers always get false.
     */
    override fun isNeedHandleRewardAds(): Boolean {
        if (isPurchases) {
            return false
        }
        val countQuota = FreeUsageUtils.getCurrentFreeUsage(pref)
        val isEnableRewardAds =
            AppSettings.adsConfigs(requireContext()).getAdsDefault().rewardAdsID.isNotEmpty() &&
                    AppSettings.canCreateArtByRewardedAds()
        return countQuota <= 0 && isEnableRewardAds
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The background is set at attach time, before any view exists.
        setBackgroundDrawableResource(R.drawable.bg_main_screen_bitmap, true)
    }

    /**
     * This fragment only forwards; if no child implements CreateArtListener, the click has no
     * effect.
     */
    override fun onCreateArt() {
        super.onCreateArt()
        childFragmentManager.fragments.firstOrNull { it is CreateArtListener }?.let {
            (it as CreateArtListener).onCreateArt()
        }
    }

    /**
     * The create result is recorded only on success, but the button is reset and the loader hidden
     * in both cases.
     */
    override fun onCreateArtSuccess(isSuccess: Boolean, art: AiArtPhoto) {
        super.onCreateArtSuccess(isSuccess, art)
        if (isSuccess) {
            onShowDetailArtResult(art)
            AppStateHolder.setCreateResult(true)
        }
        resetButtonCreateState()
        LoadingIndicator.hide()
    }

    /**
     * The NSFWException check lets the dialog treat blocked content apart from other errors.
     */
    override fun onError(message: String?, code: String?, error: Exception?) {
        super.onError(message, code, error)
        Logger.logError("MainFragment.onError: message: $message, code: $code")
        AppStateHolder.setCreateResult(false)
        serverResultDialog.show(context, error is NSFWException, message, code)
        resetButtonCreateState()
        LoadingIndicator.hide()
    }

    override fun onRefreshGallery() {
        super.onRefreshGallery()
        childFragmentManager.fragments.firstOrNull { it is GalleryListener }?.let {
            (it as GalleryListener).onRefreshGallery()
        }
    }

    /**
     * Null or empty JSON is ignored. Otherwise the parsed art is regenerated after switching to
     * the create tab. A null art still switches tabs but regenerates nothing.
     */
    override fun onRegenWithJson(json: String?) {
        super.onRegenWithJson(json)
        if (json.isNullOrEmpty()) {
            return
        }
        readAIArtPhoto(json) {
            changeCreateScreenByBottomMenu {
                it?.let { art -> detailArtLayoutBehavior.onRegenRequested(art) }
            }
        }
    }

    override fun onRequesting() {
        super.onRequesting()
        LoadingIndicator.show()
        setButtonCreateState(ButtonCreatorArtState.PROCESSING)
    }

    /**
     * The rating dialog check runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        showRatingDialogIfNeed(pref)
    }

    /**
     * The create button shows only on CREATE, and the gallery toolbar replaces the main one only
     * on GALLERY. The title maps FEED and CREATE to their strings, and any other tab to
     * your_gallery.
     */
    override fun onTabChanged(tab: TabScreen) {
        super.onTabChanged(tab)
        viewbinding?.btnCreateArt?.visibility = if (tab == TabScreen.CREATE) {
            VISIBLE
        } else {
            GONE
        }
        val isGallery = tab == TabScreen.GALLERY
        val isCreate = tab == TabScreen.CREATE
        val textTab = when (tab) {
            TabScreen.FEED -> R.string.feed
            TabScreen.CREATE -> R.string.create
            else -> R.string.your_gallery
        }
        viewbinding?.actionbar?.run {
            viewToolbarMain.visibility = if (isGallery) GONE else VISIBLE
            viewToolbarGallery.visibility = if (isGallery) VISIBLE else GONE
            imgDiscord.visibility = if (isCreate) VISIBLE else GONE
            imgGallery.visibility = if (isCreate) GONE else VISIBLE
            txtTabName.setText(textTab)
        }
    }

    /**
     * The page switches without animation. lastTabScreen and onSuccess change only when the page
     * differs, so choosing the current tab again runs no callback.
     */
    override fun onTopTabRequest(tab: TabScreen, onSuccess: () -> Unit) {
        super.onTopTabRequest(tab, onSuccess)
        viewbinding?.let {
            if (it.viewPagerContent?.currentItem != tab.position) {
                it.viewPagerContent?.setCurrentItem(tab.position, false)
                this.lastTabScreen = tab
                onSuccess.invoke()
            }
        }
    }

    override fun setupDataObserver() {
        super.setupDataObserver()
        // style id result from the art detail screen
        FragmentNavigator.getStringResult(this, "STRING_REQUEST_FRAGMENT_ART_DETAIL")?.observe(
            viewLifecycleOwner
        ) { styleId ->
            Logger.log("setupDataObserver styleId $styleId")
            changeCreateScreen(CreatorArtFragmentArgHelper.makeBundle(styleItemId = styleId ?: ""))
        }
        // With the panel open, back only closes it. Otherwise this callback disables itself so the
        // re-dispatched back press reaches the next handler instead of looping here, then
        // re-enables itself.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewbinding?.detailArtLayout?.visibility == VISIBLE) {
                    hideDetailArtLayoutIfNeed()
                } else {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        })
        // Regeneration results with a null art are dropped.
        regenArtObserver({ isSuccess, art ->
            if (art != null) {
                onCreateArtSuccess(isSuccess, art)
            }
        }, { error, message, code ->
            onError(message, code, error)
        })
        // Every ads state emission re-applies the reward gate to the button.
        getResultInitAds()?.observe(viewLifecycleOwner) {
            updateRewardButtonState(it.isRewardReady())
        }
        downloadArtObserver()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.run {
            actionbar.run {
                imgCrown.setOnClickListener {
                    DirectStoreUtils.startDirectStoreActivity(
                        it.context,
                        DirectStoreFrom.CROWN
                    )
                }
                imgSetting.setOnClickListener {
                    showInterstitialAds()
                    FragmentNavigator.navigate(this@MainFragment, R.id.action_main_fragment_to_settings_fragment)
                }
                imgDiscord.setOnClickListener {
                    context?.let {
                        DiscordTracking.onClickDiscordIcon()
                        showDialogDiscord(it)
                    }
                }
                imgGallery.setOnClickListener {
                    showInterstitialAds()
                    onTopTabRequest(TabScreen.GALLERY) {
                        onTabChanged(TabScreen.GALLERY)
                        hideDetailArtLayoutIfNeed()
                        onRefreshGallery()
                    }
                }
                imgBack.setOnClickListener {
                    showInterstitialAds()
                    onTopTabRequest(TabScreen.FEED) {
                        onTabChanged(TabScreen.FEED)
                    }
                }
            }
            // Applies the toolbar for the saved tab before the pager is set up.
            onTabChanged(this@MainFragment.lastTabScreen)
            viewPagerContent.run {
                adapter = MainAdapter(this@MainFragment)
                // Swiping is off, so pages change only through onTopTabRequest.
                isUserInputEnabled = false
                // A limit of one less than the tab count keeps every other page alive; with three
                // tabs the limit is 2.
                offscreenPageLimit = TabScreen.values().size - 1
            }
            bottomAppBar.run {
                // The bottom menu has no gallery entry, so a saved GALLERY tab shows FEED here.
                setBottomMenuTab(
                    if (this@MainFragment.lastTabScreen == TabScreen.CREATE) BottomMenuTab.NEW
                    else BottomMenuTab.FEED
                )
                setBottomMenuLayoutBehavior(object : BottomMenuLayoutBehavior {
                    override fun onTabSelected(tab: BottomMenuTab) {
                        super.onTabSelected(tab)
                        // This when must cover every BottomMenuTab value, so a new value needs a
                        // branch here.
                        val _tab = when (tab) {
                            BottomMenuTab.NEW -> TabScreen.CREATE
                            BottomMenuTab.FEED -> TabScreen.FEED
                        }
                        showInterstitialAds()
                        onTopTabRequest(_tab) {
                            onTabChanged(_tab)
                        }
                    }
                })
            }
            btnCreateArt.apply {
                // The button starts from the inherited state; purchase and reward updates adjust
                // it later.
                setState(this@MainFragment.state)
                setButtonCreatorArtListener(onStartCreatorArt)
            }
            detailArtLayout.setDetailArtLayoutBehavior(detailArtLayoutBehavior)
        }
    }

    /**
     * Always reports true.
     */
    override fun isAddQuotaEvent(): Boolean = true

    override fun getBannerAds(): FrameLayout? {
        return viewbinding?.adsContainer
    }

    /**
     * Returns the ads manager's load state, used for the reward gate.
     */
    private fun getResultInitAds(): LiveData<AdLoadState>? {
        return multiAdsManager.getAdsStateLiveData()
    }

    /**
     * Restores the button to the inherited state, which also re-applies the reward gate.
     */
    private fun resetButtonCreateState() {
        setButtonCreateState(this@MainFragment.state)
    }
}
