/*
 * Gates art creation and regeneration behind a purchase or a rewarded ad, and passes share,
 * download, delete and regenerate requests to a shared MainViewModel. Purchase status comes in
 * through hasPurchases, is stored in the view model, and is read back by isPurchases, state and
 * regenArtWithAds. Listener fields hold the caller's callback until a permission request, rewarded
 * ad or store screen returns. The observer methods use viewLifecycleOwner, so they must be called
 * once the view exists, and downloadArtObserver closes the loading dialog that downloadArt opens.
 */
package com.solrilin.aiart.ui.main

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.createGson
import co.solvaza.library.extension.showToast
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.MultiAdsManager
import com.android.billingclient.api.Purchase
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.AIArtApplication
import com.solrilin.aiart.R
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.styles.UCropHelper
import com.solrilin.aiart.ui.views.ButtonCreatorArtState
import com.solrilin.aiart.viewmodels.MainViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.solrilin.aiart.utils.FreeUsageUtils
import unnamed.AiArtPhoto
import unnamed.AppSettings
import unnamed.AppStateHolder
import unnamed.PermissionListener
import unnamed.RegenListener
import unnamed.ShareHelper

abstract class LoaderArtFragment<VB : ViewBinding>(clazz: Class<VB>) :
    MainLayoutFragment<VB>(clazz) {
    abstract override fun setupView(savedInstanceState: Bundle?)

    /**
     * Kept so the later permission result can reach the caller of onShareWithPermission; each call
     * replaces the previous listener.
     */
    private var permissionListener: PermissionListener? = null
    /**
     * Set by regenArtWithAds and read both by the reward callback and by the store result
     * launcher.
     */
    private var regenListener: RegenListener? = null

    private val mainViewModel: MainViewModel by viewModel()

    val pref: BaseSharePreference by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    val multiAdsManager: MultiAdsManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    val isPurchases: Boolean
        get() = mainViewModel.hasPurchases()

    /**
     * Example: no purchase and a free-usage count of 0 gives CREATE_AFTER_ADS, a count of 2 gives
     * CREATE, and a purchase gives CREATE whatever the count.
     */
    val state: ButtonCreatorArtState
        get() {
            /*
            Nếu người có Premium -> Không quảng cáo -> Luôn được tạo tranh
             */
            if (isPurchases) {
                return ButtonCreatorArtState.CREATE
            }

            /*
            Nếu không có Premium -> Được tạo tranh miễn phí
            Nếu hết lượt miễn phí -> Tạo tranh sau khi xem quảng cáo
             */
            if (FreeUsageUtils.getCurrentFreeUsage(pref) <= 0) {
                return ButtonCreatorArtState.CREATE_AFTER_ADS
            }
            return ButtonCreatorArtState.CREATE
        }

    override fun hasPurchases(list: List<Purchase>) {
        super.hasPurchases(list)
        // Any non-empty list marks premium and an empty list clears it, so isPurchases follows the
        // latest list.
        mainViewModel.markPurchases(list.isNotEmpty())
    }

    /**
     * download hoặc share art
     */
    fun onShareArt(appSharePackage: AppSharePackage, uri: Uri) {
        when (appSharePackage) {
            AppSharePackage.DOWNLOAD -> {
                downloadArt(uri)
            }

            else -> {
                val context = context ?: return
                // A non-null value in shareUriArt takes precedence, and the given uri is used only
                // when it is null.
                val shareUri = mainViewModel.shareUriArt.value ?: uri
                ShareHelper.shareWithPackage(context, shareUri, appSharePackage)
            }
        }
    }

    private fun downloadArt(artUri: Uri) {
        // The dialog stays open until downloadArtObserver receives a result, so that observer must
        // be registered for it to close.
        showDialogLoading()
        mainViewModel.downloadArt(artUri)
    }

    class AiArtPhotoTypeToken : TypeToken<AiArtPhoto>()
    /**
     * Null or empty JSON produces no callback, and parse or cast failures are caught, so onSuccess
     * runs only after a successful parse, with the result of toPhoto.
     */
    fun readAIArtPhoto(json: String?, onSuccess: (aiArt: AiArtPhoto?) -> Unit) {
        try {
            val gson = createGson()
            val s = json ?: ""
            if (s.isNotEmpty()) {
                val aiArtPhoto = gson.fromJson(s, AiArtPhotoTypeToken().type) as AiArtPhoto
                onSuccess(aiArtPhoto.toPhoto())
            }
        } catch (e: Exception) {
        }
    }

    fun onShareWithPermission(permissionListener: PermissionListener?) {
        this.permissionListener = permissionListener
        val context = context
        // Without a context the permission request is launched; with permission already granted
        // the listener gets true at once.
        if (context != null && UCropHelper.checkStoragePermission(context)) {
            this.permissionListener?.onShareConfirmed(true)
        } else {
            requestShareLauncher.launch(UCropHelper.permissions())
        }
    }

    /**
     * Registered when the fragment is constructed, as registerForActivityResult requires. The
     * result is true only when every requested permission is granted, and an empty result map also
     * gives true because all on an empty collection is true.
     */
    private val requestShareLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultsMap ->
            val grantResult = resultsMap.values.all { it }
            permissionListener?.onShareConfirmed(grantResult)
        }

    /**
     * Only RESULT_OK from the store screen confirms regeneration; any other result leaves
     * regenListener uncalled.
     */
    internal val resultDirectStoreCreateArt =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                regenListener?.onRegenConfirmed()
            }
        }

    fun deleteArt(aiArtPhoto: AiArtPhoto) {
        mainViewModel.delete(aiArtPhoto)
    }


    fun regenArt(art: AiArtPhoto) {
        val apiKey = pref.getData(SharedPreferenceKey.STRING_CURRENT_DEVICE_TOKEN, "")
        val quality = AppSettings.loadArtworkQuality()
        mainViewModel.regenArt(art, apiKey, quality)
    }

    fun regenArtObserver(
        result: (success: Boolean, artPhoto: AiArtPhoto?) -> Unit,
        error: (ex: Exception?, message: String?, code: String?) -> Unit
    ) {
        mainViewModel.regenArtResult.observe(viewLifecycleOwner) {
            // Success needs data present and no exception; otherwise error receives the exception,
            // message and code, any of which may be null.
            val success = it.data != null && it.exception == null
            val art = it.data
            if (success) {
                AppStateHolder.setRegenerated(true)
                result(true, art)
            } else {
                error(it.exception, it.message, it.errorCode)
            }
        }
    }

    fun regenArtWithAds(listener: RegenListener) {
        // Without an attached activity, returns before storing the listener, so nothing is
        // confirmed.
        val activity = activity ?: return
        this.regenListener = listener
        if (isPurchases) {
            this.regenListener?.onRegenConfirmed()
        } else {
            // The first callback opens the store screen, whose result returns through
            // resultDirectStoreCreateArt; the second confirms regeneration directly.
            showMultiAdsRewards(
                multiAdsManager,
                {
                    directStore(activity)
                },
                {
                    this.regenListener?.onRegenConfirmed()
                }
            )
        }
    }

    fun setPreviewBitmap(bitmap: Bitmap) {
        mainViewModel.shareArt(bitmap)
    }

    private fun directStore(
        activity: FragmentActivity,
    ) {
        val ma = AIArtApplication.getCurrentActivity()
        val condition = ma?.intent?.getStringExtra("KEY_DS_CONDITION")
        // If the current activity's intent carries this extra, no store screen opens and
        // regeneration stays unconfirmed.
        if (condition != null) return
        DirectStoreUtils.startDirectStoreActivity(
            activity,
            DirectStoreFrom.REWARDED_ADS,
            launcher = resultDirectStoreCreateArt
        )
    }

    fun downloadArtObserver() {
        mainViewModel.downloadArtResult.observe(viewLifecycleOwner) {
            // Closes the loading dialog on every result, including failure, but shows the toast
            // only for true.
            closeDialogLoading()
            val context = context ?: return@observe
            if (it == true) {
                context.showToast(context.getString(R.string.download_artwork_successfully))
            }
        }
    }
}
