/*
 * Shows a grid whose first tile always starts a new style and whose remaining tiles are the styles
 * in listArtStyles, so adapter position n holds list item n - 1. Selection is kept in
 * listArtStylesSelected and matched by id. A style's premium badge is forced off whenever
 * hasPremium is true. The mode switches the tiles between a plain VIEW look and a DELETE look with
 * radio icons. Each update method swaps one piece of state and then redraws every row with
 * notifyDataSetChanged.
 */
package com.solrilin.aiart.ui.styles

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemCustomArtStyleBinding
import com.solrilin.aiart.databinding.ItemNewArtStyleBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ArtistStylesItem
import unnamed.StyleSelectionListener

/**
 * listArtStylesSelected is the same list that listStylesSelected hands out, so callers and the
 * adapter share one mutable selection.
 */
class ArtYourStyleAdapter(
    private var listArtStyles: List<ArtistStylesItem>,
    private val onItemSelected: StyleSelectionListener,
    private var listArtStylesSelected: ArrayList<ArtistStylesItem> = arrayListOf(),
    private var hasPremium: Boolean = true,
    private var mode: ListStyleFragmentMode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only position 0 is the new-style tile, which is why getItemCount adds one to the style
     * count.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            YourStyleAdapterItem.NEW.ordinal
        } else {
            YourStyleAdapterItem.STYLE.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArtStyleNewViewHolder -> {
                holder.itemView.setOnClickListener {
                    onItemSelected.onCreateNewArt()
                }
            }
            is ArtStyleViewHolder -> {
                // Shifts past the new-style tile: position 3 reads listArtStyles[2]; getOrNull
                // leaves the holder unbound when the position runs past the list.
                listArtStyles.getOrNull(position - 1)?.let { styleItem ->
                    // When has premium, set isPremium is false
                    val isPremium = if (hasPremium) {
                        false
                    } else {
                        styleItem.isPremium
                    }
                    // Matching by id lets a style count as selected even when it is a different
                    // object from the one stored in the selection.
                    val isSelected = listArtStylesSelected.any { arItem ->
                        arItem.id == styleItem.id
                    }
                    holder.bind(isSelected, isPremium, styleItem, mode)
                    // The listener gets the isPremium value computed at bind time, so a later
                    // updatePremium only applies once the row is bound again.
                    holder.itemView.setOnClickListener {
                        onItemSelected.onItemSelected(styleItem, isPremium)

                        // Only a non-premium selection redraws the list to show the new selection state
                        if (!isPremium) {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the enum ordinals returned by getItemViewType, so this check mirrors that
        // position rule.
        return if (viewType == YourStyleAdapterItem.NEW.ordinal) {
            val binding = ItemNewArtStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ArtStyleNewViewHolder(
                binding
            )
        } else {
            val binding = ItemCustomArtStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ArtStyleViewHolder(
                binding
            )
        }
    }

    /**
     * Toggles membership: the item is removed when a selected item shares its id, otherwise it is
     * added, and then every row is redrawn so radio icons refresh.
     */
    fun updateArtistStyle(newItem: ArtistStylesItem) {
        if (listArtStylesSelected.any { it.id == newItem.id }) {
            listArtStylesSelected.remove(newItem)
        } else {
            listArtStylesSelected.add(newItem)
        }
        notifyDataSetChanged()
    }

    /**
     * The list is replaced, not copied, and a full redraw follows because positions may all shift.
     */
    fun updateListArtStyle(newListArtStyles: List<ArtistStylesItem>) {
        listArtStyles = newListArtStyles
        notifyDataSetChanged()
    }

    fun updateMode(newMode: ListStyleFragmentMode) {
        // Redraws only when the mode really changes, since every row's text drawables depend on
        // it.
        if (mode != newMode) {
            mode = newMode
            notifyDataSetChanged()
        }
    }

    /**
     * Redraws only on a real change, because hasPremium decides each tile's badge and what its
     * click reports.
     */
    fun updatePremium(hasPremium: Boolean) {
        if (this.hasPremium != hasPremium) {
            this.hasPremium = hasPremium
            notifyDataSetChanged()
        }
    }

    /**
     * For example, 5 styles give 6 rows, with positions 1 to 5 mapping to indices 0 to 4.
     */
    override fun getItemCount(): Int {
        return listArtStyles.size + 1 // 1 item: new
    }

    fun listStylesSelected(): ArrayList<ArtistStylesItem> {
        return listArtStylesSelected
    }

    inner class ArtStyleNewViewHolder(binding: ItemNewArtStyleBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ArtStyleViewHolder(private val binding: ItemCustomArtStyleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isSelected: Boolean,
            isPremiumStyle: Boolean,
            artStyles: ArtistStylesItem,
            mode: ListStyleFragmentMode
        ) {
            with(binding) {
                // A style without a URI shows the empty-style drawable instead of a loaded image.
                artStyles.getUri()?.let {
                    GlideHelper.loadImage(
                        imgPhoto,
                        it,
                        placeholderId = R.drawable.bg_photo_blur,
                        hasRoundedCorners = true,
                        radius = imgPhoto.resources.getDimensionPixelOffset(R.dimen.space12)
                    )
                } ?: GlideHelper.setImageResource(imgPhoto, R.drawable.bg_empty_style)

                txtStyleName.text = artStyles.name ?: ""
                when (mode) {
                    // Rows are recycled, so VIEW mode clears any radio drawable and padding a
                    // DELETE bind may have left behind.
                    ListStyleFragmentMode.VIEW -> {
                        txtStyleName.compoundDrawablePadding = 0
                        txtStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        txtStyleName.gravity = Gravity.CENTER
                    }
                    // In DELETE mode the name aligns to the end and a start-side radio icon
                    // reflects whether the style is in the selection.
                    ListStyleFragmentMode.DELETE -> {
                        txtStyleName.gravity = Gravity.END
                        val drawable = if (isSelected) {
                            R.drawable.ic_radio_style_selected
                        } else {
                            R.drawable.ic_radio_style_unselected
                        }
                        txtStyleName.compoundDrawablePadding = txtStyleName.resources.getDimensionPixelSize(R.dimen.space8)
                        txtStyleName.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                    }
                    else -> Unit
                }

                // The badge follows the computed flag, so it stays hidden for every row while
                // hasPremium is true.
                imgPremium.visibility = if (isPremiumStyle) View.VISIBLE else View.GONE
                imgNewBadge.visibility = if (artStyles.isNew.not()) View.GONE else View.VISIBLE
            }
        }
    }
}
