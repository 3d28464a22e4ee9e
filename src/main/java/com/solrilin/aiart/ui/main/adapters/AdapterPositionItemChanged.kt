/*
 * Saves and restores the last list position for four lists, three of them feed lists and one the
 * YOUR_GALLERY list, each under its own SharedPreferenceKey. Each setter writes its value through
 * storeData on the injected preference. Each getter reads the same key's name from the
 * SharedPreferences returned by preference.context.getAppPreferences(). The value -1 means no
 * saved position. It is the read default and the fallback on a read error, and onClear writes it
 * to all four keys.
 */
package com.solrilin.aiart.ui.main.adapters

import android.content.SharedPreferences
import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey

/**
 * Keeps no positions in fields: every value is read from or written to preferences on each call.
 */
class AdapterPositionItemChanged(private val preference: BaseSharePreference) : OnPositionItemChanged {
    /**
     * Resets by writing -1 instead of removing the keys, so the getters then return -1, the same
     * as for a key that was never saved.
     */
    override fun onClear() {
        fromFeedHighlightedItem(-1)
        fromFeedYourGalleryItem(-1)
        fromFeedFeaturedArtworkItem(-1)
        fromYourGalleryItem(-1)
    }

    /**
     * Saves newPosition as given, with no range check, so an index saved here can later be larger
     * than the list it was taken from.
     */
    override fun fromFeedHighlightedItem(newPosition: Int) {
        preference.storeData(SharedPreferenceKey.INT_FEEDS_HIGHLIGHTED_ART_LAST_POSITION, newPosition)
    }

    /**
     * For example, a missing key makes getInt(name, -1) return -1. A stored 7 returns 7 when
     * castTo() gives a non-null result.
     */
    override fun getFeedHighlightedItem(): Int {
        val key = SharedPreferenceKey.INT_FEEDS_HIGHLIGHTED_ART_LAST_POSITION
        val defaultValue: Int = -1
        var result: Any = defaultValue
        try {
            val keyName = key.name
            val sharePref: SharedPreferences = preference.context.getAppPreferences()
            // The when subject is Int::class, so the Int branch runs and getInt is called with
            // defaultValue.
            val value: Any? = when (Int::class) {
                Int::class -> sharePref.getInt(keyName, defaultValue)
                Long::class -> sharePref.getLong(keyName, result as Long)
                Boolean::class -> sharePref.getBoolean(keyName, result as Boolean)
                String::class -> sharePref.getString(keyName, result as String)
                Float::class -> sharePref.getFloat(keyName, result as Float)
                Set::class -> sharePref.getStringSet(keyName, null)
                else -> result
            }
            // The default is replaced only when the value read is non-null and castTo() also
            // returns non-null for it; otherwise result stays -1.
            if (value != null) {
                val converted: Any? = value.castTo()
                if (converted != null) {
                    result = converted
                }
            }
        } catch (e: Exception) {
            // keep the default position on read failure
        }
        // This cast through Number is outside the try, so a converted value that is not a Number
        // throws here instead of falling back to -1.
        return (result as Number).toInt()
    }

    /**
     * Stores the feed's gallery-list position under its own key, separate from the key used by
     * fromYourGalleryItem.
     */
    override fun fromFeedYourGalleryItem(newPosition: Int) {
        preference.storeData(SharedPreferenceKey.INT_FEEDS_YOUR_GALLERY_LAST_POSITION, newPosition)
    }

    /**
     * Uses the same read path as getFeedHighlightedItem and returns -1 when the key is missing or
     * the read fails.
     */
    override fun getFeedYourGalleryItem(): Int {
        val key = SharedPreferenceKey.INT_FEEDS_YOUR_GALLERY_LAST_POSITION
        val defaultValue: Int = -1
        var result: Any = defaultValue
        try {
            val keyName = key.name
            val sharePref: SharedPreferences = preference.context.getAppPreferences()
            val value: Any? = when (Int::class) {
                Int::class -> sharePref.getInt(keyName, defaultValue)
                Long::class -> sharePref.getLong(keyName, result as Long)
                Boolean::class -> sharePref.getBoolean(keyName, result as Boolean)
                String::class -> sharePref.getString(keyName, result as String)
                Float::class -> sharePref.getFloat(keyName, result as Float)
                Set::class -> sharePref.getStringSet(keyName, null)
                else -> result
            }
            if (value != null) {
                val converted: Any? = value.castTo()
                if (converted != null) {
                    result = converted
                }
            }
        } catch (e: Exception) {
            // keep the default position on read failure
        }
        return (result as Number).toInt()
    }

    /**
     * Stores the featured-artwork feed position under its own key, in the same way as the other
     * setters.
     */
    override fun fromFeedFeaturedArtworkItem(newPosition: Int) {
        preference.storeData(SharedPreferenceKey.INT_FEEDS_FEATURE_ARTWORK_LAST_POSITION, newPosition)
    }

    /**
     * Uses the same read path and -1 fallback, for the featured-artwork key.
     */
    override fun getFeedFeaturedArtworkItem(): Int {
        val key = SharedPreferenceKey.INT_FEEDS_FEATURE_ARTWORK_LAST_POSITION
        val defaultValue: Int = -1
        var result: Any = defaultValue
        try {
            val keyName = key.name
            val sharePref: SharedPreferences = preference.context.getAppPreferences()
            val value: Any? = when (Int::class) {
                Int::class -> sharePref.getInt(keyName, defaultValue)
                Long::class -> sharePref.getLong(keyName, result as Long)
                Boolean::class -> sharePref.getBoolean(keyName, result as Boolean)
                String::class -> sharePref.getString(keyName, result as String)
                Float::class -> sharePref.getFloat(keyName, result as Float)
                Set::class -> sharePref.getStringSet(keyName, null)
                else -> result
            }
            if (value != null) {
                val converted: Any? = value.castTo()
                if (converted != null) {
                    result = converted
                }
            }
        } catch (e: Exception) {
            // keep the default position on read failure
        }
        return (result as Number).toInt()
    }

    /**
     * Stores the position under INT_YOUR_GALLERY_LAST_POSITION, separate from the feed's gallery
     * key.
     */
    override fun fromYourGalleryItem(newPosition: Int) {
        preference.storeData(SharedPreferenceKey.INT_YOUR_GALLERY_LAST_POSITION, newPosition)
    }

    /**
     * Reads INT_YOUR_GALLERY_LAST_POSITION the same way and returns -1 when nothing is saved.
     */
    override fun getYourGalleryItem(): Int {
        val key = SharedPreferenceKey.INT_YOUR_GALLERY_LAST_POSITION
        val defaultValue: Int = -1
        var result: Any = defaultValue
        try {
            val keyName = key.name
            val sharePref: SharedPreferences = preference.context.getAppPreferences()
            val value: Any? = when (Int::class) {
                Int::class -> sharePref.getInt(keyName, defaultValue)
                Long::class -> sharePref.getLong(keyName, result as Long)
                Boolean::class -> sharePref.getBoolean(keyName, result as Boolean)
                String::class -> sharePref.getString(keyName, result as String)
                Float::class -> sharePref.getFloat(keyName, result as Float)
                Set::class -> sharePref.getStringSet(keyName, null)
                else -> result
            }
            if (value != null) {
                val converted: Any? = value.castTo()
                if (converted != null) {
                    result = converted
                }
            }
        } catch (e: Exception) {
            // keep the default position on read failure
        }
        return (result as Number).toInt()
    }
}
