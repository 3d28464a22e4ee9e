/*
 * Bundles what the detail screen needs about one artwork and implements Parcelable by hand. The
 * parcel has no keys, so writeToParcel and Creator.createFromParcel must handle the eight fields
 * in the same order. The two enums travel as their names and are rebuilt with valueOf.
 */
package com.solrilin.aiart.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.solrilin.aiart.ui.art.detail.ArtStatus
import com.solrilin.aiart.ui.art.detail.DetailArtFragment

data class DetailArtData(
    val uri: Uri,
    val prompt: String,
    val from: DetailArtFragment.FROM,
    val resultId: String = "",
    val aspect: String = Aspect.PORTRAIT.text,
    val styleId: String = "",
    val artStatus: ArtStatus,
    val artName: String = "",
) : Parcelable {
    class Creator : Parcelable.Creator<DetailArtData> {
        override fun createFromParcel(parcel: Parcel): DetailArtData {
            // Every read is force-unwrapped, and valueOf throws on an unknown name, so only a
            // parcel written by writeToParcel can be read back. All eight values are passed by
            // position, so the constructor defaults never apply here.
            return DetailArtData(
                parcel.readParcelable(DetailArtData::class.java.classLoader)!!,
                parcel.readString()!!,
                DetailArtFragment.FROM.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArtStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetailArtData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailArtData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(prompt)
        parcel.writeString(from.name)
        parcel.writeString(resultId)
        parcel.writeString(aspect)
        parcel.writeString(styleId)
        parcel.writeString(artStatus.name)
        parcel.writeString(artName)
    }
}
