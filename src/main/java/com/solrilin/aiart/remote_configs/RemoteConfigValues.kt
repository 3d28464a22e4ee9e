/*
 * Holds this app's remote config entries as key and default-value pairs and turns their values
 * into typed settings. getRemoteConfigList hands the pairs out, and each reader takes a pair's
 * second value as text. When that text is empty, a reader falls back to built-in JSON, a
 * resource-backed reader or a fixed constant. Many readers also fall back when parsing throws, but
 * readArtistStyles and readListIAPItem pass the text on with no catch.
 */
package com.solrilin.aiart.remote_configs

import android.content.Context
import android.content.res.Resources

import co.solvaza.library.extension.createGson
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair

import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.models.AdsConfigs
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.ArtworkConfig
import com.solrilin.aiart.models.ArtworkConfigHelper
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.DirectAdapterItemConfig
import com.solrilin.aiart.models.FeaturedArtWorks
import com.solrilin.aiart.models.PromptItem
import com.solrilin.aiart.models.RatingLimit
import com.solrilin.aiart.ui.direct_store.DirectStoreStyle
import com.solrilin.aiart.ui.onboarding.OnboardingCase
import com.solrilin.aiart.ui.onboarding.OnboardingCaseHelper
import com.solrilin.aiart.utils.AdsConfigReader
import com.solrilin.aiart.utils.ArtistStylesReader
import com.solrilin.aiart.utils.ArtworkConfigReader
import com.solrilin.aiart.utils.FeaturedArtworkReader
import com.solrilin.aiart.utils.HighlightedArtworkReader
import com.solrilin.aiart.utils.PromptSuggestionsReader

import unnamed.BuildOption

/**
 * A single object, so every caller reads the same pairs and the same current values.
 */
object RemoteConfigValues {

    /**
     * Its default JSON lists three subscription items; readItemStoreConfig and readListIAPItem
     * repeat this same JSON as their fallback when the value is empty.
     */
    private val ITEM_STORE_CONFIG = MyPair<String, Any>(
        "androidItemStoreConfig", """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "Start Free Trial",
    "format": "3 Days Free Trial, then %@ per week",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.monthly",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.yearly",
    "title": "YEARLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  }
]
    """
    )

    /**
     * Two entries, direct and store, list the same three items and differ only in promoted, type
     * and name; readStoreConfig repeats this JSON when the value is empty.
     */
    private val STORE_CONFIG = MyPair<String, Any>(
        "androidStoreConfig", """
[
  {
    "name": "direct",
    "items": [
      "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "monthly",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  },
  {
    "name": "store",
    "items": [
     "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "yearly",
    "trial_items": [],
    "type": "store",
    "enabled": true
  }
]
    """
    )

    @Deprecated("Removed from version 1.1.0, AIAR-280, change androidArtworkConfigs to artworkConfigs")
    private val ARTWORK_CONFIGS = MyPair<String, Any>("androidArtworkConfigs", "")

    /**
     * The empty default makes readArtworkConfigs load from resources until a non-empty value is
     * present.
     */
    private val APP_ARTWORK_CONFIGS = MyPair<String, Any>("artworkConfigs", "")

    private val ANDROID_ADS_CONFIGS = MyPair<String, Any>("androidAdsConfigs", "")

    /**
     * The default is the Int 3, not a string; readFreeUsage sees it as "3" through toString.
     */
    private val FREE_USAGE = MyPair<String, Any>("freeUsage", 3)

    /**
     * The same JSON appears again as readRatingLimit's fallback for an empty value.
     */
    private val RATING_LIMIT = MyPair<String, Any>(
        "ratingLimit", """
    {"showRatingPopup":true,"createArtThreshold":1}
    """
    )


    @Deprecated("Removed from AIAR-275, change androidArtistStyles to artistStyles")
    private val ARTIST_STYLES = MyPair<String, Any>("androidArtistStyles", "")

    private val APP_ARTIST_STYLES = MyPair<String, Any>("artistStyles", "")

    /**
     * The default is "true", yet allowCreateArtByRewardedAds maps an empty value to false, so
     * clearing the value disables the option.
     */
    private val ALLOW_CREATE_ART_BY_REWARDED_ADS =
        MyPair<String, Any>("allowCreateArtByRewardedAds", "true")

    private val PROMPT_SUGGESTIONS =
        MyPair<String, Any>("promptSuggestions", "")

    private val FEATURED_ARTWORKS = MyPair<String, Any>("featuredArtworks", "")

    private val FEATURED_ART_STYLES_IDS = MyPair<String, Any>("featuredArtStylesIDs", "")

    private val INSPIRATIONS = MyPair<String, Any>("inspirations", "")

    /**
     * An empty value counts as "true" in isSegment12.
     */
    private val IS_SEGMENT_12 = MyPair<String, Any>("isSegment12", "")

    private val HIGHLIGHTED_ARTWORKS = MyPair<String, Any>("highlightedArtworks", "")

    private val SHOW_PREMIUM_STYLE_CONFIRM =
        MyPair<String, Any>("showPremiumStyleConfirm", "")

    private val ONBOARDING =
        MyPair<String, Any>("onboarding", "")

    private val FREE_CUSTOM_STYLE =
        MyPair<String, Any>("freeCustomStyle", "")

    private val DIRECT_ADAPTER_ITEM_CONFIGS =
        MyPair<String, Any>("directAdapterItemConfigs", "")

    @Deprecated("unused from version 1.1.7")
    private val IS_SHOW_BLACK_FRIDAY_DIALOG =
        MyPair<String, Any>("isShowBlackFridayDialog", "true")

    /**
     * periodTimeFetchPendingArt also returns 5 when the value is empty or not an integer.
     */
    private val PERIOD_TIME_FETCH_PENDING_ART =
        MyPair<String, Any>("periodTimeFetchPendingArt", "5")

    /**
     * The default is the build-time URL, and readBaseUrl falls back to it again when the value is
     * empty.
     */
    private val BASE_URL = MyPair<String, Any>("baseURL", BuildOption.BASE_API_URL)

    private val ARTWORK_QUALITY = MyPair<String, Any>("artworkQuality", "")

    /**
     * The pairs handed out for fetching; entries marked deprecated are left out of this list.
     */
    fun getRemoteConfigList(): List<MyPair<String, Any>> {
        return listOf(
            APP_ARTWORK_CONFIGS,
            ANDROID_ADS_CONFIGS,
            ITEM_STORE_CONFIG,
            STORE_CONFIG,
            FREE_USAGE,
            RATING_LIMIT,
            APP_ARTIST_STYLES,
            ALLOW_CREATE_ART_BY_REWARDED_ADS,
            FEATURED_ARTWORKS,
            PROMPT_SUGGESTIONS,
            FEATURED_ART_STYLES_IDS,
            INSPIRATIONS,
            IS_SEGMENT_12,
            HIGHLIGHTED_ARTWORKS,
            SHOW_PREMIUM_STYLE_CONFIRM,
            ONBOARDING,
            FREE_CUSTOM_STYLE,
            DIRECT_ADAPTER_ITEM_CONFIGS,
            PERIOD_TIME_FETCH_PENDING_ART,
            BASE_URL,
            ARTWORK_QUALITY,
        )
    }

    /**
     * The empty default goes straight to Gson with no emptiness check, and the helper default is
     * used only when parsing throws.
     */
    fun readArtworkQuality(): ArtworkQuality {
        return try {
            createGson().fromJson(
                ARTWORK_QUALITY.second.toString(),
                object : TypeToken<ArtworkQuality>() {}.type
            )
        } catch (exc: Exception) {
            ArtworkConfigHelper.defaultArtworkQuality()
        }
    }

    /**
     * An empty value becomes the build URL, and a missing trailing slash is added, so "abc"
     * becomes "abc/" while "abc/" stays as is.
     */
    fun readBaseUrl(): String {
        val baseUrl: String = BASE_URL.second.toString().ifEmpty { BuildOption.BASE_API_URL }
        return if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    }

    fun periodTimeFetchPendingArt(): Long {
        // toIntOrNull rejects "", "7.5" and anything past the Int range, each giving 5; "7" gives
        // 7L.
        return PERIOD_TIME_FETCH_PENDING_ART.second.toString().toIntOrNull()?.toLong() ?: 5
    }

    /**
     * Returns the first config whose name equals the style's value, or null when none matches,
     * including when the list failed to parse and is empty.
     */
    fun readDirectAdapterItemConfig(directStore: DirectStoreStyle): DirectAdapterItemConfig? {
        return readDirectAdapterItemConfigs().firstOrNull { it.name == directStore.value }
    }

    private fun readDirectAdapterItemConfigs(): List<DirectAdapterItemConfig> {
        // The ${'$'} escape puts a literal dollar sign into the raw string, so the fallback JSON
        // holds "$60" for priceStrike.
        val value =
            DIRECT_ADAPTER_ITEM_CONFIGS.second.toString().ifEmpty { """
[
  {
    "name": "DirectStore8_2",
    "badgeVisible": true,
    "priceStrike": "${'$'}60"
  }
]
    """ }

        // Malformed JSON yields an empty list, which makes readDirectAdapterItemConfig return
        // null.
        return try {
            createGson().fromJson(
                value,
                object : TypeToken<List<DirectAdapterItemConfig>>() {}.type
            )
        } catch (exc: Exception) {
            listOf()
        }
    }

    /**
     * Empty or non-numeric text gives 1; numbers are not range-checked, so "0" or "-2" come back
     * as they are.
     */
    fun readFreeCustomStyle(): Int {
        if (FREE_CUSTOM_STYLE.second.toString() == "") {
            return 1
        }
        return try {
            FREE_CUSTOM_STYLE.second.toString().toIntOrNull() ?: 1
        } catch (ex: Exception) {
            // ignore
            1
        }
    }

    /**
     * All parsing and fallback for the onboarding case happens in OnboardingCaseHelper.from.
     */
    fun readOnboarding(): OnboardingCase {
        return OnboardingCaseHelper.from(ONBOARDING.second.toString())
    }

    /**
     * Returns raw JSON text, not parsed items; an empty value is swapped for the same JSON as the
     * default.
     */
    fun readItemStoreConfig(): String {
        return ITEM_STORE_CONFIG.let {
            if (it.second.toString() == "") {
                """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "Start Free Trial",
    "format": "3 Days Free Trial, then %@ per week",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.monthly",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.yearly",
    "title": "YEARLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  }
]
    """
            } else {
                it.second.toString()
            }
        }
    }

    /**
     * Like readItemStoreConfig, this returns raw text and substitutes the default JSON only for an
     * empty value.
     */
    fun readStoreConfig(): String {
        return STORE_CONFIG.let {
            if (it.second.toString() == "") {
                """
[
  {
    "name": "direct",
    "items": [
      "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "monthly",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  },
  {
    "name": "store",
    "items": [
     "com.solrilin.aiart.weeklytrial",
      "com.solrilin.aiart.monthly",
      "com.solrilin.aiart.yearly"
    ],
    "promoted": "yearly",
    "trial_items": [],
    "type": "store",
    "enabled": true
  }
]
    """
            } else {
                it.second.toString()
            }
        }
    }

    /**
     * Both an empty value and a readJson exception fall back to the bundled resources, so a bad
     * remote value never reaches the caller as an error.
     */
    fun readArtworkConfigs(resources: Resources): List<ArtworkConfig> {
        return APP_ARTWORK_CONFIGS.run {
            if (second.toString() == "") {
                ArtworkConfigReader.read(resources)
            } else try {
                ArtworkConfigReader.readJson(second.toString())
            } catch (ex: Exception) {
                ArtworkConfigReader.read(resources)
            }
        }
    }

    /**
     * Same fallback pattern as readArtworkConfigs: empty or failing JSON falls back to
     * AdsConfigReader.read on the context's resources.
     */
    fun readAdsConfigs(context: Context): AdsConfigs {
        return ANDROID_ADS_CONFIGS.run {
            if (second.toString() == "") {
                AdsConfigReader.read(context.resources)
            } else try {
                AdsConfigReader.readJson(second.toString())
            } catch (ex: Exception) {
                AdsConfigReader.read(context.resources)
            }
        }
    }

    /**
     * Non-empty text goes to parseList without a try, so whatever parseList does with malformed
     * JSON is what the caller gets.
     */
    fun readListIAPItem(): List<IAPItem> {
        return if (ITEM_STORE_CONFIG.second.toString().isNotEmpty()) {
            IAPItem.parseList(ITEM_STORE_CONFIG.second.toString())
        } else
            IAPItem.parseList(
                """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "Start Free Trial",
    "format": "3 Days Free Trial, then %@ per week",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.monthly",
    "title": "MONTHLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.yearly",
    "title": "YEARLY",
    "format": "",
    "type": "subs",
    "isPromoted": false
  }
]
    """
            )
    }

    /**
     * Starts from 3 and overwrites it only when toInt succeeds, so "abc" gives 3 and "-1" gives
     * -1.
     */
    fun readFreeUsage(): Int {
        return FREE_USAGE.let {
            var result = 3
            if (it.second.toString().isNotEmpty()) {
                try {
                    result = it.second.toString().toInt()
                } catch (e: Exception) {
                }
            }
            result
        }
    }

    /**
     * Nullable result: an empty value uses the default JSON, and a parse exception gives null
     * instead of a default object.
     */
    fun readRatingLimit(): RatingLimit? {
        val value = RATING_LIMIT.second.toString().ifEmpty {
            """
    {"showRatingPopup":true,"createArtThreshold":1}
    """
        }
        return try {
            createGson().fromJson(value, object : TypeToken<RatingLimit>() {}.type)
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Unlike the other list readers, readJson here has no catch, so malformed remote JSON throws
     * to the caller, including through readFeaturedArtistStylesItem.
     */
    fun readArtistStyles(resources: Resources): ArrayList<ArtistStylesItem> {
        val appArtistStylesString = APP_ARTIST_STYLES.second.toString()
        return if (appArtistStylesString.isEmpty()) {
            ArtistStylesReader.read(resources)
        } else {
            ArtistStylesReader.readJson(appArtistStylesString)
        }
    }

    fun allowCreateArtByRewardedAds(): Boolean {
        val str = ALLOW_CREATE_ART_BY_REWARDED_ADS.second.toString()
        // toBoolean ignores case, so "TRUE" gives true, while "yes" or "1" give false.
        return str.ifEmpty { "false" }.toBoolean()
    }

    /**
     * Empty text or a readJson exception both fall back to the bundled featured artworks.
     */
    fun readFeaturedArtworks(resources: Resources): List<FeaturedArtWorks> {
        return FEATURED_ARTWORKS.let {
            if (it.second.toString().isEmpty()) {
                FeaturedArtworkReader.read(resources)
            } else try {
                FeaturedArtworkReader.readJson(it.second.toString())
            } catch (ex: Exception) {
                FeaturedArtworkReader.read(resources)
            }
        }
    }

    /**
     * The raw prompt items behind readPromptItems, with the same empty-or-failure fallback to
     * resources.
     */
    private fun promptSuggestions(context: Context): ArrayList<PromptItem> {
        return PROMPT_SUGGESTIONS.run {
            if (second.toString() == "") {
                PromptSuggestionsReader.read(context.resources)
            } else try {
                PromptSuggestionsReader.readJson(second.toString())
            } catch (ex: Exception) {
                PromptSuggestionsReader.read(context.resources)
            }
        }
    }

    fun readPromptItems(context: Context): List<String> {
        // Keeps only the names, dropping items whose name is null or empty.
        return promptSuggestions(context).map { it.name ?: "" }.filter { it.isNotEmpty() }
    }

    /**
     * Empty text or unparsable JSON both return the default ID list from
     * RemoteConfigDefaultValues.
     */
    private fun featuredArtStylesIDs(): ArrayList<String> {
        val value = FEATURED_ART_STYLES_IDS.second.toString().ifEmpty { "" }
        if (value.isEmpty()) {
            return RemoteConfigDefaultValues.FEATURED_ART_STYLES_DEFAULT_IDS
        }
        return try {
            createGson().fromJson(
                value,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (exc: Exception) {
            RemoteConfigDefaultValues.FEATURED_ART_STYLES_DEFAULT_IDS
        }
    }

    fun readFeaturedArtistStylesItem(resources: Resources): ArrayList<ArtistStylesItem> {
        val ids = featuredArtStylesIDs()
        // The result follows the order of the artist styles, not the order of the IDs, and IDs
        // with no matching style are dropped.
        return ArrayList(readArtistStyles(resources).filter { ids.contains(it.id) })
    }

    /**
     * Expects a JSON array of strings; empty or malformed text returns DEFAULT_INSPIRATIONS.
     */
    fun readInspirations(): ArrayList<String> {
        val value = INSPIRATIONS.second.toString().ifEmpty { "" }
        if (value.isEmpty()) {
            return RemoteConfigDefaultValues.DEFAULT_INSPIRATIONS
        }
        return try {
            createGson().fromJson(
                value,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (exc: Exception) {
            RemoteConfigDefaultValues.DEFAULT_INSPIRATIONS
        }
    }

    /**
     * Check if it is segment 1 or 2.
     */
    fun isSegment12(): Boolean {
        // Only the exact lowercase "true" counts, so "TRUE" gives false here, unlike
        // allowCreateArtByRewardedAds.
        val value = IS_SEGMENT_12.second.toString().ifEmpty { "true" }
        return value == "true"
    }

    fun isShowPremiumStyleConfirm(): Boolean {
        // Empty means true; any other text but exactly "true" means false.
        val value = SHOW_PREMIUM_STYLE_CONFIRM.second.toString().ifEmpty { "true" }
        return value == "true"
    }

    /**
     * Same fallback pattern as readFeaturedArtworks, using HighlightedArtworkReader for both the
     * JSON and the resource paths.
     */
    fun readHighlightedArtworks(resources: Resources): List<FeaturedArtWorks> {
        return HIGHLIGHTED_ARTWORKS.run {
            if (second.toString() == "") {
                HighlightedArtworkReader.read(resources)
            } else try {
                HighlightedArtworkReader.readJson(second.toString())
            } catch (ex: Exception) {
                HighlightedArtworkReader.read(resources)
            }
        }
    }

    fun getArtistStylesItem(
        list: ArrayList<ArtistStylesItem>,
        styleID: String?
    ): ArtistStylesItem? {
        // With no ID match it falls back to the first item, and an empty list gives null.
        return list.firstOrNull { it.id == styleID } ?: list.firstOrNull()
    }

}
