/*
 * Gson type token for decoding stored prompt history into ArrayList<String>.
 */
package com.solrilin.aiart.ui.art.creator

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class ListHistoryPromptTypeToken : TypeToken<ArrayList<String>>()
