/*
 * Logs the user's actions on custom artist styles. The public onCreate and onEdit take a
 * YourArtistStylesItem, replace its null fields with empty values and pass it to private
 * overloads. These send the base prompt, the art styles and the artists as flat strings.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo
import com.solrilin.aiart.models.YourArtistStylesItem

object UserCustomStyleTracking {
    /**
     * This event name is "input_image_tap", which is not the "imageinput_tap" name that
     * InputImageTracking sends.
     */
    fun onThumbnailClicked() {
        Tracker.logEvent(
            EventInfo(
                eventType = "input_image_tap",
                params = emptyMap()
            )
        )
    }

    fun onArtistSelect(value: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "customstyle_artist_select",
                params = mapOf("value" to value)
            )
        )
    }

    fun onArtStyleSelect(value: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "customstyle_artstyle_select",
                params = mapOf("value" to value)
            )
        )
    }

    /**
     * A null description becomes "" and null lists become empty lists, so the private overload
     * never receives null.
     */
    fun onCreate(item: YourArtistStylesItem) {
        onCreate(
            prompt = item.description ?: "",
            listArtStyle = item.listArtStyle ?: emptyList(),
            listArtist = item.listArtist ?: emptyList()
        )
    }

    /**
     * joinToString uses ", " as its separator, so the styles ["oil", "ink"] are sent as "oil, ink"
     * and an empty list is sent as "". The artist list goes under the "value" key, not under an
     * "artist" key.
     */
    private fun onCreate(
        prompt: String = "",
        listArtStyle: List<String> = emptyList(),
        listArtist: List<String> = emptyList()
    ) {
        Tracker.logEvent(
            EventInfo(
                eventType = "customstyle_create",
                params = mapOf(
                    "base_prompt" to prompt,
                    "art_style" to listArtStyle.joinToString(),
                    "value" to listArtist.joinToString()
                )
            )
        )
    }

    /**
     * Applies the same null defaults as onCreate.
     */
    fun onEdit(item: YourArtistStylesItem) {
        onEdit(
            prompt = item.description ?: "",
            listArtStyle = item.listArtStyle ?: emptyList(),
            listArtist = item.listArtist ?: emptyList()
        )
    }

    /**
     * Sends the same three parameters as onCreate, but under the event name "customstyle_edit".
     */
    private fun onEdit(
        prompt: String = "",
        listArtStyle: List<String> = emptyList(),
        listArtist: List<String> = emptyList()
    ) {
        Tracker.logEvent(
            EventInfo(
                eventType = "customstyle_edit",
                params = mapOf(
                    "base_prompt" to prompt,
                    "art_style" to listArtStyle.joinToString(),
                    "value" to listArtist.joinToString()
                )
            )
        )
    }
}
