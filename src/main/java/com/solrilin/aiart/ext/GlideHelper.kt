/*
 * Wraps Glide loading of URIs and drawable resources into ImageViews or bitmap callbacks.
 * loadImage merges several alias parameters, builds an optional transformation chain through
 * buildTransformation, and then layers placeholder, error, cache and size options on the request.
 * The progress callbacks of OnLoaderPhoto are driven by BitmapTarget for bitmap loads and by
 * DrawableRequestListener for view loads. Exceptions thrown while building a request are logged
 * and turned into onError.
 */
package com.solrilin.aiart.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.solrilin.aiart.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.BlurTransformation
import unnamed.Logger
import unnamed.runSafely
import unnamed.runSafelyOrElse

object GlideHelper {
    /**
     * onStart fires before the request is built, so a build exception still pairs it with onError;
     * the later outcome arrives through BitmapTarget.
     */
    fun loadBitmap(context: Context, uri: Uri, onLoader: OnLoaderPhoto?) {
        onLoader?.onStart()
        try {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(BitmapTarget(onLoader))
        } catch (e: Exception) {
            Logger.log("GlideHelper.withFile $e")
            onLoader?.onError()
        }
    }

    /**
     * The order is crop, then blur, then rounding, so the corners are cut on the final cropped
     * bitmap. With centerCrop and rounding on but no blur, the result is
     * MultiTransformation[CenterCrop, RoundedCorners(r)]. With all three flags off, it returns
     * null.
     */
    private fun buildTransformation(
        hasBlur: Boolean,
        hasRoundedCorners: Boolean,
        centerCrop: Boolean,
        roundingRadius: Int,
    ): Transformation<Bitmap>? {
        val transformations = mutableListOf<Transformation<Bitmap>>()
        if (centerCrop) {
            transformations.add(CenterCrop())
        }
        if (hasBlur) {
            transformations.add(BlurTransformation(25))
        }
        if (hasRoundedCorners) {
            transformations.add(
                RoundedCorners(roundingRadius)
            )
        }
        return if (transformations.isEmpty()) {
            null
        } else {
            MultiTransformation(transformations)
        }
    }


    /**
     * The alias parameter isRound, not hasRoundedCorners, reaches buildTransformation; it only
     * defaults to hasRoundedCorners.
     */
    fun loadImage(
        imageView: ImageView,
        uri: Uri,
        hasRoundedCorners: Boolean = true,
        hasBlur: Boolean = false,
        onLoader: OnLoaderPhoto? = null,
        placeholderId: Int? = null,
        centerCrop: Boolean = true,
        radius: Int? = null,
        resize: Size? = null,
        skipMemoryCache: Boolean = false,
        @DrawableRes error: Int? = null,
        useCache: Boolean = false,
        isCircle: Boolean = false,
        originalSize: Boolean = false,
        // the same options under the names other callers use
        @DrawableRes placeHolderResId: Int? = null,
        isShowPlaceHolder: Boolean = true,
        @DrawableRes placeholder: Int? = null,
        loadingRadius: Int? = null,
        corner: Int? = null,
        isRound: Boolean = hasRoundedCorners,
    ) {
        try {
            val context = imageView.context
            val transformation = buildTransformation(
                hasBlur = hasBlur,
                hasRoundedCorners = isRound,
                centerCrop = centerCrop,
                roundingRadius = radius ?: loadingRadius ?: corner ?: context.resources.getDimensionPixelOffset(R.dimen.space16),
            )
            onLoader?.onStart()
            var builder = Glide.with(context)
                .load(uri)
                .listener(DrawableRequestListener(onLoader))

            // The value is null only when centerCrop, blur and rounding are all off, so the
            // default call always applies bitmapTransform.
            if (transformation != null) {
                val requestOptions = RequestOptions
                    .bitmapTransform(
                        transformation
                    )
                builder = builder.apply(requestOptions)
            }
            (placeholderId ?: placeholder ?: placeHolderResId?.takeIf { isShowPlaceHolder })?.let {
                builder = builder.placeholder(it)
            }
            error?.let {
                builder = builder.error(it)
            }
            if (isCircle) {
                builder = builder.circleCrop()
            }
            if (skipMemoryCache) {
                builder = builder.skipMemoryCache(true)
            }
            if (useCache) {
                builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL)
            }
            if (originalSize) {
                builder = builder.override(Target.SIZE_ORIGINAL)
            }

            // This runs after the originalSize override, so a given resize wins when both are set.
            resize?.let {
                builder = builder.override(it.width, it.height)
            }

            builder.into(imageView)
        } catch (ex: Exception) {
            Logger.log("GlideHelper.withFile $ex")
            onLoader?.onError()
        }
    }

    private class BitmapTarget(private val onLoader: OnLoaderPhoto?) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onLoader?.onTargetBitmap(resource)
        }

        /**
         * For a bitmap load, both a failed load and a cleared target are reported as onError,
         * including a clear after a successful delivery.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoader?.onError()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onLoader?.onError()
        }
    }

    // Only reports the outcome; returning false lets Glide update the target itself
    private class DrawableRequestListener(private val onLoader: OnLoaderPhoto?) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            onLoader?.onError()
            return false
        }

        /**
         * onFinish gets the drawable, and Glide then still sets it on the ImageView because the
         * method returns false.
         */
        override fun onResourceReady(
            drawable: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            onLoader?.onFinish(drawable)
            return false
        }
    }

    /** loadImage under the parameter names of the art detail: rounded only when a corner is given. */
    fun loadImage(
        view: ImageView,
        source: Uri,
        centerCrop: Boolean,
        blur: Boolean,
        allDisSkipLocal: Boolean,
        corner: Int? = null,
        targetSize: Size? = null,
    ) = loadImage(
        view, source, hasRoundedCorners = corner != null, hasBlur = blur, centerCrop = centerCrop,
        radius = corner, resize = targetSize, skipMemoryCache = allDisSkipLocal,
    )

    /**
     * Loads uri into imageView; the names are those of the gallery, sheets and store screens. No
     * corner radius given means the space16 default of loadImage.
     */
    fun withUri(
        imageView: ImageView,
        uri: Uri,
        hasRoundedCorners: Boolean = true,
        hasBlur: Boolean = false,
        onLoader: OnLoaderPhoto? = null,
        @DrawableRes loadingImage: Int? = null,
        isLoadingCenterCrop: Boolean = true,
        radiusCorner: Int? = null,
        skipMemoryCache: Boolean = false,
        forceCache: Boolean = false,
        forceOriginalSize: Boolean = false,
        isCirCleImage: Boolean = false,
        roundedCorner: Boolean = hasRoundedCorners,
    ) = loadImage(
        imageView, uri, roundedCorner, hasBlur, onLoader, loadingImage, isLoadingCenterCrop,
        radiusCorner, skipMemoryCache = skipMemoryCache, useCache = forceCache,
        isCircle = isCirCleImage, originalSize = forceOriginalSize,
    )

    /** Shows a drawable resource through Glide (falls back to setImageResource). */
    fun loadDrawable(view: ImageView?, @DrawableRes resId: Int) = setImageResource(view, resId)

    fun setImageResource(view: ImageView?, @DrawableRes resId: Int) {
        if (view == null) return
        val context = view.context
        // The first lambda runs with the Context as its receiver, which is why Glide.with(this)
        // uses the context; the second lambda sets the resource directly on the view.
        context.runSafelyOrElse({ Glide.with(this).asBitmap().load(resId).into(view) }) {
            view.setImageResource(resId)
        }
    }

    /**
     * The default radius of 25 is the same fixed blur used by buildTransformation. A null view
     * returns before any work is done.
     */
    fun setImageResourceBlur(view: ImageView?, @DrawableRes resId: Int, radius: Int = 25) {
        if (view == null) return
        val context = view.context
        context.runSafely {
            Glide.with(this)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(radius)))
                .into(view)
        }
    }

}
