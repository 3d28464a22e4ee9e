/*
 * Shows featured artworks in a RecyclerView and picks one of three row layouts from each artwork's
 * aspect. getItemViewType turns the parsed aspect into its ordinal, and onCreateViewHolder
 * inflates the matching portrait, landscape or square layout. onBindViewHolder wraps the item, its
 * position and the whole list into ArtworkData for the holder. A tap on a row goes to the optional
 * listener, tagged as featured art.
 */
package com.solrilin.aiart.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemGalleryAspectLandscapeBinding
import com.solrilin.aiart.databinding.ItemGalleryAspectPortraitBinding
import com.solrilin.aiart.databinding.ItemGalleryAspectSquareBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.FeaturedArtWorks

import com.solrilin.aiart.ui.main.adapters.OnArtworkAdapterListener as ArtworkClickListener

class FeaturedArtworkAdapter(
    private val list: List<FeaturedArtWorks> = emptyList(),
    private val listener: ArtworkClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or a null parsed aspect falls back to the portrait ordinal, so
        // every position gets a view type that onCreateViewHolder can inflate.
        return list.getOrNull(position)?.getParsedAspect()?.ordinal ?: Aspect.PORTRAIT.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArtWorkItemViewHolder) {
            val featuredArtWorks = list.getOrNull(position) ?: return
            holder.bind(ArtworkData(featuredArtWorks, position, list), listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are Aspect ordinals, and any value other than the three named ones also gets
        // the portrait layout.
        return when {
            viewType == Aspect.PORTRAIT.ordinal -> {
                ArtWorkItemViewHolder(
                    ItemGalleryAspectPortraitBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ).root
                )
            }
            viewType == Aspect.LANDSCAPE.ordinal -> {
                ArtWorkItemViewHolder(
                    ItemGalleryAspectLandscapeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ).root
                )
            }
            viewType == Aspect.SQUARE.ordinal -> {
                ArtWorkItemViewHolder(
                    ItemGalleryAspectSquareBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ).root
                )
            }
            else -> ArtWorkItemViewHolder(
                ItemGalleryAspectPortraitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ).root
            )
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * One holder class serves all three layouts because it finds views by id; a layout without
     * txtArtName simply shows no name.
     */
    inner class ArtWorkItemViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(artworkData: ArtworkData, df: ArtworkClickListener? = null) {
            val featuredArtWorks = artworkData.artwork
            root.findViewById<TextView>(R.id.txtArtName)?.run {
                text = featuredArtWorks.prompt
            }
            // Without an imgPhoto view the method returns here, so the row loads no image and gets
            // no click handler.
            val imgPhoto = root.findViewById<ImageView>(R.id.imgPhoto) ?: return
            GlideHelper.loadImage(imgPhoto, featuredArtWorks.getUri())
            root.setOnClickListener {
                // The transition name is set on the image when it is tapped, just before the
                // listener receives that same view.
                ViewCompat.setTransitionName(
                    imgPhoto,
                    root.context.getString(R.string.transition_hero_photo)
                )
                df?.onClickArtwork(imgPhoto, artworkData, ArtworkDataSource.FEATURED_ART)
            }
        }
    }
}
