/*
 * Shows one generated artwork page: it binds the picture, prompt, name row and status overlay
 * first from the fragment arguments and then again from the photo that the view model fetches by
 * result id. Download and share both render an off-screen, aspect-specific template layout into a
 * bitmap and pass it to the view model, whose LiveData results open the save or share bottom
 * sheets. When storage permission is missing, the uri and prompt are parked in the view model and
 * picked up again in the permission launcher's callback. The action bar and bottom buttons belong
 * to the parent fragment and are reached through ArtViewCallback, and setupView runs again on
 * every resume.
 */
package com.solrilin.aiart.ui.art.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.transition.TransitionInflater
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.ext.OnLoaderPhoto
import co.solvaza.library.extension.toJsonSafe
import co.solvaza.library.managers.BaseSharePreference
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentDetailArtBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.AspectHelper
import com.solrilin.aiart.models.DetailArtData
import com.solrilin.aiart.ui.dialogs.ArtNameDialogFragment
import com.solrilin.aiart.ui.dialogs.CommondDialogFragment
import com.solrilin.aiart.ui.dialogs.CommondDialogFragmentBehavior
import com.solrilin.aiart.ui.styles.UCropHelper
import com.solrilin.aiart.ui.views.SaveArtBottomSheetDialog
import com.solrilin.aiart.ui.views.SaveArtBottomSheetDialogListener
import com.solrilin.aiart.ui.views.ShareArtBottomSheetDialog
import com.solrilin.aiart.ui.views.ShareArtBottomSheetDialogListener
import com.solrilin.aiart.utils.BitmapHelper
import com.solrilin.aiart.utils.Constants
import com.solrilin.aiart.ui.views.Selection
import com.solrilin.aiart.viewmodels.DetailArtViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AiArtPhoto
import com.solrilin.aiart.events.DetailArtTracking
import unnamed.ArtViewCallback
import unnamed.FileInternalManager
import unnamed.copyToClipboard
import unnamed.CreationLimitChecker
import unnamed.FragmentNavigator
import unnamed.Logger
import unnamed.PromptDialogListener
import unnamed.ShareHelper

class DetailArtFragment : DetailArtFragmentBase<FragmentDetailArtBinding>(FragmentDetailArtBinding::class.java) {

    private val pref: BaseSharePreference by inject()
    private val fileInternalManager: FileInternalManager by inject()
    private val detailArtViewModel: DetailArtViewModel by viewModel()
    /**
     * Latest photo delivered by the getArtPhotoDetail observer; it stays null until that fetch
     * answers, and for good when the arguments carry no result id. Rename, delete, regenerate, the
     * template caption and the status chosen in setupView all read it.
     */
    private var lastArtDetail: AiArtPhoto? = null

    /**
     * Both sheets are kept so that a second frame result arriving while a sheet is still showing
     * does not open another one on top.
     */
    private var saveArtDialog: Dialog? = null
    private var shareArtDialog: Dialog? = null

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. The callback resumes the share flow that onShare parked with
     * setSharedUri.
     */
    private val requestShareLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.values.all { it }
            if (granted) {
                // A null pair means nothing was parked, so nothing happens; otherwise the pair's
                // first value is the image uri and its second value is the prompt used for the
                // caption.
                detailArtViewModel.getShare()?.let { data ->
                    val uri = data.first
                    showDialogLoading()
                    createTemplateSafe(data.first, data.second) { bitmap ->
                        detailArtViewModel.loadFrameShare(bitmap, uri)
                    }
                }
            }
        }

    private val requestDownload =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.values.all { it }
            if (granted) {
                // Unlike the share pair, this pair's uri may be null, and in that case the
                // download is silently skipped.
                detailArtViewModel.getDownloadWithTemplate()?.let { data ->
                    data.first?.let { uri ->
                        showDialogLoading()
                        createTemplateSafe(uri, data.second) { bitmap ->
                            detailArtViewModel.loadFrameDownload(bitmap, uri)
                        }
                    }
                }
            }
        }

    /**
     * The view model only learns whether any purchase exists, not which one.
     */
    override fun hasPurchases(list: List<Purchase>) {
        super.hasPurchases(list)
        detailArtViewModel.markPurchases(list.isNotEmpty())
    }

    override fun setupDataObserver() {
        super.setupDataObserver()
        // The emitted value is used as the result id for a fresh fetch, so a rename shows up
        // through the getArtPhotoDetail observer, which rebinds the whole page.
        detailArtViewModel.getUpdatePhotoNameResult().observe(viewLifecycleOwner) { name ->
            detailArtViewModel.fetchPhoto(resultId = name)
        }

        // Only the toggle icon and the prompt label's opacity change here (1 when shown, 0.3 when
        // hidden); the flag is also read later when a template caption is built.
        detailArtViewModel.getShowPrompt().observe(viewLifecycleOwner) { isShow ->
            val resId = if (isShow) {
                R.drawable.ic_toggle_on
            } else {
                R.drawable.ic_toggle_off
            }
            view!!.findViewById<AppCompatImageView>(R.id.toggle).setImageResource(resId)
            view!!.findViewById<TextView>(R.id.txtPrompt).alpha = if (isShow) 1f else 0.3f
        }

        // The emitted value is ignored: any delete result closes the loading dialog and leaves
        // this page.
        detailArtViewModel.getDeletePhotoResult().observe(viewLifecycleOwner) { _ ->
            closeDialogLoading()
            FragmentNavigator.back(this)
        }


        // Each fetched photo rebinds the page as a gallery page whatever the arguments said, so
        // the name row appears and the second bottom button regenerates instead of trying the
        // style.
        detailArtViewModel.getArtPhotoDetail().observe(viewLifecycleOwner) { artPhoto ->
            lastArtDetail = artPhoto

            val status = artPhoto.artStatus()
            val uri = artPhoto.toDetailArtData(fileInternalManager).uri
            bindContentView(
                uri = uri,
                prompt = artPhoto.prompt,
                from = FROM.GALLERY,
                resultId = artPhoto.resultId,
                status = status,
                styleId = artPhoto.styleId
            )
        }

        // The loading dialog closes on both outcomes; a toast appears only on success.
        detailArtViewModel.getDownloadOriginResult().observe(viewLifecycleOwner) { result ->
            closeDialogLoading()
            context?.let { ctx ->
                if (result) ctx.showToast(
                    ctx.getString(R.string.download_artwork_successfully)
                )
            }
        }

        detailArtViewModel.getDownloadWithTemplateResult().observe(viewLifecycleOwner) { result ->
            closeDialogLoading()
            context?.let { ctx ->
                if (result) ctx.showToast(
                    ctx.getString(R.string.download_artwork_successfully)
                )
            }
        }


        // A null uri only closes the loading dialog.
        detailArtViewModel.getShareResult().observe(viewLifecycleOwner) { uri ->
            closeDialogLoading()
            uri?.let {
                ShareHelper.saveImage(requireContext(), it)
            }
        }

        // The result pairs the framed template uri with the original uri; without a frame no sheet
        // opens, and an open sheet is not replaced.
        detailArtViewModel.getLoadFrameDownloadResult().observe(viewLifecycleOwner) { result ->
            closeDialogLoading()
            val frameUri = result.first
            val originUri = result.second

            frameUri ?: return@observe
            if (saveArtDialog?.isShowing == true) return@observe

            context?.let { ctx ->
                saveArtDialog = SaveArtBottomSheetDialog.create(
                    context = ctx,
                    uriFrame = frameUri,
                    uriOrigin = originUri,
                    listener = object : SaveArtBottomSheetDialogListener {
                        override fun onSave(
                            selection: Selection,
                            uriFrame: Uri,
                            uriOrigin: Uri
                        ) {
                            super.onSave(selection, uriFrame, uriOrigin)
                            DetailArtTracking.onSave()
                            // Saving either the framed template or the original image goes through
                            // the same loading-dialog and view-model path; any other selection
                            // does nothing.
                            when (selection) {
                                Selection.FRAME -> downloadTemplate(uriFrame)

                                Selection.ORIGIN -> downloadOrigin(uriOrigin)
                                else -> {}
                            }
                        }
                    }
                )
                saveArtDialog?.show()
            }
        }
        detailArtViewModel.getLoadFrameShareResult().observe(viewLifecycleOwner) { result ->
            closeDialogLoading()
            val frameUri = result.first
            val originUri = result.second

            frameUri ?: return@observe
            if (shareArtDialog?.isShowing == true) return@observe

            context?.let { ctx ->
                shareArtDialog = ShareArtBottomSheetDialog.create(
                    context = ctx,
                    uriFrame = frameUri,
                    uriOrigin = originUri,
                    listener = object : ShareArtBottomSheetDialogListener {
                        override fun onShare(
                            selection: Selection,
                            appSharePackage: AppSharePackage,
                            uriFrame: Uri,
                            uriOrigin: Uri
                        ) {
                            super.onShare(selection, appSharePackage, uriFrame, uriOrigin)
                            // Inside the share sheet, the DOWNLOAD entry saves the chosen image
                            // instead of handing it to another app.
                            when (selection) {
                                Selection.FRAME -> {
                                    when (appSharePackage) {
                                        AppSharePackage.DOWNLOAD -> {
                                            downloadTemplate(uriFrame)
                                        }

                                        else -> {
                                            ShareHelper.shareWithPackage(
                                                ctx,
                                                uriFrame,
                                                appSharePackage
                                            )
                                        }
                                    }
                                }

                                Selection.ORIGIN -> {
                                    when (appSharePackage) {
                                        AppSharePackage.DOWNLOAD -> {
                                            downloadOrigin(uriOrigin)
                                        }

                                        else -> shareOrigin(
                                            ctx,
                                            uriOrigin,
                                            appSharePackage
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                )
                shareArtDialog?.show()
            }
        }
    }

    /**
     * Inflates the aspect's template detached from any parent, loads a blurred copy of the image
     * as background, a blurred overlay drawable, a rounded sharp copy and a caption. It then
     * attaches the view to templateView at a fixed pixel size, waits so the asynchronous Glide
     * loads and layout can finish, draws it to a bitmap and clears the container again.
     */
    @SuppressLint("InflateParams")
    private fun createTemplate(
        uri: Uri,
        prompt: String,
        onFailed: () -> Unit,
        onLoader: (bitmap: Bitmap) -> Unit
    ) {
        val view = LayoutInflater.from(context)
            .inflate(layoutTemplate(), null)?.apply {
                findViewById<ImageView>(R.id.imgPhotoTemplateBlur)?.also { img ->
                    GlideHelper.loadImage(
                        view = img,
                        source = uri,
                        centerCrop = false,
                        blur = true,
                        allDisSkipLocal = true
                    )
                }

                findViewById<ImageView>(R.id.viewBlur)?.also {
                    GlideHelper.setImageResourceBlur(
                        it,
                        R.drawable.bg_opacity_template
                    )
                }

                findViewById<ImageView>(R.id.imgPhotoContent)?.also {
                    GlideHelper.loadImage(
                        view = it,
                        source = uri,
                        centerCrop = true,
                        blur = false,
                        allDisSkipLocal = true,
                        corner = it.context.resources.getDimensionPixelOffset(R.dimen.space4)
                    )
                }

                // The caption follows the prompt toggle, with an unset toggle counting as on.
                // Example: toggle off and an empty name gives the dream_art string; toggle off and
                // the name "Sunset" gives "Sunset".
                findViewById<TextView>(R.id.txtPromptContent)?.also { txtPrompt ->
                    val isShowPrompt = detailArtViewModel.getShowPrompt().value ?: true
                    val artName = lastArtDetail?.name ?: ""
                    txtPrompt.text = when {
                        isShowPrompt -> prompt
                        artName.isNotEmpty() -> artName
                        else -> txtPrompt.context.getString(R.string.dream_art)
                    }
                }

            }

        // onFailed lets callers close the loading dialog that they opened before calling.
        if (view == null) onFailed()
        else {
            viewbinding?.templateView?.also { templateView ->
                templateView.removeAllViews()
                // The size comes from viewTemplateSize, so the bitmap has fixed dimensions
                // whatever the screen, for example 1170 by 2082 for portrait.
                viewTemplateSize().also {
                    templateView.addView(view, it.width, it.height)
                }
                // The delay gives the image loads time to land before drawing; removing the views
                // afterwards leaves the container empty for the next render.
                templateView.postDelayed({
                    // A null bitmap from drawToBitmap is reported as a failure.
                    BitmapHelper.drawToBitmap(view)?.also(onLoader) ?: onFailed.invoke()
                    templateView.removeAllViews()
                }, Constants.LONG_DURATION_DRAW_TEMPLATE)
            }
        }

    }

    /**
     * Catches only exceptions thrown while the template is built and attached; the delayed drawing
     * runs later, outside this try block. Both failure paths close the loading dialog.
     */
    private fun createTemplateSafe(uri: Uri, prompt: String, onLoader: (bitmap: Bitmap) -> Unit) {
        try {
            createTemplate(
                uri = uri,
                prompt = prompt,
                onFailed = { closeDialogLoading() },
                onLoader = onLoader
            )
        } catch (e: Exception) {
            closeDialogLoading()
        }
    }

    /**
     * The loading dialog shown here is closed by the getDownloadOriginResult observer.
     */
    private fun downloadOrigin(uri: Uri) {
        showDialogLoading()
        detailArtViewModel.downloadOrigin(uri)
    }

    /**
     * The loading dialog shown here is closed by the getDownloadWithTemplateResult observer.
     */
    private fun downloadTemplate(uri: Uri) {
        showDialogLoading()
        detailArtViewModel.downloadTemplate(uri)
    }

    /**
     * Takes the full display width from the system resources, subtracts two space24 margins and
     * scales it by the aspect. Example: a 1080 px screen with 72 px margins gives 936, so square
     * is 936, portrait 1404 and landscape about 624.
     */
    private fun heightViewContentArtDetail(): Float {
        val width = Resources.getSystem().displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.space24) * 2
        return when (AspectHelper.fromString(arguments?.getString(ARG_ASPECT))) {
            Aspect.SQUARE -> width.toFloat()
            Aspect.PORTRAIT -> width * 1.5f
            Aspect.LANDSCAPE -> width * 0.66666666666666666666666666666667f
        }
    }

    /**
     * The aspect string in the arguments chooses which template layout createTemplate renders;
     * portrait uses the plain template layout.
     */
    private fun layoutTemplate(): Int {
        return when (AspectHelper.fromString(arguments?.getString(ARG_ASPECT))) {
            Aspect.SQUARE -> R.layout.fragment_detail_art_square
            Aspect.PORTRAIT -> R.layout.fragment_detail_art_template
            Aspect.LANDSCAPE -> R.layout.fragment_detail_art_landscape
        }
    }

    /**
     * Runs from setupView on every resume, from each fetched photo and from onReloadIfNeed. Every
     * click listener and text is therefore set again on each call, and the expand state of the
     * prompt is reset.
     */
    @SuppressLint("SetTextI18n")
    private fun bindContentView(
        uri: Uri,
        prompt: String,
        from: FROM,
        resultId: String,
        status: ArtStatus,
        styleId: String
    ) {
        // Without a binding there is no view to fill, so nothing is bound.
        viewbinding ?: return

        // The action bar's first callback opens download; the second deletes, but only when there
        // is a result id and a fetched photo whose status is not LOADING.
        interaction()?.also { viewBinder ->
            viewBinder.setActionbarViewListener({
                showDialogDownloadOption(uri, prompt)
            }, {
                if (resultId.isEmpty()) return@setActionbarViewListener

                val artDetail = lastArtDetail ?: return@setActionbarViewListener

                if (artDetail.artStatus() == ArtStatus.LOADING) return@setActionbarViewListener

                onDelete(artDetail)
            })


            viewBinder.setActionBottomViewListener({
                onShare(uri, prompt)
            }, {
                // An artwork page sends its style id back under the detail request key and closes.
                if (from == FROM.ARTWORK) {
                    DetailArtTracking.onTryStyle(styleId)
                    FragmentNavigator.sendRequest(
                        this@DetailArtFragment,
                        styleId,
                        "STRING_REQUEST_FRAGMENT_ART_DETAIL"
                    )
                    FragmentNavigator.back(this@DetailArtFragment)
                }

                // A gallery page with a result id regenerates from the fetched photo, unless the
                // creation limit is reached, in which case only the limit dialog shows. If the
                // photo has not been fetched yet, the tap does nothing.
                if (from == FROM.GALLERY && resultId.isNotEmpty()) {
                    if (CreationLimitChecker.isLimitReached()) {
                        showCreationLimitDialog()
                        return@setActionBottomViewListener
                    } else {
                        Logger.log("createArtAgain $resultId ${lastArtDetail?.resultId}")
                        lastArtDetail?.also {
                            FragmentNavigator.sendRequest(
                                this@DetailArtFragment,
                                it.toJsonSafe(),
                                "STRING_REQUEST_REGEN_ART_FROM_GALLERY"
                            )
                            FragmentNavigator.back(this@DetailArtFragment)
                        }
                    }
                }
            })
        }


        // Only finished art loads the image and decodes a full bitmap for the view model's origin
        // bitmap; other statuses get the overlay from viewWithStatus.
        if (status == ArtStatus.DONE) {
            viewbinding?.also { viewbinding ->
                val aspect = AspectHelper.fromString(arguments?.getString(ARG_ASPECT))
                viewbinding.imgPhoto.also { imageView ->
                    GlideHelper.loadImage(
                        view = imageView,
                        source = uri,
                        centerCrop = true,
                        blur = false,
                        allDisSkipLocal = true,
                        corner = imageView.context.resources.getDimensionPixelOffset(R.dimen.space12),
                        targetSize = AspectHelper.thumbSize(aspect)
                    )
                }

                GlideHelper.loadBitmap(
                    context = requireContext(),
                    uri = uri,
                    onLoader = object : OnLoaderPhoto {
                        override fun onTargetBitmap(bitmap: Bitmap) {
                            detailArtViewModel.setOriginBitmap(bitmap)
                        }

                    }
                )
            }
        }


        viewbinding?.also {
            it.btnCopy.setOnClickListener { view ->
                view.context.copyToClipboard(
                    text = prompt,
                    message = view.context.getString(R.string.your_prompt_copied)
                )
            }
            // Opening full screen is allowed only for finished art, because the status here is the
            // one captured at bind time.
            it.imgPhoto.setOnClickListener { _ ->
                if (status != ArtStatus.DONE) return@setOnClickListener

                ArtDetailActivity.start(requireContext(), uri)

            }

            // The full prompt is set first, and setStateExpandText may replace it with a shortened
            // text; its flag decides whether the more button shows at all.
            it.txtPrompt.text = prompt
            setStateExpandText(prompt) { isEqual, newString ->
                it.btnMore.visibility = if (isEqual) View.VISIBLE else View.GONE
                it.btnMore.rotation = 270f
                it.txtPrompt.text = newString
            }
            // The button's rotation doubles as the expand state: at 270 a click shows
            // shortText(prompt, false) and turns it to 90; at any other angle it shows
            // shortText(prompt, true) and turns it back to 270.
            it.btnMore.setOnClickListener { _ ->
                if (it.btnMore.rotation.toInt() == 270) {
                    it.txtPrompt.text = shortText(prompt, false)
                    it.btnMore.rotation = 90f
                } else {
                    it.txtPrompt.text = shortText(prompt, true)
                    it.btnMore.rotation = 270f
                }
            }

            // The view model flips the prompt flag; the getShowPrompt observer then redraws the
            // icon and label.
            it.toggle.setOnClickListener {
                detailArtViewModel.toggle()
            }

            // Gives the content area a height that matches the art's aspect ratio, computed in
            // pixels from the screen width.
            it.contentViewDetailArt.also { view ->
                val params = view.layoutParams as LinearLayoutCompat.LayoutParams
                params.height = heightViewContentArtDetail().toInt()
                view.layoutParams = params
            }

            // Only gallery pages have a stored photo to name.
            it.layoutArtName.visibility = when (from) {
                FROM.GALLERY -> View.VISIBLE
                else -> View.GONE
            }

            // The name is read when binding, so it fills the label and the dialog's starting text;
            // confirming renames whichever photo lastArtDetail holds at that moment.
            val artName = lastArtDetail?.name ?: ""
            it.txtArtName.text =
                if (artName.isEmpty()) it.txtArtName.context.getString(R.string.artwork_name) else artName
            it.layoutArtName.setOnClickListener {
                ArtNameDialogFragment.showDialog(
                    fragmentManager = childFragmentManager,
                    prompt = artName,
                    listener = object : PromptDialogListener {
                        override fun onConfirm(name: String) {
                            lastArtDetail?.also { photo ->
                                detailArtViewModel.updateName(photo, name)
                            }
                        }

                    }
                )
            }
        }

        // The status overlay is applied last so that it covers the freshly bound content.
        viewWithStatus(status)
    }

    /**
     * Every aspect renders 1170 px wide; only the height changes (1512 square, 2082 portrait, 1140
     * landscape).
     */
    private fun viewTemplateSize(): Size {
        return when (AspectHelper.fromString(arguments?.getString(ARG_ASPECT))) {
            Aspect.SQUARE -> Size(1170, 1512)
            Aspect.PORTRAIT -> Size(1170, 2082)
            Aspect.LANDSCAPE -> Size(1170, 1140)
        }
    }

    /**
     * With storage permission the template renders at once; without it, the uri and prompt are
     * parked and requestShareLauncher resumes the flow after the grant.
     */
    private fun onShare(d: Uri, s: String) {
        DetailArtTracking.onShare()
        if (context?.let { UCropHelper.checkStoragePermission(it) } == true) {
            showDialogLoading()
            createTemplateSafe(
                uri = d,
                prompt = s,
                onLoader = { bitmap -> detailArtViewModel.loadFrameShare(bitmap, d) }
            )
        } else {
            detailArtViewModel.setSharedUri(d, s)
            requestShareLauncher.launch(UCropHelper.permissions())
        }
    }

    /**
     * Asks for confirmation first. The tag lookup keeps a second tap from stacking another dialog,
     * and only confirming shows loading and deletes; the delete observer then leaves the page.
     */
    private fun onDelete(b: AiArtPhoto) {
        val title = getString(R.string.delete_artwork_title)
        val des = getString(R.string.delete_artwork_description)
        val fragment = CommondDialogFragment.newInstance(
            title = title,
            description = des
        )

        val dialog = childFragmentManager.findFragmentByTag("CommondDialogFragment")
        if (dialog != null) return

        fragment.setBehavior(object : CommondDialogFragmentBehavior {
            override fun onConfirm() {
                DetailArtTracking.onDelete()
                showDialogLoading()
                detailArtViewModel.delete(b)
            }
        })

        fragment.show(childFragmentManager, "CommondDialogFragment")

    }

    /**
     * How the page was opened: it decides the name row's visibility and what the second bottom
     * button does.
     */
    enum class FROM {
        GALLERY, ARTWORK
    }


    /**
     * Same permission split as onShare, but the parked pair goes to setDownloadTemplateUri and is
     * resumed by requestDownload.
     */
    private fun showDialogDownloadOption(d: Uri, s: String) {
        if (context?.let { UCropHelper.checkStoragePermission(it) } == true) {
            showDialogLoading()
            createTemplateSafe(
                uri = d,
                prompt = s,
                onLoader = { bitmap -> detailArtViewModel.loadFrameDownload(bitmap, d) }
            )
        } else {
            detailArtViewModel.setDownloadTemplateUri(d, s)
            requestDownload.launch(UCropHelper.permissions())
        }
    }

    /**
     * The view model's original uri wins when it has one; otherwise the sheet's uri is shared.
     */
    private fun shareOrigin(context: Context, uri: Uri, asp: AppSharePackage) {
        val originUri = detailArtViewModel.getOriginalUri().value ?: uri
        ShareHelper.shareWithPackage(context, originUri, asp)
    }

    /**
     * Each handled status replaces the overlay container's content and tells the parent which
     * state the art is in; any other status leaves the overlay as it was.
     */
    private fun viewWithStatus(status: ArtStatus) {
        viewbinding?.also { viewBinding ->
            when (status) {
                ArtStatus.LOADING -> {
                    interaction()?.onViewArtLoader()
                    // Reuses the loading dialog's layout as an in-page panel, restyled with a dark
                    // rounded background and the processing text.
                    val progressView = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_dialog_loading, null)
                        ?.apply {
                            setBackgroundResource(R.drawable.bg_dark_grey_radius_12)
                            findViewById<TextView>(R.id.txtLabel)?.also { txtLabel ->
                                txtLabel.isAllCaps = false
                                txtLabel.text = getString(R.string.processing)
                            }
                        }
                    viewBinding.frameLayoutResult.visibility = View.VISIBLE
                    viewBinding.frameLayoutResult.removeAllViews()
                    viewBinding.frameLayoutResult.addView(progressView)
                }

                ArtStatus.ERROR -> {
                    interaction()?.onViewArtError()
                    val errorView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_art_detail_error, null)
                        ?.apply {
                            findViewById<TextView>(R.id.btnDelete)?.also { btnDelete ->
                                btnDelete.setOnClickListener {
                                    // Delete from the error panel works only once the photo has
                                    // been fetched.
                                    lastArtDetail?.also(::onDelete)
                                }
                            }
                        }


                    viewBinding.frameLayoutResult.visibility = View.VISIBLE
                    viewBinding.frameLayoutResult.removeAllViews()
                    viewBinding.frameLayoutResult.addView(errorView)
                }

                ArtStatus.DONE -> {
                    interaction()?.onViewArtDone()
                    viewBinding.frameLayoutResult.removeAllViews()
                    viewBinding.frameLayoutResult.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }

    /**
     * Rebinds from the last fetched photo, always as a gallery page; it does nothing before a
     * fetch or while detached.
     */
    fun onReloadIfNeed() {
        lastArtDetail?.apply {
            context?.also { _ ->
                bindContentView(
                    uri = toDetailArtData(fileInternalManager).uri,
                    prompt = prompt,
                    from = FROM.GALLERY,
                    resultId = resultId,
                    status = artStatus(),
                    styleId = styleId
                )
            }
        }
    }

    /**
     * Argument keys for the page's bundle; only the result id key is public.
     */
    companion object {
        private const val ARG_URI = "ARG_URI"
        private const val ARG_PROMPT = "ARG_PROMPT"
        private const val ARG_FROM = "ARG_FROM"
        const val ARG_RESULT_ID = "ARG_RESULT_ID"
        private const val ARG_ASPECT = "ARG_ASPECT"
        private const val ARG_STYLE_ID = "ARG_STYLE_ID"
        private const val ARG_ART_STATUS = "ARG_ART_STATUS"

        /**
         * Enums are stored by name, and parseFrom and parseArtStatus read them back with defaults
         * for missing or unknown names.
         */
        fun buildArguments(
            uri: Uri,
            prompt: String,
            from: FROM,
            resultId: String,
            aspect: String,
            styleId: String,
            artStatus: ArtStatus
        ): Bundle {
            return Bundle().also { bundle ->
                bundle.putParcelable(ARG_URI, uri)
                bundle.putString(ARG_PROMPT, prompt)
                bundle.putString(ARG_FROM, from.name)
                bundle.putString(ARG_RESULT_ID, resultId)
                bundle.putString(ARG_ASPECT, aspect)
                bundle.putString(ARG_STYLE_ID, styleId)
                bundle.putString(ARG_ART_STATUS, artStatus.name)
            }
        }

        fun buildArgumentsFromData(data: DetailArtData): Bundle {
            return buildArguments(
                uri = data.uri,
                prompt = data.prompt,
                from = data.from,
                resultId = data.resultId,
                aspect = data.aspect,
                styleId = data.styleId,
                artStatus = data.artStatus
            )
        }

        /**
         * A null or unknown name falls back to ARTWORK, for example when the from key is missing.
         */
        fun parseFrom(name: String?): FROM {
            return FROM.values().firstOrNull { it.name == name } ?: FROM.ARTWORK
        }

        /**
         * A null or unknown name falls back to DONE, so a page without a status loads the image
         * right away.
         */
        fun parseArtStatus(name: String?): ArtStatus {
            return ArtStatus.values().firstOrNull { it.name == name } ?: ArtStatus.DONE
        }

        /**
         * Builds the same bundle as buildArguments.
         */
        @JvmStatic
        private fun newBundle(
            uri: Uri,
            prompt: String,
            from: FROM,
            resultId: String,
            aspect: String,
            styleId: String,
            artStatus: ArtStatus,
        ): Bundle {
            return buildArguments(
                uri = uri,
                prompt = prompt,
                from = from,
                resultId = resultId,
                aspect = aspect,
                styleId = styleId,
                artStatus = artStatus
            )
        }

        @JvmStatic
        fun newBundleWithData(data: DetailArtData): Bundle {
            return buildArgumentsFromData(data)
        }

    }

    /**
     * Nothing is bound unless the uri, prompt and style id are all present; the result id is
     * optional. A status already fetched wins over the argument, so a resume does not reset the
     * page to a stale status.
     */
    override fun setupView(bundle: Bundle?) {
        if (arguments == null) return

        val uri = arguments?.getParcelable<Uri?>(ARG_URI) ?: return
        val prompt = arguments?.getString(ARG_PROMPT) ?: return
        val styleId = arguments?.getString(ARG_STYLE_ID) ?: return

        val from = parseFrom(arguments?.getString(ARG_FROM))
        val resultId = arguments?.getString(ARG_RESULT_ID) ?: ""
        val status = lastArtDetail?.artStatus()
            ?: parseArtStatus(arguments?.getString(ARG_ART_STATUS))

        // Each run, so each resume, fetches the photo again; its observer rebinds the page with
        // the stored data.
        if (resultId.isNotEmpty()) {
            detailArtViewModel.fetchPhoto(resultId)
        }

        bindContentView(
            uri = uri,
            prompt = prompt,
            from = from,
            resultId = resultId,
            status = status,
            styleId = styleId
        )
    }

    /**
     * The move transition is used for both shared-element enter and return; it is skipped if no
     * context is attached yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ctx ->
            val transition = TransitionInflater.from(ctx)
                .inflateTransition(android.R.transition.move)
            this.sharedElementEnterTransition = transition
            this.sharedElementReturnTransition = transition
        }
    }

    // The pager's action bar and buttons act on the page that bound them last; the page shown
    // (the only resumed one) binds them again.
    override fun onResume() {
        super.onResume()
        setupView(null)
    }

    /**
     * Null when the parent does not implement ArtViewCallback, and then the action bar, bottom
     * buttons and status callbacks are all skipped.
     */
    private fun interaction(): ArtViewCallback? {
        return parentFragment as? ArtViewCallback
    }
}
