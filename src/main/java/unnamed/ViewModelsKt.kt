/*
 * Resolves a ViewModel of the given class for the owner from the registry's root scope. The
 * optional qualifier and parameter factory are passed straight through to ScopeViewModels.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

fun <T : ViewModel> Container.getViewModel(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParameterList)?
): T = ScopeViewModels.resolveViewModel(
    registry().rootScope(), owner, clazz, qualifier, parameters
)
