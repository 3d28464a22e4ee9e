/*
 * Backs the art detail screen. Each action method runs one PhotoRepository call on the IO
 * dispatcher inside viewModelScope and posts the outcome to its own event holder, which the screen
 * observes through the matching getter. Some flows chain together. setOriginBitmap stores the
 * bitmap internally and publishes its uri, and downloadOrigin later prefers that uri over the one
 * passed in. The loadFrame methods save a framed bitmap externally and pair it with the origin
 * uri. Prompt visibility and a purchase flag are kept as simple state.
 */
package com.solrilin.aiart.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.aiart.storage.repositories.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AiArtPhoto

class DetailArtViewModel(private val photoRepository: PhotoRepository) : ViewModel() {
    /**
     * Starts the prompt as shown. Because postValue is applied later on the main thread, value can
     * still read null right after construction.
     */
    private val showPrompt = SingleLiveEvent<Boolean>().also {
        it.postValue(true)
    }

    fun getShowPrompt() = showPrompt

    private val originalUri = SingleLiveEvent<Uri>()

    fun getOriginalUri() = originalUri

    private val downloadOriginResult = SingleLiveEvent<Boolean>()

    fun getDownloadOriginResult() = downloadOriginResult

    private val uriDownloadWithTemplate = SingleLiveEvent<Pair<Uri, String>>()

    fun getDownloadWithTemplate() = uriDownloadWithTemplate.value

    private val downloadWithTemplateResult = SingleLiveEvent<Boolean>()

    fun getDownloadWithTemplateResult() = downloadWithTemplateResult

    private val uriShared = SingleLiveEvent<Pair<Uri, String>>()

    fun getShare() = uriShared.value

    private val shareResult = SingleLiveEvent<Uri>()

    fun getShareResult() = shareResult

    private val artPhotoDetail = SingleLiveEvent<AiArtPhoto>()

    fun getArtPhotoDetail() = artPhotoDetail

    private val loadFrameDownloadResult = SingleLiveEvent<Pair<Uri?, Uri>>()

    fun getLoadFrameDownloadResult() = loadFrameDownloadResult

    private val loadFrameShareResult = SingleLiveEvent<Pair<Uri?, Uri>>()

    fun getLoadFrameShareResult() = loadFrameShareResult

    private val deletePhotoResult = SingleLiveEvent<Boolean>()

    fun getDeletePhotoResult() = deletePhotoResult

    private val updatePhotoNameResult = SingleLiveEvent<String>()

    fun getUpdatePhotoNameResult() = updatePhotoNameResult

    /**
     * The purchase flag is a plain MutableLiveData that hasPurchases reads synchronously, so it
     * returns false until a posted value has landed.
     */
    private val hasPurchases = MutableLiveData<Boolean>()

    fun markPurchases(purchases: Boolean) {
        hasPurchases.postValue(purchases)
    }

    fun hasPurchases(): Boolean {
        return hasPurchases.value ?: false
    }

    fun toggle() {
        // A null value counts as shown, so a toggle made before the initial post lands posts
        // false.
        val previous = showPrompt.value ?: true
        showPrompt.postValue(!previous)
    }

    fun setOriginBitmap(bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The returned uri is published so that downloadOrigin can reuse it instead of its
            // argument.
            val uri = photoRepository.saveBitmapInternal(bitmap)
            getOriginalUri().postValue(uri)
        }
    }

    fun downloadOrigin(uri: Uri?) {
        // Prefer the already stored original, fall back to the given uri
        val originalUriValue = originalUri.value ?: uri ?: return

        // The uri is chosen on the calling thread before launching; if both candidates are null,
        // nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            val result = photoRepository.saveFileToPictures(originalUriValue)
            getDownloadOriginResult().postValue(result)
        }
    }

    fun downloadTemplate(uriFrame: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = photoRepository.saveFileToPictures(uriFrame)
            getDownloadWithTemplateResult().postValue(result)
        }
    }

    fun setSharedUri(uri: Uri, text: String) {
        // This is assigned through the value setter, so it and setDownloadTemplateUri must be
        // called on the main thread, unlike the posting methods.
        uriShared.value = Pair(uri, text)
    }

    fun setDownloadTemplateUri(uri: Uri, text: String) {
        uriDownloadWithTemplate.value = Pair(uri, text)
    }

    fun fetchPhoto(resultId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing photo ends the coroutine without posting, so observers get no event.
            val photo = photoRepository.findPhotoByRequestId(resultId) ?: return@launch

            getArtPhotoDetail().postValue(photo)
        }
    }

    fun loadFrameDownload(bitmap: Bitmap?, uriOrigin: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val frameUri = photoRepository.saveBitmapExternal(bitmap)

            // The pair holds the saved frame uri first, which may be null, and the origin uri
            // second.
            getLoadFrameDownloadResult().postValue(Pair(frameUri, uriOrigin))
        }
    }

    fun loadFrameShare(bitmap: Bitmap?, uriOrigin: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val frameUri = photoRepository.saveBitmapExternal(bitmap)

            getLoadFrameShareResult().postValue(Pair(frameUri, uriOrigin))
        }
    }

    fun share(bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.IO) {
            val uri = photoRepository.saveBitmapExternal(bitmap)

            getShareResult().postValue(uri)
        }
    }

    fun delete(aiArtPhoto: AiArtPhoto) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleteResult = photoRepository.deletePhoto(aiArtPhoto)

            getDeletePhotoResult().postValue(deleteResult)
        }
    }

    fun updateName(aiArtPhoto: AiArtPhoto, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The resultId is posted once the update call returns, whatever the update did.
            photoRepository.updatePhotoName(aiArtPhoto.resultId, newName)

            getUpdatePhotoNameResult().postValue(aiArtPhoto.resultId)
        }
    }
}
