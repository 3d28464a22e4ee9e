/*
 * Adapts the given Runnable to Function0, running it on every invoke.
 */
package com.solrilin.aiart.ui.art.detail

class CreateArtAgainRunner(private val createArtPhoto: Runnable) : Function0<Unit> {
    override fun invoke() {
        createArtPhoto.run()
    }
}
