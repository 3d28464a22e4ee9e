/*
 * Wraps a Runnable as a Function0; each invoke runs it once.
 */
package com.solrilin.aiart.ui.art.detail

class CreateArtAfterRewardRunner(private val createArtPhoto: Runnable) : Function0<Unit> {
    override fun invoke() {
        createArtPhoto.run()
    }
}
