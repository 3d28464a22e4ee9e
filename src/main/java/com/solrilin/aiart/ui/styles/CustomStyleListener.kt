/*
 * Receives art style, rendering and artist changes, each with a list and the changed item.
 */
package com.solrilin.aiart.ui.styles

interface CustomStyleListener  {
    fun onChangeArtStyle(list: List<String>, itemChanged: String)
    fun onChangeRendering(list: List<String>, itemChanged: String)
    fun onChangeArtist(list: List<String>, itemChanged: String)
}
