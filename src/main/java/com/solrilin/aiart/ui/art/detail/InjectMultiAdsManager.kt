/*
 * Provider that resolves MultiAdsManager from Koin's root scope on every invoke, using the
 * optional qualifier and parameter supplier; the ComponentCallbacks is only used to reach Koin.
 */
package com.solrilin.aiart.ui.art.detail

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectMultiAdsManager(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : Function0<MultiAdsManager> {
    override fun invoke(): MultiAdsManager {
        // No caching happens here, so instance sharing follows the Koin definition.
        return this.callbacks.getKoin()._scopeRegistry.rootScope.get<MultiAdsManager>(MultiAdsManager::class, qualifier, function)
    }
}
