/*
 * Holds ArrayList<PromptItem> for Gson; PromptSuggestionsReader.read parses the raw resource with
 * it.
 */
package com.solrilin.aiart.utils

import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.models.PromptItem

class ReadRawPromptTypeToken : TypeToken<ArrayList<PromptItem>>()
