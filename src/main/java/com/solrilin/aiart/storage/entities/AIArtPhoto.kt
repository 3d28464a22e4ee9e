/*
 * Room entity for one generated artwork, holding its prompt, style, render settings, stored file
 * name, server result id and a numeric status. Equality and hashing use only id and status.
 * toDetailArtData turns a row into screen data: it resolves the file through FileInternalManager
 * and turns the status into an ArtStatus through artStatus.
 */
package com.solrilin.aiart.storage.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solrilin.aiart.models.DetailArtData
import com.solrilin.aiart.models.ImageStatusMessageHelper
import com.solrilin.aiart.storage.files.FileInternalManager
import com.solrilin.aiart.ui.art.detail.ArtStatus
import com.solrilin.aiart.ui.art.detail.DetailArtFragment

@Entity
class AIArtPhoto(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "quality") val quality: String,

    @ColumnInfo(name = "prompt") val prompt: String,
    @ColumnInfo(name = "style") val styleKeyword: String,
    @ColumnInfo(name = "file_name") val fileName: String,

    @ColumnInfo(name = "result_id") val resultId: String,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "aspect") val aspect: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "image_uri") val imageUri: String = "",
    @ColumnInfo(name = "strength") val strength: Float? = null,
    @ColumnInfo(name = "model") val model: String? = null,
    @ColumnInfo(name = "style_id") val styleId: String = "",
) {
    /**
     * The hash uses the same two fields as equals, so rows that are equal always hash alike; for
     * example status 2 and id 5 give 67. The Long sum is cut down to an Int.
     */
    override fun hashCode(): Int {
        return (status * 31 + id).toInt()
    }

    /**
     * Two photos count as equal whenever their id and status match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AIArtPhoto) {
            return this.id == other.id && this.status == other.status
        }
        // Any value that is not an AIArtPhoto falls back to reference equality, which never
        // matches this instance.
        return super.equals(other)
    }

    /**
     * The image path is resolved by file name through the file manager.
     */
    fun toDetailArtData(fileInternalManager: FileInternalManager): DetailArtData {
        val photoUri = Uri.fromFile(fileInternalManager.getFile(this.fileName))

        // Rows turned into detail data are always marked as coming from the gallery.
        return DetailArtData(
            uri = photoUri,
            prompt = this.prompt,
            from = DetailArtFragment.FROM.GALLERY,
            resultId = this.resultId,
            aspect = this.aspect,
            styleId = this.styleId,
            artStatus = this.artStatus(),
            artName = this.name
        )
    }

    /**
     * The status is tested in a fixed order: finished download, then download preparation, then
     * failure, and anything else counts as LOADING. The order decides the result if a status
     * passes more than one helper.
     */
    fun artStatus(): ArtStatus {
        return if (ImageStatusMessageHelper.statusFinishDownloadPhoto(this.status)) {
            ArtStatus.DONE
        } else if (ImageStatusMessageHelper.prepareDownloadPhoto(this.status)) {
            ArtStatus.DOWNLOADING
        } else if (ImageStatusMessageHelper.failedStatus(this.status)) {
            ArtStatus.ERROR
        } else {
            ArtStatus.LOADING
        }
    }

    /**
     * Returns this same instance, not a copy.
     */
    fun toPhoto(): AIArtPhoto = this
}
