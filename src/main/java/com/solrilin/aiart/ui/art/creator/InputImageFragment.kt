/*
 * Abstract base that adds nothing to ImagePickerFragment except leaving setupView abstract.
 */
package com.solrilin.aiart.ui.art.creator

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class InputImageFragment<VB : ViewBinding>(clazz: Class<VB>) :
    ImagePickerFragment<VB>(clazz) {

    abstract override fun setupView(savedInstanceState: Bundle?)
}
