/*
 * Shows artwork configs as selectable cards, each with a title, radio icon, rounded image and a
 * premium lock overlay. The adapter holds the current selection and the premium flag.
 * updatePremium, updateArtQualitySelected and row clicks change them and redraw every row. A click
 * always reports the item and its blocked state to onItemSelected, but only an unblocked item
 * becomes the selection.
 */
package com.solrilin.aiart.ui.art.creator

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemQualityArtBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ArtworkConfig

class QualityAdapter(
    private val listArtworkConfig: List<ArtworkConfig>,
    private val onItemSelected: (ArtworkConfig, Boolean) -> Unit,
    private var artQualitySelected: ArtworkConfig? = null,
    private var hasPremium: Boolean = true,
) :
    RecyclerView.Adapter<QualityAdapter.ArtStyleViewHolder>() {

    /**
     * Redraws all rows only when the flag actually changes, so repeated calls with the same value
     * cost nothing.
     */
    fun updatePremium(isPremium: Boolean) {
        if (hasPremium != isPremium) {
            hasPremium = isPremium
            notifyDataSetChanged()
        }
    }

    /**
     * Selection is compared by equals, so passing a config equal to the current one does nothing.
     */
    fun updateArtQualitySelected(newArtQuality: ArtworkConfig) {
        if (newArtQuality != artQualitySelected) {
            artQualitySelected = newArtQuality
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtStyleViewHolder {
        return ArtStyleViewHolder(
            ItemQualityArtBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: ArtStyleViewHolder,
        position: Int,
    ) {
        listArtworkConfig.getOrNull(position)?.let {
            // A premium user is never blocked; otherwise the item's own isPremium flag decides
            // whether it is locked.
            val isBlockPremium = if (hasPremium) false else it.isPremium
            holder.bind(artQualitySelected == it, isBlockPremium, it)

            // The listener captures this item and its blocked state as of this bind, and the next
            // bind of the holder replaces it.
            holder.itemView.setOnClickListener { _ ->
                onItemSelected.invoke(it, isBlockPremium)
                // A blocked item is still reported to onItemSelected, but the radio selection
                // stays where it was.
                if (isBlockPremium.not()) {
                    artQualitySelected = it
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int = listArtworkConfig.size

    inner class ArtStyleViewHolder(private val binding: ItemQualityArtBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Width is set once per holder at creation, so every recycled row keeps the same
            // two-per-row size.
            val width = getItemWidth(binding.root.resources)
            binding.root.layoutParams = binding.root.layoutParams.apply { this.width = width }
        }

        fun bind(isSelectedItem: Boolean, isBlockPremium: Boolean, artStyles: ArtworkConfig) {
            with(binding) {
                txtStyleName.text = artStyles.title.orEmpty()

                val bgStyleSelected = if (isSelectedItem) {
                    R.drawable.ic_radio_selected
                } else {
                    R.drawable.ic_radio_unselected
                }
                txtStyleName.run {
                    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.space8)
                    setCompoundDrawablesWithIntrinsicBounds(bgStyleSelected, 0, 0, 0)
                }

                val effectCorner = imgPhoto.resources.getDimensionPixelOffset(R.dimen.space10)
                // When getUri returns null no image load is started for this row.
                artStyles.getUri()?.let {
                    GlideHelper.loadImage(
                        imageView = imgPhoto,
                        uri = it,
                        placeholderId = R.drawable.bg_photo_blur,
                        centerCrop = true,
                        radius = effectCorner
                    )
                }

                // The lock overlay shows only when the row is blocked, meaning no premium and a
                // premium item.
                framePremium.visibility = if (!isBlockPremium) View.GONE else View.VISIBLE
            }
        }
    }

    // Two items per row: screen width minus the gap between them and the side margins
    private fun getItemWidth(resources: Resources): Int {
        // Worked example: if space16 is 16px and space24 is 24px, the total is 64, and a 1080px
        // screen gives (1080-64)/2 = 508. Integer division drops any odd pixel.
        val totalPadding = resources.getDimensionPixelSize(R.dimen.space16) + resources.getDimensionPixelSize(R.dimen.space24) * 2
        return (getScreenWidth() - totalPadding) / 2
    }

    /**
     * Reads the full device display width from system metrics, not the width of the RecyclerView
     * itself.
     */
    private fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
