/*
 * Lists art styles, each with a name, a thumbnail and a premium badge. A style is shown as premium
 * only when it is flagged premium and the adapter's hasPremium is false. updatePremium changes
 * that flag and redraws every row when the value differs. A tap reports the style and its
 * displayed premium state to onItemSelected.
 */
package com.solrilin.aiart.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemFeaturedStyleBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ArtistStylesItem

class FeaturedStyleAdapter(
    private val listArtStyles: List<ArtistStylesItem>,
    private val onItemSelected: (ArtistStylesItem, checkPremium: Boolean) -> Unit,
    private var hasPremium: Boolean = false
) : RecyclerView.Adapter<FeaturedStyleAdapter.ArtStyleViewHolder>() {

    inner class ArtStyleViewHolder(private val binding: ItemFeaturedStyleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(isPremium: Boolean, artStyles: ArtistStylesItem) {
            GlideHelper.setImageResourceBlur(binding.framePremium, R.drawable.ic_frame_art_style, 25)
            binding.txtStyleName.text = artStyles.name
            artStyles.getUri()?.let { uri ->
                GlideHelper.loadImage(
                    binding.imgPhoto,
                    uri,
                    isShowPlaceHolder = true,
                    placeHolderResId = R.drawable.bg_photo_blur
                )
            }
            binding.imgPremium.visibility = if (isPremium) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArtStyleViewHolder =
        ArtStyleViewHolder(
            ItemFeaturedStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: ArtStyleViewHolder, position: Int) {
        val artStyles = listArtStyles.getOrNull(position) ?: return
        // For example, with hasPremium false a style whose isPremium is true gives true and a null
        // or false flag gives false; with hasPremium true every style gives false.
        val isPremium = if (hasPremium) false else artStyles.isPremium == true
        holder.bind(isPremium, artStyles)
        holder.itemView.setOnClickListener {
            onItemSelected.invoke(artStyles, isPremium)
            // After a tap on a non-premium style the whole list rebinds, while a tap on a premium
            // style leaves the rows as they are.
            if (!isPremium) notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = listArtStyles.size

    fun updatePremium(hasPremium: Boolean) {
        // The full rebind is skipped when the value has not changed.
        if (this.hasPremium != hasPremium) {
            this.hasPremium = hasPremium
            notifyDataSetChanged()
        }
    }
}
