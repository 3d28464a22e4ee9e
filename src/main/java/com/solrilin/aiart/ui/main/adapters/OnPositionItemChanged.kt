/*
 * Interface of optional callbacks and getters for item positions in four lists; every method has a
 * default, setters do nothing and getters return -1.
 */
package com.solrilin.aiart.ui.main.adapters

interface OnPositionItemChanged {
    fun fromFeedHighlightedItem(newPosition: Int) {}

    fun fromFeedFeaturedArtworkItem(newPosition: Int) {}

    fun fromFeedYourGalleryItem(newPosition: Int) {}

    fun fromYourGalleryItem(newPosition: Int) {}

    fun onClear() {}

    fun getFeedHighlightedItem(): Int = -1

    fun getFeedFeaturedArtworkItem(): Int = -1

    fun getFeedYourGalleryItem(): Int = -1

    fun getYourGalleryItem(): Int = -1

}
