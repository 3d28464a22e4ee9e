/*
 * Callbacks for style selection changes and new-art requests; both do nothing by default.
 */
package unnamed

import com.solrilin.aiart.models.ArtistStylesItem

interface StyleSelectionListener {
    fun onItemSelected(style: ArtistStylesItem, isChecked: Boolean) {}

    fun onCreateNewArt() {}
}
