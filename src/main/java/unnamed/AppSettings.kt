/*
 * Keeps each app setting as a pair of remote key and default value, plus getters that turn the
 * value into strings, numbers, flags or parsed models. Each getter reads the pair's second value
 * through toString() on every call and keeps no result, then parses it with Gson, a reader class
 * or a small parser. Empty text usually selects a built-in JSON literal, a
 * RemoteConfigDefaultValues constant or a resource reader. Many parse failures fall back the same
 * way, though some return null or an empty list instead. allConfigs() hands 28 of the pairs out as
 * one list.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import co.solvaza.library.extension.createGson
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.models.AdsConfigs
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.ArtworkConfigHelper
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.DirectAdapterItemConfig
import com.solrilin.aiart.models.DirectStoreLoaderTimeConfig
import com.solrilin.aiart.models.FeaturedArtWorks
import com.solrilin.aiart.models.RatingLimit
import com.solrilin.aiart.ui.direct_store.DirectStoreStyle
import com.solrilin.aiart.remote_configs.RemoteConfigDefaultValues
import com.solrilin.aiart.ui.onboarding.OnboardingCase
import com.solrilin.aiart.ui.onboarding.OnboardingCaseHelper
import com.solrilin.aiart.utils.AdsConfigReader
import com.solrilin.aiart.utils.ArtistStylesReader
import com.solrilin.aiart.utils.FeaturedArtworkReader
import com.solrilin.aiart.utils.HighlightedArtworkReader
import java.util.concurrent.TimeUnit

/**
 * Each setting is a MyPair whose first value is the remote key and whose second value is its
 * default. The second is typed Any, so strings, ints and booleans sit side by side, and every
 * reader below goes through toString() before comparing or parsing.
 */
object AppSettings {
    /**
     * Default JSON list of in-app purchase items. The same text is repeated as the fallback
     * literal in iapItems() and itemStoreConfigJson(), so a change to the defaults must be made in
     * all three places to stay consistent.
     */
    val itemStoreConfig = MyPair<String, Any>("androidItemStoreConfig", """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "WEEKLY",
    "format": "Begin a 3-day FREE trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.weeklytrial2",
    "title": "WEEKLY",
    "format": "Begin with 3-day free trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.lifetime",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.lifetime2",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  }
]
    """)

    /**
     * Empty text falls back to the built-in list, and non-empty text goes to IAPItem.parseList as
     * is. Nothing is caught here, so malformed JSON is handled, or not, by parseList.
     */
    fun iapItems(): List<IAPItem> {
        return if (itemStoreConfig.second.toString().isNotEmpty()) {
            IAPItem.parseList(itemStoreConfig.second.toString())
        } else {
            IAPItem.parseList("""
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "WEEKLY",
    "format": "Begin a 3-day FREE trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.weeklytrial2",
    "title": "WEEKLY",
    "format": "Begin with 3-day free trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.lifetime",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.lifetime2",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  }
]
    """)
        }
    }

    val storeConfig = MyPair<String, Any>(
        "androidStoreConfig",
        """
[
  {
    "name": "DSWombo2bV2",
    "items": [
      "com.solrilin.aiart.lifetime",
      "com.solrilin.aiart.weeklytrial"
    ],
    "promoted": "lifetime",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  }
]
    """
    )
    val androidArtworkConfigs = MyPair<String, Any>("androidArtworkConfigs", "")
    val artworkConfigs = MyPair<String, Any>("artworkConfigs", "")
    val androidAdsConfigs = MyPair<String, Any>("androidAdsConfigs", "")
    /**
     * Held as the Int 3; freeUsageCount() reads it through toString(), so "3" parses back to 3.
     */
    val freeUsage = MyPair<String, Any>("freeUsage", 3)
    val ratingLimit = MyPair<String, Any>("ratingLimit", """
    {"showRatingPopup":true,"createArtThreshold":1}
    """)

    /**
     * Empty text uses the inline default (showRatingPopup true, createArtThreshold 1). A Gson
     * parse error returns null rather than that default, so callers must handle null.
     */
    fun ratingLimitConfig(): RatingLimit? {
        val json = ratingLimit.second.toString().ifEmpty {
            """
    {"showRatingPopup":true,"createArtThreshold":1}
    """
        }
        return try {
            createGson().fromJson<RatingLimit>(json, object : TypeToken<RatingLimit>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    val androidArtistStyles = MyPair<String, Any>("androidArtistStyles", "")
    val artistStyles = MyPair<String, Any>("artistStyles", "")
    /**
     * Only an exactly empty string selects the default literal; whitespace-only text is returned
     * unchanged.
     */
    fun storeConfigJson(): String {
        return if (storeConfig.second.toString() == "") {
            return """
[
  {
    "name": "DSWombo2bV2",
    "items": [
      "com.solrilin.aiart.lifetime",
      "com.solrilin.aiart.weeklytrial"
    ],
    "promoted": "lifetime",
    "trial_items": [],
    "type": "direct",
    "enabled": true
  }
]
    """
        } else storeConfig.second.toString()
    }

    /**
     * Same rule as storeConfigJson(): only "" selects the literal, which matches the iapItems()
     * fallback but is returned as raw JSON.
     */
    fun itemStoreConfigJson(): String {
        return if (itemStoreConfig.second.toString() == "") {
            """
[
  {
    "item": "com.solrilin.aiart.weeklytrial",
    "title": "WEEKLY",
    "format": "Begin a 3-day FREE trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.weeklytrial2",
    "title": "WEEKLY",
    "format": "Begin with 3-day free trial",
    "type": "subs",
    "isPromoted": false
  },
  {
    "item": "com.solrilin.aiart.lifetime",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  },
  {
    "item": "com.solrilin.aiart.lifetime2",
    "title": "LIFETIME",
    "format": "one time payment",
    "type": "subs",
    "isPromoted": true
  }
]
    """
        } else itemStoreConfig.second.toString()
    }

    val allowCreateArtByRewardedAds = MyPair<String, Any>("allowCreateArtByRewardedAds", "true")
    fun canCreateArtByRewardedAds(): Boolean {
        val data = allowCreateArtByRewardedAds.second.toString()
        // String.toBoolean() ignores case, so "TRUE" gives true and any other text, such as "yes"
        // or "1", gives false. Empty text is checked first and also gives false.
        return if (data.isEmpty()) false else data.toBoolean()
    }

    val promptSuggestions = MyPair<String, Any>("promptSuggestions", "")
    val featuredArtworks = MyPair<String, Any>("featuredArtworks", "")
    val featuredArtStylesIds = MyPair<String, Any>("featuredArtStylesIDs", "")
    /**
     * Empty text and unparseable JSON both give
     * RemoteConfigDefaultValues.FEATURED_ART_STYLES_DEFAULT_IDS.
     */
    fun featuredStyleIds(): ArrayList<String> {
        val text = featuredArtStylesIds.second.toString()
        return if (text.isEmpty()) {
            RemoteConfigDefaultValues.FEATURED_ART_STYLES_DEFAULT_IDS
        } else {
            try {
                createGson().fromJson<ArrayList<String>>(text, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {
                RemoteConfigDefaultValues.FEATURED_ART_STYLES_DEFAULT_IDS
            }
        }
    }

    val inspirations = MyPair<String, Any>("inspirations", "")
    /**
     * The value is taken as seconds: the default Int 30 becomes "30", then 30000 ms, and
     * non-numeric text also falls back to 30 s. durationInterstitialAds is declared further down,
     * which works because this body runs only after the object is initialised.
     */
    fun durationInterstitialMillis(): Long {
        return TimeUnit.SECONDS.toMillis(
            durationInterstitialAds.second.toString().toLongOrNull() ?: 30
        )
    }

    val isSegment12 = MyPair<String, Any>("isSegment12", "")
    val highlightedArtworks = MyPair<String, Any>("highlightedArtworks", "")

    val showPremiumStyleConfirm = MyPair<String, Any>("showPremiumStyleConfirm", "")
    /**
     * Empty text means show the confirm. The comparison is case-sensitive, so only the exact text
     * "true" enables it and "TRUE" disables it.
     */
    fun isShowPremiumStyleConfirm(): Boolean {
        val value = showPremiumStyleConfirm.second.toString().ifEmpty { "true" }
        return value == "true"
    }

    val onboarding = MyPair<String, Any>("onboarding", "")
    val freeCustomStyle = MyPair<String, Any>("freeCustomStyle", "")
    val directAdapterItemConfigs = MyPair<String, Any>("directAdapterItemConfigs", "")
    val isShowBlackFridayDialog = MyPair<String, Any>("isShowBlackFridayDialog", "true")
    /**
     * Lower-cases first, so the default Boolean true (text "true") and "True" both enable it;
     * empty text means disabled.
     */
    fun isSkipByRewardEnabled() =
        TextUtils.equals(isSkipByReward.second.toString().lowercase(), "true")

    val periodTimeFetchPendingArt = MyPair<String, Any>("periodTimeFetchPendingArt", "5")
    /**
     * The default comes from DirectStoreDefaults.baseUrl(), the same source resolveBaseUrl() uses
     * when the value is empty.
     */
    val baseUrl = MyPair<String, Any>("baseURL", DirectStoreDefaults.baseUrl())
    val artworkQuality = MyPair<String, Any>("artworkQuality", "")
    val nsfwList = MyPair<String, Any>("nsfw_list", "")
    val isViewAdsDebugger = MyPair<String, Any>("isViewAdsDebugger", "")
    /**
     * Exact, case-sensitive match; the default empty string means disabled.
     */
    fun isAdsDebuggerEnabled(): Boolean {
        return isViewAdsDebugger.second.toString() == "true"
    }

    val isCheckNsfw = MyPair<String, Any>("is_check_nsfw", "")
    val durationInterstitialAds = MyPair<String, Any>("durationInterstitialAds", 30)
    val isSkipByReward = MyPair<String, Any>("isSkipByReward", true)
    val needShowConsent = MyPair<String, Any>("needShowConsent", true)
    /**
     * Case-insensitive, like isSkipByRewardEnabled; the default Boolean true makes consent needed.
     */
    fun isConsentNeeded(): Boolean {
        return TextUtils.equals(needShowConsent.second.toString().lowercase(), "true")
    }

    val directStoreLoaderTimeConfig = MyPair<String, Any>("directStoreLoaderTimeConfig", "")
    val jwtParam = MyPair<String, Any>("jwt_param", "")
    /**
     * Returns 28 of the pairs above as one list, each listed once. The list is rebuilt on every
     * call but holds the same pair objects.
     */
    fun allConfigs(): List<MyPair<String, Any>> = listOf(
        androidAdsConfigs,
        itemStoreConfig,
        storeConfig,
        freeUsage,
        ratingLimit,
        artistStyles,
        allowCreateArtByRewardedAds,
        featuredArtworks,
        promptSuggestions,
        featuredArtStylesIds,
        inspirations,
        isSegment12,
        highlightedArtworks,
        showPremiumStyleConfirm,
        onboarding,
        freeCustomStyle,
        directAdapterItemConfigs,
        periodTimeFetchPendingArt,
        baseUrl,
        artworkQuality,
        nsfwList,
        isViewAdsDebugger,
        isCheckNsfw,
        durationInterstitialAds,
        isSkipByReward,
        directStoreLoaderTimeConfig,
        needShowConsent,
        jwtParam
    )

    /**
     * Empty text reads the ads config from app resources. Non-empty text goes to readJson, and any
     * exception from that parse drops back to the resource version instead of reaching the caller.
     */
    fun adsConfigs(context: Context): AdsConfigs {
        return if (androidAdsConfigs.second.toString() == "") {
            AdsConfigReader.read(context.resources)
        } else {
            try {
                AdsConfigReader.readJson(androidAdsConfigs.second.toString())
            } catch (e: Exception) {
                AdsConfigReader.read(context.resources)
            }
        }
    }

    /**
     * Unlike adsConfigs, readJson is not wrapped in try, so an exception from parsing non-empty
     * text reaches the caller, including through availableArtistStyles.
     */
    fun artistStyles(resources: Resources): ArrayList<ArtistStylesItem> {
        val json = artistStyles.second.toString()
        return if (json.isEmpty()) {
            ArtistStylesReader.read(resources)
        } else {
            ArtistStylesReader.readJson(json)
        }
    }

    /**
     * The text is parsed with no empty check; any exception while parsing returns
     * ArtworkConfigHelper.defaultArtworkQuality().
     */
    fun loadArtworkQuality(): ArtworkQuality {
        return try {
            createGson().fromJson<ArtworkQuality>(
                artworkQuality.second.toString(),
                object : TypeToken<ArtworkQuality>() {}.type
            )
        } catch (e: Exception) {
            ArtworkConfigHelper.defaultArtworkQuality()
        }
    }

    /**
     * Any parse exception yields an empty list, so malformed text contributes no entries.
     */
    fun loadNsfwList(): List<String> {
        return try {
            createGson().fromJson<List<String>>(
                nsfwList.second.toString(),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Adds a trailing slash only when missing: "api/v1" becomes "api/v1/", while "api/v1/" stays
     * as it is.
     */
    fun resolveBaseUrl(): String {
        val url = baseUrl.second.toString().ifEmpty { DirectStoreDefaults.baseUrl() }
        return if (url.endsWith("/")) url else url.plus("/")
    }

    /**
     * Empty text uses the built-in list of five store layouts. In that raw string, ${'$'} inserts
     * a literal dollar sign because raw strings have no backslash escapes.
     */
    fun loadDirectAdapterItems(): List<DirectAdapterItemConfig> {
        val controlString = directAdapterItemConfigs.second.toString().ifEmpty { """
[
  {
    "name": "DirectStore8_2",
    "badgeVisible": true,
    "priceStrike": "${'$'}9.99",
    "subTitle1": ""
  },
  {
    "name": "DirectStore6",
    "badgeVisible": true,
    "priceStrike": "${'$'}9.99",
    "subTitle1": ""
  },
  {
    "name": "DSWombo2b",
    "badgeVisible": true,
    "priceStrike": "",
    "subTitle1": "WEEKLY"
  },
  {
    "name": "DSWombo2bV2",
    "badgeVisible": true,
    "priceStrike": "",
    "subTitle1": "Cancel Anytime"
  },
  {
    "name": "DirectStore1Wombo",
    "badgeVisible": true,
    "priceStrike": "",
    "subTitle1": "WEEKLY"
  }
]
    """ }
        // Malformed JSON yields an empty list rather than the built-in one, which makes
        // directAdapterConfig return null for every style.
        return try {
            createGson().fromJson<List<DirectAdapterItemConfig>>(
                controlString,
                object : TypeToken<List<DirectAdapterItemConfig>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Re-parses the whole list on each call and returns the first entry whose name equals
     * directStore.value. For example, a style whose value is "DSWombo2bV2" matches the fourth
     * default entry; no match gives null.
     */
    fun directAdapterConfig(directStore: DirectStoreStyle): DirectAdapterItemConfig? {
        return loadDirectAdapterItems().find { it.name == directStore.value }
    }

    /**
     * Keeps the order of artistStyles(), not of the id list: with styles [a, b, c] and ids [c, a]
     * the result is [a, c]. Ids that match no style are ignored.
     */
    fun availableArtistStyles(resources: Resources): ArrayList<ArtistStylesItem> {
        val featuredArtStylesIds = featuredStyleIds()
        return ArrayList(artistStyles(resources).filter { featuredArtStylesIds.contains(it.id) })
    }

    /**
     * Exactly empty text reads from resources, and a readJson exception also falls back to
     * resources.
     */
    fun loadHighlightedArtworks(resources: Resources): List<FeaturedArtWorks> {
        return if (highlightedArtworks.second.toString() == "") {
            HighlightedArtworkReader.read(resources)
        } else {
            try {
                HighlightedArtworkReader.readJson(highlightedArtworks.second.toString())
            } catch (e: Exception) {
                HighlightedArtworkReader.read(resources)
            }
        }
    }

    /**
     * Same fallback pattern as loadHighlightedArtworks, using the featured artwork reader.
     */
    fun loadFeaturedArtworks(resources: Resources): List<FeaturedArtWorks> {
        return if (featuredArtworks.second.toString().isEmpty()) {
            FeaturedArtworkReader.read(resources)
        } else {
            try {
                FeaturedArtworkReader.readJson(featuredArtworks.second.toString())
            } catch (e: Exception) {
                FeaturedArtworkReader.read(resources)
            }
        }
    }

    /**
     * Returns the first style whose id equals styleID. A null or unknown id gives the last
     * element, and an empty list makes last() throw NoSuchElementException.
     */
    fun findStyle(list: ArrayList<ArtistStylesItem>, styleID: String?): ArtistStylesItem {
        return list.firstOrNull {
            it.id == styleID
        } ?: list.last()
    }

    /**
     * Empty text and unparseable JSON both give RemoteConfigDefaultValues.DEFAULT_INSPIRATIONS.
     */
    fun inspirationList(): ArrayList<String> {
        val json = inspirations.second.toString()
        return if (json.isEmpty()) {
            RemoteConfigDefaultValues.DEFAULT_INSPIRATIONS
        } else {
            try {
                createGson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {
                RemoteConfigDefaultValues.DEFAULT_INSPIRATIONS
            }
        }
    }

    fun onboardingCase(): OnboardingCase {
        // The raw text, possibly empty, is passed straight through; the mapping, including for
        // empty text, is left to OnboardingCaseHelper.from.
        return OnboardingCaseHelper.from(onboarding.second.toString())
    }

    /**
     * Empty or non-integer text gives 3. For example, "5" gives 5, while "5.0" throws
     * NumberFormatException inside the try and falls back to 3.
     */
    fun freeUsageCount(): Int {
        return if (freeUsage.second.toString().isEmpty()) 3 else try {
            freeUsage.second.toString().toInt()
        } catch (e: Exception) {
            3
        }
    }

    /**
     * Empty or non-numeric text gives 1 free custom style: "2" gives 2 and "two" gives 1.
     */
    fun freeCustomStyleCount(): Int {
        return if (freeCustomStyle.second.toString() == "") {
            1
        } else {
            try {
                freeCustomStyle.second.toString().toIntOrNull() ?: 1
            } catch (e: Exception) {
                1
            }
        }
    }

    fun fetchPendingArtPeriod(): Long {
        // The default string "5" parses to 5, and non-integer text also gives 5.
        return periodTimeFetchPendingArt.second.toString().toIntOrNull()?.toLong() ?: 5L
    }

    /**
     * An empty value falls back to the default jwt parameter (empty) before parsing.
     */
    fun jwtConfig(): JwtConfig {
        val value = jwtParam.second.toString().ifEmpty {
            RemoteConfigDefaultValues.DEFAULT_CONFIGS
        }
        return JwtParser.parse(value)
    }

    fun loadDirectStoreLoaderTimeConfig(): DirectStoreLoaderTimeConfig {
        // The raw text, empty by default, goes straight to DirectStoreTimeParser.parse, so
        // handling of empty or malformed text is up to that parser.
        return DirectStoreTimeParser.parse(
            directStoreLoaderTimeConfig.second.toString()
        )
    }
}
