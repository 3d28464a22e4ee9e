/*
 * Keeps the art creator's last choices in shared preferences and picks fallbacks from lists passed
 * in by the caller. The artwork config and the prompt history are stored as Gson JSON strings, and
 * the aspect is stored as its text. Each reader treats an empty stored string as nothing saved and
 * falls back, either to the first non-premium config or to an empty list. When nothing is stored,
 * the style and config pickers prefer free entries. addPrompt reads, changes and writes back the
 * whole history. The added prompt moves to the front rather than being repeated, and the list is
 * capped at 20.
 */
package com.solrilin.aiart.ui.art.creator

import co.solvaza.library.extension.createGson
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.ArtworkConfig
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.AspectHelper
import com.solrilin.aiart.storage.preference.SharedPreferenceKey

object LastSectionCreateArtHelper {
    /**
     * Returns the first entry when no quality matches, so an empty list makes first() throw
     * NoSuchElementException.
     */
    fun artworkConfigFromQuality(
        listArtworkConfig: List<ArtworkConfig>,
        quality: String
    ): ArtworkConfig {
        return listArtworkConfig.find { it.quality == quality } ?: listArtworkConfig.first()
    }

    /**
     * A style counts as "no style" when its keywork is null or empty.
     */
    private fun ArtistStylesItem.isNoStyleItem(): Boolean {
        return keywork.orEmpty().isEmpty()
    }

    /**
     * Prefers the no-style entry, then the first non-premium one, and returns null if neither
     * exists.
     */
    fun artStylesForNormalAccount(
        listArtStyles: ArrayList<ArtistStylesItem>
    ): ArtistStylesItem? {
        return listArtStyles.find { it.isNoStyleItem() }
            ?: listArtStyles.find { !it.isPremium }
    }

    fun artConfigForNormalAccount(
        listArtworkConfig: List<ArtworkConfig>
    ): ArtworkConfig? {
        return listArtworkConfig.find { !it.isPremium }
    }

    /**
     * Returns the index and item of the first style whose id matches, or (null, null). A null or
     * empty id falls back to the id chosen by artStylesForNormalAccount. For example, with a null
     * id and the no-style item at index 2, the result is (2, that item).
     */
    fun fetchArtistStylesItemNeeded(
        listArtStyles: ArrayList<ArtistStylesItem>,
        artistStylesItemId: String?
    ): Pair<Int?, ArtistStylesItem?> {
        val itemNeedToLoadId = artistStylesItemId.orEmpty().ifEmpty {
            artStylesForNormalAccount(listArtStyles)?.id.orEmpty()
        }
        // Nothing to look up: no fallback item exists, or its id is empty.
        if (itemNeedToLoadId.isEmpty()) return null to null

        for (i in listArtStyles.indices) {
            if (listArtStyles[i].id == itemNeedToLoadId) {
                return i to listArtStyles[i]
            }
        }
        return null to null
    }

    fun defaultArtConfig(
        pref: BaseSharePreference,
        listArtworkConfig: List<ArtworkConfig>,
    ): ArtworkConfig? {
        // The saved config is returned as decoded, with no check that it still appears in
        // listArtworkConfig.
        val jsonData = pref.getData(SharedPreferenceKey.STRING_JSON_LAST_ARTWORK, "")
        if (jsonData.isEmpty()) {
            return artConfigForNormalAccount(listArtworkConfig)
        }
        return try {
            createGson().fromJson(
                jsonData,
                DefaultArtConfigTypeToken().type
            )
        } catch (ex: Exception) {
            // Unreadable JSON is handled the same way as nothing saved.
            artConfigForNormalAccount(listArtworkConfig)
        }
    }

    fun saveLastArtworkConfig(
        pref: BaseSharePreference,
        config: ArtworkConfig
    ) {
        val configStr = try {
            createGson().toJson(config)
        } catch (ex: Exception) {
            null
        }

        // If serialization fails or yields nothing, the previously saved config stays in place.
        if (configStr.isNullOrEmpty()) {
            return
        }

        pref.storeData(SharedPreferenceKey.STRING_JSON_LAST_ARTWORK, configStr)
    }

    fun lastAspect(
        pref: BaseSharePreference
    ): Aspect? {
        val aspectStr = pref.getData(SharedPreferenceKey.STRING_LAST_ASPECT, "")
        return AspectHelper.fromString(aspectStr)
    }

    fun saveAspect(
        pref: BaseSharePreference, aspect: Aspect
    ) {
        // lastAspect later passes this text to AspectHelper.fromString.
        pref.storeData(SharedPreferenceKey.STRING_LAST_ASPECT, aspect.text)
    }

    /**
     * Checks the raw stored string rather than the decoded list, so a stored empty JSON array such
     * as the one written by clearHistoryPrompt counts as not empty.
     */
    fun isEmptyHistoryPrompt(pref: BaseSharePreference): Boolean {
        return pref.getData(SharedPreferenceKey.STRING_JSON_LIST_HISTORY_PROMPT, "")
            .isEmpty()
    }

    fun listHistoryPrompt(pref: BaseSharePreference): List<String> {
        val allHistoryJson =
            pref.getData(SharedPreferenceKey.STRING_JSON_LIST_HISTORY_PROMPT, "")
        return try {
            if (allHistoryJson.isEmpty()) listOf()
            else createGson().fromJson(
                allHistoryJson,
                ListHistoryPromptTypeToken().type
            )
        } catch (ex: Exception) {
            listOf()
        }
    }

    fun storeHistoryPrompt(pref: BaseSharePreference, history: ArrayList<String>) {
        val historyJson = try {
            createGson().toJson(
                history,
                StoreHistoryPromptJsonTypeToken().type
            )
        } catch (e: Exception) {
            null
        }
        if (historyJson.isNullOrEmpty()) {
            return
        }

        pref.storeData(
            SharedPreferenceKey.STRING_JSON_LIST_HISTORY_PROMPT,
            historyJson
        )
    }

    /**
     * With 20 stored prompts and a new one, the list grows to 21 and is cut to the first 20, which
     * drops the oldest.
     */
    fun addPrompt(pref: BaseSharePreference, prompt: String) {
        val history = listHistoryPrompt(pref).toMutableList()
        val newHistory = arrayListOf<String>()
        // Removing the earlier copy moves a repeated prompt to the front instead of listing it
        // twice.
        if (history.contains(prompt)) {
            history.remove(prompt)
        }
        newHistory.add(prompt)
        newHistory.addAll(history)
        val maxSize = 20
        // Newest prompt first; once the limit is reached, only the first entries are kept
        storeHistoryPrompt(
            pref,
            if (newHistory.size >= maxSize) ArrayList(newHistory.subList(0, maxSize)) else newHistory
        )
    }

    /**
     * Writes an empty JSON array instead of removing the key.
     */
    fun clearHistoryPrompt(pref: BaseSharePreference) {
        storeHistoryPrompt(pref, arrayListOf<String>())
    }
}
