/*
 * Function1 whose Context argument is ignored; each invoke calls the fragment's
 * createArtAgainImplement with the id captured at construction.
 */
package com.solrilin.aiart.ui.art.detail

import android.content.Context

class CreateArtAgainContextAction(private val fragment: DetailArtFragment, private val artId: String) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        fragment.createArtAgainImplement(artId)
    }
}
