/*
 * Listener for photo-load events whose callbacks all have empty default bodies, so implementers
 * override only the ones they need.
 */
package com.solrilin.aiart.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface OnLoaderPhoto {
    fun onFinish(resource: Drawable) {

    }

    fun onTargetBitmap(bitmap: Bitmap) {

    }

    fun onStart() {

    }

    fun onError() {

    }
}
