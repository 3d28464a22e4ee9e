/*
 * Shows a selectable grid of art styles and remembers which one is selected. A style is shown as
 * locked only when the user lacks premium and the style is premium. Selection changes from a tap,
 * updateArtistStyle or a premium change all redraw every row through notifyDataSetChanged.
 */
package com.solrilin.aiart.ui.art.creator

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemArtStyleBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ArtistStylesItem
import unnamed.StyleSelectionListener

class ArtStyleAdapter(
    private val listArtStyles: List<ArtistStylesItem>,
    private val onItemSelected: StyleSelectionListener,
    private var artStylesSelected: ArtistStylesItem? = null,
    private var hasPremium: Boolean = true,
) : RecyclerView.Adapter<ArtStyleAdapter.ArtStyleViewHolder>() {

    /**
     * Does nothing if the item is not in the list (compared with equals) or is already selected,
     * which avoids needless full redraws.
     */
    fun updateArtistStyle(newItem: ArtistStylesItem) {
        if (listArtStyles.contains(newItem) && artStylesSelected != newItem) {
            artStylesSelected = newItem
            notifyDataSetChanged()
        }
    }

    /**
     * A flip of premium status changes the lock state of every premium style, so all rows are
     * redrawn.
     */
    fun updatePremium(hasPremium: Boolean) {
        if (this.hasPremium != hasPremium) {
            this.hasPremium = hasPremium
            notifyDataSetChanged()
        }
    }


    override fun onBindViewHolder(holder: ArtStyleViewHolder, position: Int) {
        val style = listArtStyles.getOrNull(position) ?: return
        // Example: hasPremium=false and style.isPremium=true give isPremiumView=true; with
        // hasPremium=true every style is unlocked.
        val isPremiumView = if (hasPremium) false else style.isPremium

        // Selection is matched by id here, while updateArtistStyle matches with equals.
        holder.bind(artStylesSelected?.id == style.id, isPremiumView, style)
        holder.itemView.setOnClickListener {
            // The listener is told about every tap, locked or not, but the highlight only moves to
            // an unlocked style.
            onItemSelected.onItemSelected(style, isPremiumView).also {
                if (!isPremiumView) {
                    artStylesSelected = style
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtStyleViewHolder {
        val binding = ItemArtStyleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ArtStyleViewHolder(binding)
    }

    override fun getItemCount(): Int = listArtStyles.size

    inner class ArtStyleViewHolder(private val binding: ItemArtStyleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is set on each bind because holders are reused, so no state from a previous
         * style may stay behind.
         */
        fun bind(isSelected: Boolean, isPremiumStyle: Boolean, artStyles: ArtistStylesItem) {
            // A style with no URI falls back to the empty-style image instead of a Glide load.
            artStyles.getUri()?.also {
                GlideHelper.loadImage(
                    binding.imgPhoto,
                    it,
                    placeholderId = R.drawable.bg_photo_blur,
                    radius = binding.imgPhoto.resources.getDimensionPixelOffset(R.dimen.space12)
                )
            } ?: GlideHelper.setImageResource(binding.imgPhoto, R.drawable.bg_empty_style)
            binding.imgPhotoSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.txtStyleName.text = artStyles.name
            // Gravity and compound drawables are reset to fixed values so a reused row always
            // looks the same.
            binding.txtStyleName.gravity = Gravity.CENTER
            binding.txtStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.imgPremium.visibility =
                if (isPremiumStyle) View.VISIBLE else View.GONE
            binding.imgNewBadge.visibility =
                if (artStyles.isNew) View.VISIBLE else View.GONE
        }
    }
}
