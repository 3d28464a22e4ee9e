package com.solrilin.aiart.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Adds no behaviour. Concrete subclasses must still implement setupView.
 */
abstract class CreationLimitFragment<VB : ViewBinding>(clazz: Class<VB>) :
    LoaderBaseFragment<VB>(clazz) {

    abstract override fun setupView(savedInstanceState: Bundle?)
}
