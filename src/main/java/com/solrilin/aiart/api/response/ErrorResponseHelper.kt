/*
 * Turns a raw error body into readable text, and falls back to the raw string when parsing fails
 * or finds no text.
 */
package com.solrilin.aiart.api.response

import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken

object ErrorResponseHelper {

    private fun readJson(json: String): ErrorResponse {
        val type = object : TypeToken<ErrorResponse>() {}.type
        return createGson().fromJson(json, type)
    }

    /**
     * A null input gives null; for example {"status":"busy"} yields busy, and text that fails to
     * parse is returned unchanged.
     */
    fun readStatus(json: String?): String? {
        if (json == null) return null
        return try {
            readJson(json).getMessageDetail() ?: json
        } catch (e: Exception) {
            json
        }
    }
}
