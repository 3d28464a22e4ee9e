/*
 * Saves and reads the last list positions for four feed and gallery lists in shared preferences,
 * using -1 to mean no position. Only the highlighted-art and your-gallery positions can be read
 * back here. resetPositions writes -1 to all four keys, so after a reset the getters return the
 * same value as when nothing was ever stored.
 */
package unnamed

import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey

internal class FeedPositionStore(private val preference: BaseSharePreference) {
    fun setFeedsFeatureArtworkLastPosition(position: Int) {
        preference.storeData(
            SharedPreferenceKey.INT_FEEDS_FEATURE_ARTWORK_LAST_POSITION,
            position
        )
    }
    fun setFeedsHighlightedArtLastPosition(position: Int) {
        preference.storeData(
            SharedPreferenceKey.INT_FEEDS_HIGHLIGHTED_ART_LAST_POSITION,
            position
        )
    }
    fun setFeedsYourGalleryLastPosition(position: Int) {
        preference.storeData(
            SharedPreferenceKey.INT_FEEDS_YOUR_GALLERY_LAST_POSITION,
            position
        )
    }
    fun setYourGalleryLastPosition(position: Int) {
        preference.storeData(
            SharedPreferenceKey.INT_YOUR_GALLERY_LAST_POSITION,
            position
        )
    }
    /**
     * Returns -1 when the key is absent, which matches the reset value, so callers cannot tell
     * whether a position was never saved or was reset.
     */
    fun getFeedsHighlightedArtLastPosition(): Int {
        return preference.getData(
            SharedPreferenceKey.INT_FEEDS_HIGHLIGHTED_ART_LAST_POSITION,
            -1
        )
    }
    fun getYourGalleryLastPosition(): Int {
        return preference.getData(
            SharedPreferenceKey.INT_YOUR_GALLERY_LAST_POSITION,
            -1
        )
    }

    /**
     * Clears each of the four keys by storing -1 rather than removing them.
     */
    fun resetPositions() {
        setFeedsHighlightedArtLastPosition(-1)
        setFeedsYourGalleryLastPosition(-1)
        setFeedsFeatureArtworkLastPosition(-1)
        setYourGalleryLastPosition(-1)

    }
}
