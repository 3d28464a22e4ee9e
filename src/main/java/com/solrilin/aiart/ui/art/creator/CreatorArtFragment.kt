/*
 * Collects every input of an art request in CreatorArtViewModel. setupView wires the prompt, style
 * list, aspect buttons and image input, and each control writes its value to the view model as
 * soon as it changes. createArt starts the request, and its result comes back through genArtResult
 * in setupDataObserver. Paid features go through the direct store. Three result launchers,
 * registered as fields so they exist before the fragment starts, resume the blocked step on
 * RESULT_OK. pendingPremiumStyle carries the chosen style across that store visit.
 */
package com.solrilin.aiart.ui.art.creator

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.extension.hideKeyboard
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.MultiAdsManager
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentCreatorArtBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.main.PremiumStyleFragmentHelper
import com.solrilin.aiart.ui.styles.ListStyleManager
import com.solrilin.aiart.viewmodels.CreatorArtViewModel
import com.yalantis.ucrop.UCrop
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppSettings
import unnamed.CreateArtListener
import unnamed.CreationLimitChecker
import unnamed.FragmentNavigator
import unnamed.Logger
import unnamed.StyleListener
import unnamed.StyleSelectionListener

/**
 * The Create tab: prompt (typed, from history or an inspiration), style, aspect and an optional
 * input image with its strength. MainFragment's create button reaches it through
 * CreateArtListener.onCreateArt; the request, its result and errors go back to the parent.
 */
class CreatorArtFragment :
    InputImageFragment<FragmentCreatorArtBinding>(FragmentCreatorArtBinding::class.java),
    CreateArtListener, StyleListener, StyleSelectionListener, ImagePickerFlow {

    /**
     * Receives every value the controls below set; onCreateArt and createArt work from it.
     */
    private val creatorArtViewModel: CreatorArtViewModel by viewModel()
    private val pref: BaseSharePreference by inject(mode = LazyThreadSafetyMode.NONE)
    private val multiAdsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)
    private val listStyleManager: ListStyleManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * The combined list the style adapter shows, kept so onUpdateStyle resolves an id against the
     * same positions the recycler uses.
     */
    private var listArtStyles = arrayListOf<ArtistStylesItem>()
    /**
     * Set just before the store opens for a locked style and cleared on whatever result comes
     * back, so a later store result cannot apply an old choice.
     */
    private var pendingPremiumStyle: ArtistStylesItem? = null

    private val resultDirectStoreCreateArt =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a successful store visit restarts creation; a cancelled one leaves the request
            // unsent.
            if (it.resultCode == Activity.RESULT_OK) {
                createArt()
            }
        }

    private val resultDirectStorePremiumStyle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val style = pendingPremiumStyle
            // Cleared before the result is checked, so a cancelled visit also drops the pending
            // style.
            pendingPremiumStyle = null
            if (it.resultCode == Activity.RESULT_OK && style != null) {
                selectStyle(style)
            }
        }

    private val resultDirectStoreInputImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A successful purchase from the image-input entry goes straight on to the photo
                // picker.
                fetchPhoto(this)
            }
        }

    /**
     * Read from the view model on every access, so it reflects the latest markPurchases call.
     */
    private val isPurchases: Boolean
        get() = creatorArtViewModel.hasPurchases()

    override fun hasPurchases(list: List<Purchase>) {
        super.hasPurchases(list)
        // Any purchase counts as premium: a non-empty list sets the flag that isPurchases reads
        // and unlocks premium styles in the adapter.
        creatorArtViewModel.markPurchases(list.isNotEmpty())
        (viewbinding?.recyclerStyle?.adapter as? ArtStyleAdapter)?.updatePremium(list.isNotEmpty())
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val binding = viewbinding ?: return
        // Quality and device token are stored before the controls are set up; getRequestData needs
        // a quality.
        creatorArtViewModel.setArtworkQuality(AppSettings.loadArtworkQuality())
        creatorArtViewModel.setDeviceToken(
            pref.getData(SharedPreferenceKey.STRING_CURRENT_DEVICE_TOKEN, "")
        )
        setupPrompt(binding)
        // A style id in the arguments decides which style starts selected.
        setupStyles(binding, arguments?.getString(CreatorArtFragmentArg.STYLE_ITEM_ID))
        setupAspect(binding)
        setupImageInput(binding)
    }

    override fun setupDataObserver() {
        super.setupDataObserver()
        // A history never stored yet starts from the prompts of the arts already made.
        if (LastSectionCreateArtHelper.isEmptyHistoryPrompt(pref)) {
            creatorArtViewModel.listPrompt.observe(viewLifecycleOwner) {
                LastSectionCreateArtHelper.storeHistoryPrompt(pref, ArrayList(it))
            }
            creatorArtViewModel.fetchAllPrompt()
        }
        creatorArtViewModel.genArtResult.observe(viewLifecycleOwner) { result ->
            val listener = parentFragment as? CreateArtListener
            val art = result.data
            // Success needs both an art and no exception; anything else, including data that comes
            // with an exception, goes to onError. Without a CreateArtListener parent the result is
            // dropped.
            if (art != null && result.exception == null) {
                listener?.onCreateArtSuccess(true, art)
            } else {
                listener?.onError(result.message, result.errorCode, result.exception)
            }
        }
        creatorArtViewModel.imageInput.observe(viewLifecycleOwner) {
            showImageInput(it)
        }
        // An art picked for regeneration in the gallery's detail screen; taken once, so a new
        // view does not regenerate it again.
        val regenRequest =
            FragmentNavigator.getStringResult(this, "STRING_REQUEST_REGEN_ART_FROM_GALLERY")
        // A null or empty JSON is ignored, which includes the null written back after a request is
        // handled.
        regenRequest?.observe(viewLifecycleOwner) { json ->
            if (!json.isNullOrEmpty()) {
                (regenRequest as? MutableLiveData<String?>)?.value = null
                (parentFragment as? CreateArtListener)?.onRegenWithJson(json)
            }
        }
    }

    private fun setupPrompt(binding: FragmentCreatorArtBinding) {
        // LengthFilter cuts typed, pasted or set text at maxLength, so with a limit of 400 the
        // counter stops at 400/400.
        val maxLength = resources.getInteger(R.integer.maxLengthPrompt)
        binding.edtPrompt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Registered before the setText below, so the prompt from the arguments also reaches the
        // view model, the counter and the clear button.
        binding.edtPrompt.doAfterTextChanged { text ->
            val prompt = text?.toString().orEmpty()
            creatorArtViewModel.setPrompt(prompt)
            binding.txtLengthPrompt.text = "${prompt.length}/$maxLength"
            binding.imgClearText.isVisible = prompt.isNotEmpty()
        }
        binding.edtPrompt.setText(arguments?.getString(CreatorArtFragmentArg.PROMPT).orEmpty())
        binding.imgClearText.setOnClickListener {
            // Clearing through setText runs the text listener, which empties the view model prompt
            // and hides this button.
            binding.edtPrompt.setText("")
        }
        binding.txtEnter.setOnClickListener {
            binding.edtPrompt.hideKeyboard()
        }
        binding.imgMagicPen.setOnClickListener {
            // An empty inspiration list leaves the prompt unchanged.
            AppSettings.inspirationList().randomOrNull()?.let {
                binding.edtPrompt.setText(it)
            }
        }
        // A sheet restored after a configuration change gets the callbacks again, as they are
        // not saved with it.
        val setPromptCallbacks: PromptFragment.() -> Unit = {
            setOnItemSelected { binding.edtPrompt.setText(it) }
            setOnClearHistory { LastSectionCreateArtHelper.clearHistoryPrompt(pref) }
        }
        (childFragmentManager.findFragmentByTag(PromptFragmentHelper.TAG) as? PromptFragment)
            ?.setPromptCallbacks()
        binding.layoutHistoryPrompt.setOnClickListener {
            val history = ArrayList(LastSectionCreateArtHelper.listHistoryPrompt(pref))
            // If show returns null, no callbacks are set.
            PromptFragmentHelper.show(history, childFragmentManager)?.apply(setPromptCallbacks)
        }
    }

    /**
     * The user's own styles come first, then the app's styles.
     */
    private fun setupStyles(binding: FragmentCreatorArtBinding, styleId: String?) {
        // Positions from fetchArtistStylesItemNeeded index this combined list, so with 3 user
        // styles the first app style is at 3.
        listArtStyles = ArrayList(listStyleManager.getStyles().map { it.toArtistStylesItem() })
        listArtStyles.addAll(AppSettings.artistStyles(resources))
        val (position, style) =
            LastSectionCreateArtHelper.fetchArtistStylesItemNeeded(listArtStyles, styleId)
        // A null style leaves the view model's style as it was; a null position below skips the
        // scroll.
        style?.let { creatorArtViewModel.setArtStyles(it) }
        binding.recyclerStyle.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets the selected style and the purchase flag; hasPurchases updates the flag
        // later.
        binding.recyclerStyle.adapter = ArtStyleAdapter(listArtStyles, this, style, isPurchases)
        position?.let { binding.recyclerStyle.scrollToPosition(it) }
        binding.imgCustomStyle.setOnClickListener {
            showInterstitialAds()
            FragmentNavigator.navigate(this, R.id.action_create_art_fragment_to_list_style_fragment)
        }
    }

    private fun setupAspect(binding: FragmentCreatorArtBinding) {
        val ratio = binding.layoutRatioSelection
        mapOf(
            ratio.imgPortrait to Aspect.PORTRAIT,
            ratio.imgSquare to Aspect.SQUARE,
            ratio.imgLandscape to Aspect.LANDSCAPE
        ).forEach { (view, aspect) ->
            view.setOnClickListener { selectAspect(aspect) }
        }
        // Uses the last saved aspect, or PORTRAIT when none is saved; selectAspect writes it back
        // to preferences.
        selectAspect(LastSectionCreateArtHelper.lastAspect(pref) ?: Aspect.PORTRAIT)
    }

    private fun selectAspect(aspect: Aspect) {
        creatorArtViewModel.setAspect(aspect)
        LastSectionCreateArtHelper.saveAspect(pref, aspect)
        viewbinding?.layoutRatioSelection?.run {
            imgPortrait.isSelected = aspect == Aspect.PORTRAIT
            imgSquare.isSelected = aspect == Aspect.SQUARE
            imgLandscape.isSelected = aspect == Aspect.LANDSCAPE
            // Example: SQUARE keeps imgSquare at alpha 1 and dims portrait and landscape to 0.4.
            listOf(imgPortrait, imgSquare, imgLandscape).forEach {
                it.alpha = if (it.isSelected) 1f else 0.4f
            }
        }
    }

    private fun setupImageInput(binding: FragmentCreatorArtBinding) {
        binding.inputImageLayout.setOnClickListener {
            // Without a purchase the tap opens the store instead, and resultDirectStoreInputImage
            // opens the picker after a successful buy.
            if (isPurchases) {
                fetchPhoto(this)
            } else {
                DirectStoreUtils.startDirectStoreActivity(
                    it.context,
                    DirectStoreFrom.INPUT_IMAGE,
                    launcher = resultDirectStoreInputImage
                )
            }
        }
        binding.imgClearImage.setOnClickListener {
            creatorArtViewModel.clearImageInput()
        }
        binding.slider.addOnChangeListener { _, value, _ ->
            creatorArtViewModel.setStrength(value)
        }
        // The change listener fires only on later moves, so the slider's starting value is pushed
        // here.
        creatorArtViewModel.setStrength(binding.slider.value)
        // The view model outlives the view, so an image chosen before the view was rebuilt is
        // shown again.
        showImageInput(creatorArtViewModel.imageInput.value)
    }

    private fun showImageInput(uri: Uri?) {
        val binding = viewbinding ?: return
        // A null uri shows the placeholder text and hides the preview, clear button and slider; a
        // uri does the reverse and loads the preview.
        binding.imgImageInputReview.isVisible = uri != null
        binding.imgClearImage.isVisible = uri != null
        binding.slider.isVisible = uri != null
        binding.txtImageInput.isVisible = uri == null
        uri?.let { GlideHelper.loadImage(binding.imgImageInputReview, it) }
    }

    private fun selectStyle(style: ArtistStylesItem) {
        // Updates both the request's style and the adapter's highlighted item.
        creatorArtViewModel.setArtStyles(style)
        (viewbinding?.recyclerStyle?.adapter as? ArtStyleAdapter)?.updateArtistStyle(style)
    }

    private fun openPremiumStyleStore(style: ArtistStylesItem) {
        // When the fragment has no context, no style is stored and no store opens.
        val context = context ?: return
        pendingPremiumStyle = style
        DirectStoreUtils.startDirectStoreActivity(
            context,
            DirectStoreFrom.PREMIUM_STYLE,
            launcher = resultDirectStorePremiumStyle,
            screenConfig = Bundle().apply { putString("PREMIUM_STYLE_NAME", style.name) }
        )
    }

    // region StyleSelectionListener
    override fun onItemSelected(style: ArtistStylesItem, isChecked: Boolean) {
        // isChecked: the style is locked for this user
        if (!isChecked) {
            // An unlocked style goes straight to the request, without touching the adapter.
            creatorArtViewModel.setArtStyles(style)
            return
        }
        // With the confirm setting on, the store opens only from the sheet's view-all-benefits
        // action; if show returns null, neither the sheet nor the store appears.
        if (AppSettings.isShowPremiumStyleConfirm()) {
            PremiumStyleFragmentHelper.show(childFragmentManager)?.setViewAllBenefitListener {
                openPremiumStyleStore(style)
            }
        } else {
            openPremiumStyleStore(style)
        }
    }
    // endregion

    // region StyleListener
    override fun onUpdateStyle(bundle: Bundle) {
        // Uses the same id lookup as setupStyles, against listArtStyles.
        val styleId = bundle.getString(CreatorArtFragmentArg.STYLE_ITEM_ID)
        val (position, style) =
            LastSectionCreateArtHelper.fetchArtistStylesItemNeeded(listArtStyles, styleId)
        // A style locked for this user goes the way a tap on it goes.
        style?.let { if (it.isPremium && !isPurchases) onItemSelected(it, true) else selectStyle(it) }
        position?.let { viewbinding?.recyclerStyle?.scrollToPosition(it) }
        // A prompt in the bundle replaces the typed one, and the text listener passes it on.
        bundle.getString(CreatorArtFragmentArg.PROMPT)?.let { viewbinding?.edtPrompt?.setText(it) }
    }
    // endregion

    // region CreateArtListener
    /**
     * Nothing is sent without a prompt, a style and a quality (CreatorArtViewModel.getRequestData).
     * Otherwise: the limit dialog while an art is still being made; premium users create, others
     * use a free creation, then a rewarded ad, then the store.
     */
    override fun onCreateArt() {
        creatorArtViewModel.getRequestData { _, _, _, _ ->
            if (CreationLimitChecker.isLimitReached()) {
                // The limit dialog takes the place of the request; nothing else in this callback
                // runs.
                showCreationLimitDialog()
                return@getRequestData
            }
            genArtTemplate(pref, isPurchases, { createArt() }) {
                showMultiAdsRewards(
                    multiAdsManager,
                    {
                        // Without an activity the store does not open and nothing is created.
                        val activity = activity ?: return@showMultiAdsRewards
                        DirectStoreUtils.startDirectStoreActivity(
                            activity,
                            DirectStoreFrom.REWARDED_ADS,
                            launcher = resultDirectStoreCreateArt
                        )
                    },
                    { createArt() }
                )
            }
        }
    }
    // endregion

    private fun createArt() {
        // The prompt is read from the field, not the view model; an empty one is kept out of the
        // history.
        val prompt = viewbinding?.edtPrompt?.text?.toString().orEmpty()
        if (prompt.isNotEmpty()) {
            LastSectionCreateArtHelper.addPrompt(pref, prompt)
        }
        (parentFragment as? CreateArtListener)?.onRequesting()
        // The parent is told a request is under way before genArtV5 starts it.
        creatorArtViewModel.genArtV5()
    }

    // region ImagePickerFlow
    override fun onPickPhoto(uri: Uri?, pickPhotoFrom: PickPhotoFrom) {
        // A null uri ends the flow without logging.
        uri ?: return
        // The uri must decode as a bitmap. A null stream, undecodable data or any exception goes
        // to onFailed, and the previous input stays.
        val bitmap = try {
            requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return onFailed("onPickPhoto can't read $uri")
        // The same decoded bitmap is given to all three aspect variants.
        creatorArtViewModel.setImageInput(uri)
        creatorArtViewModel.setImageInputPortrait(bitmap)
        creatorArtViewModel.setImageInputSquare(bitmap)
        creatorArtViewModel.setImageInputLandscape(bitmap)
    }

    /**
     * Larger crops are scaled down to fit within 1024 by 1024 pixels.
     */
    override fun configUCrop(uCrop: UCrop): UCrop = uCrop.withMaxResultSize(1024, 1024)

    override fun onFailed(text: String) {
        // Failures are only logged; the user gets no message from here.
        Logger.log("CreatorArtFragment $text")
    }
    // endregion
}
