/*
 * Runs photo-library work through PhotoRepository and reports each result to the screen as a
 * SingleLiveEvent. Every public action except hasPurchases and markPurchases either posts a value
 * straight away or launches a coroutine on Dispatchers.IO that calls the repository and posts the
 * result. Actions that touch only the repository, such as delete, post nothing back. The purchase
 * flag is the only private state and is written and read only through markPurchases and
 * hasPurchases.
 */
package com.solrilin.aiart.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.aiart.api.response.ErrorType
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.AspectHelper
import com.solrilin.aiart.models.ResultAction
import com.solrilin.aiart.storage.repositories.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AiArtPhoto
import unnamed.ImageCreatorParamBuilder

class MainViewModel(
    private val photoRepository: PhotoRepository,
) : ViewModel() {

    val listAIArtPhoto = SingleLiveEvent<List<AiArtPhoto>>()
    val listDownloadedPhoto = SingleLiveEvent<List<AiArtPhoto>>()
    /**
     * Private, so only markPurchases writes it. Callers read it through hasPurchases().
     */
    private val hasPurchases = SingleLiveEvent<Boolean>()
    val downloadArtResult = SingleLiveEvent<Boolean>()
    val shareUriArt = SingleLiveEvent<Uri>()
    val regenArtResult = SingleLiveEvent<ResultAction<AiArtPhoto?>>()

    fun delete(aiArtPhoto: AiArtPhoto) {
        viewModelScope.launch(Dispatchers.IO) {
            photoRepository.deletePhoto(aiArtPhoto)
        }
    }

    fun downloadArt(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val saveImage =
                photoRepository.saveFileToPictures(
                    uri,
                )
            downloadArtResult.postValue(saveImage)
        }
    }

    fun fetchDownloadedPhoto(listStatus: List<Int>) {
        // Posts twice when a cached list exists. It first posts the cached photos whose status is
        // in listStatus, so the screen fills at once; the repository result then replaces them.
        // For example, listStatus [1, 2] keeps only items with status 1 or 2. With no cached
        // value, only the repository result is posted.
        listAIArtPhoto.value?.let {
            val listPhoto = it.filter { item -> listStatus.contains(item.status) }
            listDownloadedPhoto.postValue(listPhoto)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val listFetchedPhoto = photoRepository.fetchPhotosByStatus(listStatus)
            listDownloadedPhoto.postValue(listFetchedPhoto)
        }
    }

    fun regenArt(
        art: AiArtPhoto,
        deviceToken: String,
        artworkQuality: ArtworkQuality,
    ) {
        val prompt = art.prompt
        val styleKeyword = art.styleKeyword
        val aspectRatio = AspectHelper.fromString(art.aspect)
        // An empty imageUri gives a null source, so the builder gets no source image.
        val uriSource = if (art.imageUri.isEmpty()) null else Uri.parse(art.imageUri)
        val strength = art.strength
        val model = art.model

        val creatorParams =
            ImageCreatorParamBuilder(
                prompt,
                styleKeyword,
                model,
                artworkQuality,
                deviceToken,
                aspectRatio,
                uriSource,
                strength,
            ).build()

        // A null from the builder stops the action before any repository call. PARAM_FAIL is
        // reported on the same event the success path uses, so observers handle both outcomes in
        // one place.
        if (creatorParams == null) {
            regenArtResult.postValue(ResultAction.errorResult(errorCode = ErrorType.PARAM_FAIL.message))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val dataEncrypt =
                photoRepository.genArtV5(
                    art.prompt,
                    art.styleKeyword,
                    art.aspect,
                    creatorParams,
                )
            regenArtResult.postValue(dataEncrypt)
        }
    }

    fun shareArt(bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            val uri = photoRepository.saveBitmapExternal(bitmap)
            shareUriArt.postValue(uri)
        }
    }

    fun hasPurchases(): Boolean {
        // An unset flag counts as false.
        return hasPurchases.value ?: false
    }

    fun markPurchases(value: Boolean) {
        hasPurchases.postValue(value)
    }
}
