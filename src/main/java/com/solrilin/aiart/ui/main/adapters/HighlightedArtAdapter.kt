/*
 * Shows highlighted artworks and pairs each one with the art style whose id matches the artwork's
 * styleID. The rows come from listHighlightedArtWork, and the style list is only searched while
 * binding. Each row shows the artwork image and prompt plus the style's thumbnail and name. It has
 * two separate tap targets: the frame reports the style and the photo reports the artwork, both
 * tagged as highlighted art.
 */
package com.solrilin.aiart.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemHighlightedArtBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.FeaturedArtWorks

import com.solrilin.aiart.ui.main.adapters.OnArtworkAdapterListener as ArtworkClickListener

class HighlightedArtAdapter(
    private val listArtistStylesItem: ArrayList<ArtistStylesItem> = ArrayList(),
    private val listHighlightedArtWork: ArrayList<FeaturedArtWorks> = ArrayList(),
    private val listener: ArtworkClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HighlightedArtWorkViewHolder(
        private val binding: ItemHighlightedArtBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * df may be null, and then both tap handlers do nothing.
         */
        fun bind(style: ArtistStylesItem, artworkData: ArtworkData, df: ArtworkClickListener?) {
            val data = artworkData.artwork
            binding.run {
                GlideHelper.setImageResourceBlur(
                    imgBackgroundBottom,
                    R.drawable.bg_bottom_item_highlighted_art,
                    25
                )
                GlideHelper.loadImage(
                    imgPhoto,
                    uri = data.getUri(),
                    placeHolderResId = R.drawable.bg_photo_blur
                )
                // A null prompt or style name becomes empty text, which overwrites whatever a
                // recycled row showed before.
                txtPrompt.text = data.prompt.orEmpty()
                // When the style has no uri, imgStyle is not reloaded at all.
                style.getUri()?.let { styleUri ->
                    GlideHelper.loadImage(
                        imgStyle,
                        uri = styleUri,
                        placeHolderResId = R.drawable.bg_photo_blur,
                        isShowPlaceHolder = true,
                        loadingRadius = imgStyle.context.resources.getDimensionPixelOffset(
                            R.dimen.space10
                        )
                    )
                }
                txtStyleName.text = style.name.orEmpty()
                backgroundFrame.setOnClickListener {
                    df?.run {
                        // The style is always reported with a fixed false second argument,
                        // whatever its own premium flag says.
                        onClickStyle(
                            style,
                            false,
                            source = ArtworkDataSource.HIGH_LIGHTED_ART
                        )
                    }
                }
                imgPhoto.setOnClickListener {
                    // it is the tapped imgPhoto, so the view that gets the hero transition name is
                    // the same one passed as view.
                    ViewCompat.setTransitionName(
                        it,
                        binding.root.context.getString(R.string.transition_hero_photo)
                    )
                    df?.run {
                        onClickArtwork(
                            view = it,
                            artworkData = artworkData,
                            source = ArtworkDataSource.HIGH_LIGHTED_ART
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemHighlightedArtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                HighlightedArtWorkViewHolder(this)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HighlightedArtWorkViewHolder) {
            // An out-of-range position returns without changing the holder.
            val artWork = listHighlightedArtWork.getOrNull(position) ?: return
            // An artwork whose styleID is not found is left unbound and hidden, yet getItemCount still
            // counts it. A missing position leaves a recycled row showing its earlier content.
            val style = listArtistStylesItem.firstOrNull { it.id == artWork.styleID } ?: run {
                holder.itemView.visibility = View.INVISIBLE
                return
            }
            // The visibility is set back to visible because a recycled holder may have been hidden
            // by the branch above.
            holder.itemView.visibility = View.VISIBLE
            // The artwork's index and the full artwork list are passed along with it in
            // ArtworkData.
            holder.bind(style, ArtworkData(artWork, position, listHighlightedArtWork), listener)
        }
    }

    override fun getItemCount(): Int = listHighlightedArtWork.size
}
