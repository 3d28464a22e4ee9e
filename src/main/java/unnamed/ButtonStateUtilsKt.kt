/*
 * Extension predicates on ButtonCreatorArtState: one matches either create state, the other only
 * PROCESSING.
 */
package unnamed

import com.solrilin.aiart.ui.views.ButtonCreatorArtState

fun ButtonCreatorArtState.isCreateAction(): Boolean =
    listOf(ButtonCreatorArtState.CREATE, ButtonCreatorArtState.CREATE_AFTER_ADS).contains(this)

fun ButtonCreatorArtState.isProcessing(): Boolean =
    this == ButtonCreatorArtState.PROCESSING
