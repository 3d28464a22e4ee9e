/*
 * Base for the app's dialogs. show swallows any exception from the framework, so a failed show
 * leaves the dialog unshown with no error. onSaveInstanceState is empty.
 */
package com.solrilin.aiart.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

abstract class BasicDialogFragment<VB : ViewBinding>(clazz: Class<VB>): CommonBaseDialogFragment<VB>(clazz) {
    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            super.show(manager, tag)
        }
        catch (e: Exception){}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called, so no state is saved
    }
}
