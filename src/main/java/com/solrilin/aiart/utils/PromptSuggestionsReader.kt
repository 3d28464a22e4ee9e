/*
 * Parses prompt suggestion lists with Gson, either from a JSON string or from the bundled raw
 * resource. Token subclasses keep the ArrayList element type available at runtime.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.solrilin.aiart.R
import com.solrilin.aiart.models.PromptItem

internal object PromptSuggestionsReader {
    fun readJson(json: String): ArrayList<PromptItem> {
        return createGson().fromJson(json, ReadJsonPromptTypeToken().type)
    }

    fun read(resources: Resources): ArrayList<PromptItem> {
        // use closes the reader even when parsing throws.
        return resources.openRawResource(R.raw.prompt_suggestions)
            .bufferedReader()
            .use { createGson().fromJson(it, ReadRawPromptTypeToken().type) }
    }
}
