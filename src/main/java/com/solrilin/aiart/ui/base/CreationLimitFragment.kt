package com.solrilin.aiart.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Adds no behaviour of its own beyond FreeUsageFragment's free-usage check. Concrete subclasses
 * must still implement setupView.
 */
abstract class CreationLimitFragment<VB : ViewBinding>(clazz: Class<VB>) :
    FreeUsageFragment<VB>(clazz) {

    abstract override fun setupView(savedInstanceState: Bundle?)
}
