/*
 * Function0 that obtains DetailArtViewModel for the given owner through Koin's getViewModel,
 * passing the optional qualifier and parameters; it is typed as the base ViewModel, so callers
 * must cast.
 */
package com.solrilin.aiart.ui.art.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.solrilin.aiart.viewmodels.DetailArtViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectDetailArtViewModel(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner's ViewModelStore decides reuse: repeated calls on the same owner return the
        // stored instance rather than a new one.
        return this.owner.getViewModel(DetailArtViewModel::class, qualifier, function)
    }
}
