/*
 * Gson type token that supplies the ArrayList<String> type when serializing prompt history.
 */
package com.solrilin.aiart.ui.art.creator

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class StoreHistoryPromptJsonTypeToken : TypeToken<ArrayList<String>>()
