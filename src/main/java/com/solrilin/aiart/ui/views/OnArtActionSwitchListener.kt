/*
 * Receives selection changes; the empty default body makes overriding optional.
 */
package com.solrilin.aiart.ui.views

interface OnArtActionSwitchListener {
  fun onChangedSelection(selection: Selection) {}
}
