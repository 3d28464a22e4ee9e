/*
 * Shows artist styles as selectable rows, each with an image and a name that carries a radio icon.
 * Selection is held as artist names in listArtistSelected. A click toggles the name in that list,
 * hands the same list to the listener and then redraws the clicked row. Because the list is passed
 * by reference, the listener and the adapter share it.
 */
package com.solrilin.aiart.ui.styles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemArtStyleBinding
import com.solrilin.aiart.ext.GlideHelper

class MultiArtistStyleAdapter(
    private val listArtistStyles: List<Artist>,
    var listArtistSelected: ArrayList<String> = arrayListOf(),
    private val listener: CustomStyleListener,
) :
    RecyclerView.Adapter<MultiArtistStyleAdapter.ArtStyleViewHolder>() {

    inner class ArtStyleViewHolder(
        private val binding: ItemArtStyleBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(isSelected: Boolean, artist: Artist) {
            with(binding) {
                // With no URI, the image falls back to a fixed empty-style drawable.
                artist.getUri()?.let { url ->
                    GlideHelper.loadImage(
                        imgPhoto, url, false, false, null, R.drawable.bg_photo_blur, true,
                        imgPhoto.resources.getDimensionPixelOffset(R.dimen.space12)
                    )
                } ?: GlideHelper.setImageResource(imgPhoto, R.drawable.bg_empty_style)

                txtStyleName.text = artist.name

                val iconSelected =
                    if (isSelected) R.drawable.ic_radio_style_selected else R.drawable.ic_radio_style_unselected
                txtStyleName.apply {
                    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.space8)
                    setCompoundDrawablesWithIntrinsicBounds(iconSelected, 0, 0, 0)
                }

                // Both badges are hidden for every row in this adapter.
                binding.imgPremium.visibility = View.GONE
                binding.imgNewBadge.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtStyleViewHolder {
        val binding = ItemArtStyleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ArtStyleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listArtistStyles.size
    }

    override fun onBindViewHolder(holder: ArtStyleViewHolder, position: Int) {
        // A position past the end of the list binds nothing.
        val artist = listArtistStyles.getOrNull(position) ?: return
        // A null name maps to the empty string, so all artists without a name share one selection
        // state.
        holder.bind(listArtistSelected.contains(artist.name ?: ""), artist)
        holder.itemView.setOnClickListener {
            if (listArtistSelected.contains(artist.name ?: "")) {
                listArtistSelected.remove(artist.name ?: "")
            } else {
                listArtistSelected.add(artist.name ?: "")
            }
            listener.onChangeArtist(listArtistSelected, artist.name ?: "")
            // Only the clicked row is rebound, which redraws its radio icon.
            notifyItemChanged(position)
        }
    }
}
