/*
 * Keeps the user's style list as one JSON string under a single preference key. Every change reads
 * the whole list through getStyles, edits it in memory and writes all of it back through
 * saveStyles. Items are matched by id, and the stored order is the list order. New styles go to
 * the front, and deleting a style also removes its file before the list is rewritten.
 */
package com.solrilin.aiart.ui.styles

import co.solvaza.library.extension.createGson
import co.solvaza.library.extension.toJsonSafe
import co.solvaza.library.managers.BaseSharePreference
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.models.YourArtistStylesItem
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.utils.BitmapHelper
import unnamed.Logger

class ListStyleManager(
    val pref: BaseSharePreference,
) {

    fun addStyle(item: YourArtistStylesItem) {
        val list = getStyles()
        addStyleIfAbsent(list, item)
    }

    fun addStyleIfAbsent(
        list: ArrayList<YourArtistStylesItem>,
        item: YourArtistStylesItem,
    ) {
        val existingItem = list.find { it.id == item.id }
        if (existingItem == null) {
            // Index 0 keeps the newest style first; a duplicate id leads to no insert and no
            // write.
            list.add(0, item)
            saveStyles(list)
        }
    }

    fun deleteStyles(listDeleteStyle: ArrayList<YourArtistStylesItem>) {
        listDeleteStyle.forEach {
            // File deletion runs for every requested item, even one missing from the stored list,
            // and only its result is logged.
            Logger.e("deleteListStyle deleteFile ${BitmapHelper.deleteFile(it.getUri())}")
        }

        deleteListStyle(
            yourStyles = getStyles(),
            listDeleteStyle = listDeleteStyle
        )
    }

    fun deleteListStyle(
        yourStyles: ArrayList<YourArtistStylesItem>,
        listDeleteStyle: ArrayList<YourArtistStylesItem>
    ) {
        // Removal is by id, so older copies of an item still match; nothing is saved when no id
        // matched.
        val removeAllResult = yourStyles.removeAll { itemStyle ->
            listDeleteStyle.any { itemStyle.id == it.id }
        }

        if (removeAllResult) {
            saveStyles(yourStyles)
        }
    }

    fun getStyles(): ArrayList<YourArtistStylesItem> {
        val jsonString = pref.getData(SharedPreferenceKey.STRING_JSON_LIST_YOUR_STYLE, "")
        // Empty or unparsable JSON yields an empty list
        return jsonString.runCatching {
            // This return exits getStyles itself, because runCatching is inline.
            if (this.isEmpty()) return arrayListOf()
            parseStyleList(jsonString)
        }.getOrDefault(arrayListOf())
    }

    fun findStyleById(id: String?): YourArtistStylesItem? {
        val list = getStyles()
        val existingItem = list.find { it.id == id }
        return existingItem
    }

    fun parseStyleList(json: String): ArrayList<YourArtistStylesItem> {
        val listType = object : TypeToken<ArrayList<YourArtistStylesItem>>() {}.type
        return createGson().fromJson(json, listType)
    }

    fun saveStyles(list: ArrayList<YourArtistStylesItem>) {
        pref.storeData(
            SharedPreferenceKey.STRING_JSON_LIST_YOUR_STYLE,
            list.toJsonSafe()
        )
    }

    fun updateStyle(style: YourArtistStylesItem) {
        val listResult = arrayListOf<YourArtistStylesItem>()
        // Order is kept; a style whose id is absent is not added, and the list is written back
        // unchanged.
        getStyles().forEach { item ->

            if (item.id == style.id) {
                listResult.add(style)
            } else {
                listResult.add(item)
            }
        }

        saveStyles(listResult)
    }
}
