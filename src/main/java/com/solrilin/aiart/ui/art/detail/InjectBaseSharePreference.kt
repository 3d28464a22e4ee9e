/*
 * Provider that resolves BaseSharePreference from Koin's root scope each time it is invoked, with
 * the given qualifier and parameter supplier; the ComponentCallbacks only serves to reach the Koin
 * instance.
 */
package com.solrilin.aiart.ui.art.detail

import android.content.ComponentCallbacks
import co.solvaza.library.managers.BaseSharePreference
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectBaseSharePreference(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : Function0<BaseSharePreference> {
    override fun invoke(): BaseSharePreference {
        // Each invoke performs a new lookup; whether the same instance comes back depends on how
        // the definition is declared.
        return this.callbacks.getKoin()._scopeRegistry.rootScope.get<BaseSharePreference>(
            BaseSharePreference::class,
            qualifier,
            function
        )
    }
}
