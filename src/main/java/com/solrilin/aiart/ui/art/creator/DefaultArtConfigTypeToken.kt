/*
 * Gson type token that lets defaultArtConfig decode stored JSON into ArtworkConfig.
 */
package com.solrilin.aiart.ui.art.creator

import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.models.ArtworkConfig

internal class DefaultArtConfigTypeToken : TypeToken<ArtworkConfig>()
