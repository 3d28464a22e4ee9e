/*
 * The states of ButtonCreatorArt; each one selects which child views updateVisibility shows.
 */
package com.solrilin.aiart.ui.views

enum class ButtonCreatorArtState {
    CREATE, CREATE_AFTER_ADS, PROCESSING, CANCEL;
}
