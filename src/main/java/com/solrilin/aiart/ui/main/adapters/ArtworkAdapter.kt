/*
 * Builds a vertical feed in which each row is a whole section, and each section holds its own
 * nested horizontal list, carousel or staggered grid. The list of row types comes from
 * ArtworkAdapterHelper, whose enum ordinals serve as RecyclerView view types and are mapped back
 * when holders are created. On each bind, a holder builds a fresh child adapter from the matching
 * data list and attaches one of the shared RecycledViewPool instances. Each holder except the
 * style row reads a saved scroll position from AdapterPositionItemChanged. Only the highlighted
 * carousel writes its position back there.
 */
package com.solrilin.aiart.ui.main.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.solvaza.library.extension.setViewHidden
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemFeatureArtworkBinding
import com.solrilin.aiart.databinding.ItemHeaderFeaturedStyleBinding
import com.solrilin.aiart.databinding.ItemHeaderYourGalleryBinding
import com.solrilin.aiart.databinding.ItemHighlightedArtWorksBinding
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.FeaturedArtWorks
import com.solrilin.aiart.models.ImageStatusMessageHelper
import unnamed.AppSettings
import com.solrilin.aiart.storage.entities.AIArtPhoto
import com.solrilin.aiart.storage.files.FileInternalManager
import com.solrilin.aiart.ui.views.HorizontalSpaceItemDecoration
import com.solrilin.aiart.ui.views.SpacesItemDecoration
import com.solrilin.aiart.utils.InfiniteCarouselTransformer

/**
 * The data lists are read again on every bind, so a changed list is only shown after the row
 * holding it is rebound. Each of the four pools is given only to the nested list of one section
 * type.
 */
class ArtworkAdapter(
    private val listAIArtPhoto: List<AIArtPhoto> = emptyList(),
    private val listArtistStylesItem: ArrayList<ArtistStylesItem> = arrayListOf(),
    private val listFeaturedArtWorks: List<FeaturedArtWorks> = emptyList(),
    private val listener: OnArtworkAdapterListener? = null,
    private val fileInternalManager: FileInternalManager,
    private var hasPremium: Boolean = false,
    private val listHighlightedArtWorks: List<FeaturedArtWorks> = emptyList(),
    private val positionItemChanged: AdapterPositionItemChanged,
    private val recycledViewPoolHighlighted: RecyclerView.RecycledViewPool,
    private val recycledViewYourGallery: RecyclerView.RecycledViewPool,
    private val recycledViewFeaturedStyle: RecyclerView.RecycledViewPool,
    private val recycledViewFeaturedArtWorks: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only FeaturedStyleViewHolder reads hasPremium. The full notifyDataSetChanged rebinds every
     * row, and that rebuilds the style adapter with the new flag.
     */
    fun updatePremium(premium: Boolean) {
        this.hasPremium = premium
        notifyDataSetChanged()
    }

    /**
     * Computed on each read, so the row count and view types follow the photo list's current
     * contents without any cached state.
     */
    private val hasGalleryHeader: Boolean
        get() = listAIArtPhoto.isNotEmpty()

    /**
     * Passes ordinal to RecyclerView. onCreateViewHolder must decode it with
     * findArtworkItemViewType so that the two mappings stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return ArtworkAdapterHelper.getItemViewType(hasGalleryHeader, position).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch sends any decoded type not listed here to the featured-artwork layout,
        // so creation always returns a holder.
        return when (ArtworkAdapterHelper.findArtworkItemViewType(viewType)) {
            ArtworkItemViewType.HIGHLIGHTED_ARTWORK -> HighlightedArtViewHolder(
                ItemHighlightedArtWorksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ArtworkItemViewType.YOUR_GALLERY -> YourGalleryViewHolder(
                ItemHeaderYourGalleryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ArtworkItemViewType.FEATURE_STYLE -> FeaturedStyleViewHolder(
                ItemHeaderFeaturedStyleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ArtworkItemViewType.FEATURE_ARTWORK -> FeatureArtworkViewHolder(
                ItemFeatureArtworkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> FeatureArtworkViewHolder(
                ItemFeatureArtworkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder class alone picks the data set. The position argument is not used, because
        // each row shows the whole list of its section.
        when (holder) {
            is HighlightedArtViewHolder -> {
                holder.bind(
                    listHighlightedArtWorks,
                    listener,
                    positionItemChanged,
                    recycledViewPoolHighlighted
                )
            }

            is YourGalleryViewHolder -> {
                holder.bind(
                    listAIArtPhoto,
                    listener,
                    fileInternalManager,
                    positionItemChanged,
                    recycledViewYourGallery
                )
            }

            is FeaturedStyleViewHolder -> {
                holder.bind(
                    listArtistStylesItem,
                    listener,
                    hasPremium,
                    recycledViewFeaturedStyle
                )
            }

            is FeatureArtworkViewHolder -> {
                holder.bind(
                    listFeaturedArtWorks,
                    listener,
                    positionItemChanged,
                    recycledViewFeaturedArtWorks
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // If the enum has N entries, the feed shows N rows when at least one photo exists.
        // Otherwise it shows N - 1, dropping the gallery row that the helper positions by
        // hasGalleryHeader.
        val totalNumberOfFullTabFormat = ArtworkItemViewType.entries.size
        val remainingTabFormat = totalNumberOfFullTabFormat - 1
        return if (hasGalleryHeader) totalNumberOfFullTabFormat else remainingTabFormat
    }

    inner class HighlightedArtViewHolder(private val binding: ItemHighlightedArtWorksBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Lives as long as this holder instance. It keeps repeated binds from stacking duplicate
         * item-changed listeners on the same carousel.
         */
        private var itemChangedListenerAdded = false

        fun bind(
            listHighlightedArtWork: List<FeaturedArtWorks>,
            listener: OnArtworkAdapterListener? = null,
            positionItemChanged: AdapterPositionItemChanged,
            recycledViewPoolHighlighted: RecyclerView.RecycledViewPool
        ) {
            // Style data is loaded from resources on every bind and passed, together with a copied
            // ArrayList of the items, to a new child adapter.
            val listStyles = AppSettings.artistStyles(binding.root.resources)
            val highlightArtAdapter = HighlightedArtAdapter(
                listStyles,
                ArrayList(listHighlightedArtWork),
                listener
            )
            binding.highlightedArtView.apply {
                // A carousel with zero items is collapsed so that it takes no space in the feed.
                visibility =
                    if (highlightArtAdapter.itemCount == 0) View.GONE else View.VISIBLE
                adapter = highlightArtAdapter
                setItemTransformer(InfiniteCarouselTransformer())
                // Restores the saved carousel index only when it is still valid. For example, a
                // saved index of 5 with three items has indices 0..2, so the scroll is skipped.
                if (positionItemChanged.feedHighlightedItem in listHighlightedArtWork.indices) {
                    scrollToPosition(positionItemChanged.feedHighlightedItem)
                }
                // Each time the centred item changes, its adapter position is stored back into the
                // shared positions object. The next bind reads that value at the check above.
                if (!itemChangedListenerAdded) addOnItemChangedListener { _, adapterPosition ->
                    positionItemChanged.fromFeedHighlightedItem(
                        adapterPosition
                    )
                }
                itemChangedListenerAdded = true
                setRecycledViewPool(recycledViewPoolHighlighted)
            }

        }

    }

    inner class FeatureArtworkViewHolder(private val binding: ItemFeatureArtworkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            listFeaturedArtWorks: List<FeaturedArtWorks>,
            listener: OnArtworkAdapterListener?,
            positionItemChanged: AdapterPositionItemChanged,
            recycledViewFeaturedArtWorks: RecyclerView.RecycledViewPool
        ) {
            binding.recyclerFeaturedArtwork.apply {
                // A new two-column vertical staggered layout is installed on every bind. The gap
                // strategy lets items move between columns to fill gaps.
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                (layoutManager as StaggeredGridLayoutManager).gapStrategy =
                    StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                // Decorations add up across binds, so spacing is added only on the first bind of
                // this RecyclerView. Otherwise each rebind would widen the gaps again.
                if (itemDecorationCount == 0) addItemDecoration(
                    SpacesItemDecoration(context.resources.getDimension(R.dimen.space24).toInt())
                )
                adapter = FeaturedArtworkAdapter(listFeaturedArtWorks, listener)
                // Scrolls to the saved index with a 200-pixel offset from the top edge. An index
                // outside the current list is ignored.
                if (positionItemChanged.feedFeaturedArtworkItem in listFeaturedArtWorks.indices) {
                    (layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(
                        positionItemChanged.feedFeaturedArtworkItem,
                        200
                    )
                }
                setRecycledViewPool(recycledViewFeaturedArtWorks)
            }
        }
    }

    inner class YourGalleryViewHolder(private val binding: ItemHeaderYourGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            list: List<AIArtPhoto>,
            listener: OnArtworkAdapterListener? = null,
            fileInternalManager: FileInternalManager,
            positionItemChanged: AdapterPositionItemChanged,
            recycledViewYourGallery: RecyclerView.RecycledViewPool
        ) {
            with(binding.txtSeeAll) {
                // A bitwise OR sets the underline flag and keeps the paint flags that are already
                // set, so repeated binds do not change the result.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    listener?.onClickSeeAll()
                }
                // Hidden while every photo is still loading (or the list is empty)
                setViewHidden(list.all { ImageStatusMessageHelper.statusLoading(it.status) })
            }
            binding.recyclerYourGallery.apply {
                // Added only once per RecyclerView, for the same reason as in the featured grid.
                // The lambda marks position 0, and both sizes come from the space24 dimension.
                if (itemDecorationCount == 0) addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelOffset(R.dimen.space24),
                        { position -> position == 0 },
                        context.resources.getDimensionPixelOffset(R.dimen.space24)
                    )
                )
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The adapter is replaced on each bind, so the photo list shown always matches the
                // list passed in.
                adapter = YourGalleryAdapter(list, listener, fileInternalManager)
                setRecycledViewPool(recycledViewYourGallery)
                // Restores the saved horizontal index with a 200-pixel offset. The bounds check
                // skips indices left over from a longer photo list.
                if (positionItemChanged.feedYourGalleryItem in list.indices) {
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        positionItemChanged.feedYourGalleryItem,
                        200
                    )
                }
            }
        }
    }

    /**
     * This is the only row that neither reads nor saves a scroll position. After a rebind, its
     * list starts from its layout manager's default position.
     */
    inner class FeaturedStyleViewHolder(private val binding: ItemHeaderFeaturedStyleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            list: ArrayList<ArtistStylesItem>,
            listener: OnArtworkAdapterListener? = null,
            hasPremium: Boolean,
            recycledViewFeaturedStyle: RecyclerView.RecycledViewPool
        ) {
            binding.recyclerFeaturedStyles.apply {
                // Uses space16 as the first size and space24 as the last, unlike the gallery row,
                // which uses space24 for both.
                if (itemDecorationCount == 0) addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelOffset(R.dimen.space16),
                        { position -> position == 0 },
                        context.resources.getDimensionPixelOffset(R.dimen.space24)
                    )
                )
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Clicks are forwarded as a lambda with the style and its position. When the
                // listener is null, a click does nothing and no error is raised.
                adapter = FeaturedStyleAdapter(
                    list,
                    { style, position -> listener?.onClickFeaturedStyle(style, position) },
                    hasPremium
                )
                setRecycledViewPool(recycledViewFeaturedStyle)
            }
        }
    }
}
