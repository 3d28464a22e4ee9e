/*
 * Groups one AIArtPhoto, an Int position and a photo list into one data-class value.
 */
package com.solrilin.aiart.ui.main.adapters

import com.solrilin.aiart.storage.entities.AIArtPhoto

data class AIArtPhotoData(
  val aiArtPhoto: AIArtPhoto,
  val position: Int,
  val list: List<AIArtPhoto>
)
