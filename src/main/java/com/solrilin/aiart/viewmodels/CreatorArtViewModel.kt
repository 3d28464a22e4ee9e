/*
 * Keeps the settings of an art-generation screen in single-event live values and turns them into a
 * generation request. Setters store the prompt, style, quality, aspect, device token, strength and
 * reference images. genArtV5 reads these into a parameter object and posts either a parameter
 * error or the repository result to genArtResult. Reference bitmaps are resized to a fixed size
 * for each aspect and saved as JPEG on the IO dispatcher, and their URIs are posted back.
 * getCurrentImageInput then picks the image that matches the current aspect.
 */
package com.solrilin.aiart.viewmodels

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.util.Size
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.aiart.api.response.ErrorType
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.ResultAction
import com.solrilin.aiart.storage.repositories.PhotoRepository
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AiArtPhoto
import unnamed.ImageCreatorParamBuilder
import unnamed.ImageCreatorParamV5
import unnamed.Logger

class CreatorArtViewModel(private val photoRepository: PhotoRepository) : ViewModel() {
    private val prompt: SingleLiveEvent<String> = SingleLiveEvent<String>()
    private val artStyles = SingleLiveEvent<ArtistStylesItem>()
    private val deviceToken = SingleLiveEvent<String>()
    /**
     * Receives either a PARAM_FAIL error built here or whatever the repository's genArtV5 returns.
     */
    val genArtResult = SingleLiveEvent<ResultAction<AiArtPhoto?>>()
    private val artworkQualitySelected = SingleLiveEvent<ArtworkQuality>()
    private val hasPurchases = SingleLiveEvent<Boolean>()
    val listPrompt = SingleLiveEvent<List<String>>()
    private val aspect = SingleLiveEvent<Aspect>()
    /**
     * Generic reference image, used only when the slot for the current aspect is null.
     */
    val imageInput = SingleLiveEvent<Uri?>()
    val imageInputSquare = SingleLiveEvent<Uri?>()
    val imageInputPortrait = SingleLiveEvent<Uri?>()
    val imageInputLandscape = SingleLiveEvent<Uri?>()
    private val strength = SingleLiveEvent<Float?>()

    /**
     * Clearing all four slots makes getCurrentImageInput return null, so the next request is built
     * without an initial image.
     */
    fun clearImageInput() {
        this.imageInput.value = null
        this.imageInputSquare.value = null
        this.imageInputPortrait.value = null
        this.imageInputLandscape.value = null
    }

    fun deleteAllFileExternalCache() {
        viewModelScope.launch(context = Dispatchers.IO) {
            photoRepository.clearExternalFiles()
        }
    }

    fun fetchAllPrompt() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Runs on IO, so the list reaches listPrompt through postValue rather than a direct
            // assignment.
            val listPros = photoRepository.listPhotoIds(20)
            listPrompt.postValue(listPros)
        }
    }

    fun genArtV5() {
        // A missing prompt or style becomes an empty string, and a missing aspect falls back to
        // PORTRAIT, the same default getAspect uses.
        val prpt = this.prompt.value ?: ""
        val artStyle = artStyles.value?.keywork ?: ""
        val aspect = aspect.value ?: Aspect.PORTRAIT
        val imageParam = buildImageCreatorParamV5()
        // When the builder returns null, the failure is reported at once and no coroutine or
        // repository call is started.
        if (imageParam == null) {
            genArtResult.postValue(ResultAction.errorResult(message = ErrorType.PARAM_FAIL.message))
        } else {
            viewModelScope.launch(context = Dispatchers.IO) {
                val result = photoRepository.genArtV5(
                    prpt,
                    artStyle,
                    aspect.text,
                    imageParam
                )
                genArtResult.postValue(result)
            }
        }
    }

    fun getArtStyles(): ArtistStylesItem? {
        return artStyles.value
    }

    fun getAspect(): Aspect {
        return aspect.value ?: Aspect.PORTRAIT
    }

    /**
     * For example, with aspect SQUARE, a null square slot and imageInput set, this returns
     * imageInput.
     */
    fun getCurrentImageInput(): Uri? {
        val uri: Uri? = when (getAspect()) {
            Aspect.PORTRAIT -> {
                imageInputPortrait.value
            }

            Aspect.SQUARE -> {
                imageInputSquare.value
            }

            Aspect.LANDSCAPE -> {
                imageInputLandscape.value
            }
        }
        return (uri ?: imageInput.value)
    }

    fun getRequestData(request: (prompt: String, artStyle: ArtistStylesItem, artworkQuality: ArtworkQuality, aspect: Aspect) -> Unit) {
        val prompt = prompt.value ?: ""
        val artStyle = artStyles.value
        val quality = artworkQualitySelected.value
        // The callback runs only when the prompt is non-empty and both a style and a quality have
        // been chosen; otherwise nothing is called.
        if (prompt.isNotEmpty() && artStyle != null && quality != null) {
            val aspect = aspect.value ?: Aspect.PORTRAIT
            request(prompt, artStyle, quality, aspect)
        }
    }

    fun hasPurchases(): Boolean {
        // Reads true until a value is set; because markPurchases uses postValue, a read right
        // after it may still see the old value.
        return hasPurchases.value ?: true
    }

    fun markPurchases(hasPurchases: Boolean) {
        this@CreatorArtViewModel.hasPurchases.postValue(hasPurchases)
    }

    fun setArtStyles(styles: ArtistStylesItem) {
        this.artStyles.value = styles
    }

    fun setArtworkQuality(config: ArtworkQuality) {
        this.artworkQualitySelected.value = config
    }

    fun setAspect(newAspect: Aspect) {
        this.aspect.value = newAspect
    }

    fun setDeviceToken(token: String) {
        this.deviceToken.value = token
    }

    fun setImageInput(uri: Uri?) {
        this.imageInput.value = uri
    }

    fun setImageInputLandscape(bitmap: Bitmap) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Landscape target is 768x512. For a 1000x800 bitmap, the crop starts at (116, 144).
            val photoUri = photoRepository.saveBitmapAsJpeg(bitmap.createBitmap(768, 512))
            this@CreatorArtViewModel.imageInputLandscape.postValue(photoUri)
        }
    }

    fun setImageInputPortrait(bitmap: Bitmap) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Portrait target is 512x768; a source narrower than 512 or shorter than 768 takes the
            // scaling branch instead of a crop.
            val photoUri = photoRepository.saveBitmapAsJpeg(bitmap.createBitmap(512, 768))
            this@CreatorArtViewModel.imageInputPortrait.postValue(photoUri)
        }
    }

    fun setImageInputSquare(bitmap: Bitmap) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Square input skips the crop helper; extractThumbnail scales and center-crops
            // straight to 512x512.
            val pBitmap = ThumbnailUtils.extractThumbnail(bitmap, 512, 512)
            val photoUri = photoRepository.saveBitmapAsJpeg(pBitmap)
            this@CreatorArtViewModel.imageInputSquare.postValue(photoUri)
        }
    }

    fun setPrompt(promptInput: String) {
        this.prompt.value = promptInput
    }

    fun setStrength(strength: Float?) {
        this.strength.value = strength
    }

    /**
     * Reads every field at call time, so it reflects the latest setters; deviceToken is used only
     * here.
     */
    private fun buildImageCreatorParamV5(): ImageCreatorParamV5? {
        return ImageCreatorParamBuilder(
            prompt = prompt.value,
            styleKeyword = artStyles.value?.keywork,
            model = artStyles.value?.modelId,
            artworkQuality = artworkQualitySelected.value,
            deviceToken = deviceToken.value,
            aspect = aspect.value,
            initImage = getCurrentImageInput(),
            strength = getStrength()
        ).build()
    }

    private fun Bitmap.createBitmap(width: Int, height: Int): Bitmap {
        // The unqualified call resolves to the Size overload below, not to the static
        // Bitmap.createBitmap.
        return createBitmap(Size(width, height))
    }

    // Center-crops to the target size when the bitmap is large enough, otherwise scales it to fit.
    private fun Bitmap.createBitmap(work: Size): Bitmap {
        // Offsets that center the target in the source. For a 1024x1024 source and 512x768 target,
        // x is 256 and y is 128.
        val x = width.toDouble() / 2 - work.width.toDouble() / 2
        val y = height.toDouble() / 2 - work.height.toDouble() / 2
        Logger.e("createBitmap $x $y $work ${width}  $height")
        // Cropping is used only when the target fits in both dimensions, so the crop rectangle
        // stays inside the source.
        val newBitmap = if (work.width <= width && work.height <= height) {
            Bitmap.createBitmap(
                this@createBitmap,
                max(x.toInt(), 0),
                max(y.toInt(), 0),
                work.width,
                work.height
            )
        } else {
            // extractThumbnail scales and center-crops, so both branches return exactly the target
            // size.
            ThumbnailUtils.extractThumbnail(this@createBitmap, work.width, work.height)
        }
        return newBitmap
    }

    private fun getStrength(): Float? {
        return strength.value
    }
}
