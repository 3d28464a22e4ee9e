/*
 * Collects the fields of a custom art style through setters that post into private events, then
 * assembles them into a YourArtistStylesItem. build makes a new item and buildFromStyle rebuilds
 * an existing one. Both read each field's current value, with missing values taken as empty or
 * false. Both also derive the same keyword string from the description plus the art-style, artist
 * and rendering lists. uriThumbnailPhoto is the only public event, so the screen can observe the
 * chosen thumbnail.
 */
package com.solrilin.aiart.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.aiart.models.YourArtistStylesItem

class StyleViewModel : ViewModel() {

    val uriThumbnailPhoto = SingleLiveEvent<Uri?>()

    private val styleName = SingleLiveEvent<String>()
    private val styleDescription = SingleLiveEvent<String>()

    private val isPremium = SingleLiveEvent<Boolean>()
    private val listArtist = SingleLiveEvent<List<String>>()
    private val listArtStyle = SingleLiveEvent<List<String>>()
    private val listRendering = SingleLiveEvent<List<String>>()

    /**
     * Returns null when no name is set. Otherwise it makes a new item with a time-based id and the
     * fixed model id "dream-shaper-v8".
     */
    fun build(): YourArtistStylesItem? {
        val name = styleName.value ?: ""
        val description = styleDescription.value ?: ""

        if (name.isEmpty()) {
            return null
        }

        val listStyle = listArtStyle.value ?: emptyList()
        val listArt = listArtist.value ?: emptyList()
        val listR = listRendering.value ?: emptyList()

        // Joins the description, then art styles, then artists, then renderings, dropping empty
        // strings. For example, description "", styles ["oil"], artists ["Ann"] and renderings []
        // give "oil, Ann".
        val listAll = mutableListOf(description).apply {
            addAll(listStyle)
            addAll(listArt)
            addAll(listR)
        }.filter { it.isNotEmpty() }.joinToString(", ")

        return YourArtistStylesItem(
            id = System.currentTimeMillis().toString(),
            isPremium = isPremium.value ?: false,
            keywork = listAll,
            name = name,
            thumbUrl = uriThumbnailPhoto.value?.toString(),
            modelId = "dream-shaper-v8",
            listArtStyle = listStyle,
            listArtist = listArt,
            description = description,
            listRendering = listR,
        )
    }

    /**
     * Keeps the id and isPremium of the given style and ignores this model's premium flag. Unlike
     * build, it accepts an empty name and never returns null.
     */
    fun buildFromStyle(style: YourArtistStylesItem): YourArtistStylesItem {
        val name = styleName.value ?: ""

        val thumbnailFile = uriThumbnailPhoto.value?.toString()

        val listStyle = listArtStyle.value ?: emptyList()
        val listArt = listArtist.value ?: emptyList()
        val listR = listRendering.value ?: emptyList()
        val description = styleDescription.value ?: ""

        val listAll = mutableListOf(description).apply {
            addAll(listStyle)
            addAll(listArt)
            addAll(listR)
        }.filter { it.isNotEmpty() }.joinToString(", ")

        return YourArtistStylesItem(
            id = style.id,
            isPremium = style.isPremium,
            keywork = listAll,
            name = name,
            thumbUrl = thumbnailFile,
            listArtStyle = listStyle,
            listArtist = listArt,
            description = description,
            listRendering = listR,
        )
    }

    fun setArtist(list: List<String>) {
        listArtist.postValue(list)
    }

    fun setListArtStyle(list: List<String>) {
        this.listArtStyle.postValue(list)
    }

    fun setListRendering(list: List<String>) {
        this.listRendering.postValue(list)
    }

    fun setStyleDescription(description: String) {
        this.styleDescription.postValue(description)
    }

    fun setStyleName(name: String) {
        this.styleName.postValue(name)
    }

    fun setPremium(isPremium: Boolean) {
        this.isPremium.postValue(isPremium)
    }

    /**
     * A null uri clears the thumbnail, and the next build then gets a null thumbUrl.
     */
    fun setUriThumbnailPhoto(uri: Uri?) {
        uriThumbnailPhoto.postValue(uri)
    }
}
