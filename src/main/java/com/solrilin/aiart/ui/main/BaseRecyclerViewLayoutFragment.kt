/*
 * Wires the feed's three scrolling sections: a two-column staggered grid of featured artwork, a
 * horizontal list of artist styles, and a highlighted-artwork carousel. Each setup method does
 * nothing when the view is null. Otherwise it sets a layout manager, adds spacing only if the view
 * has none yet, and attaches a fresh adapter. Clicks go to an ArtworkClickListener tagged with an
 * ArtworkDataSource. updatePremiumFeatureStyles only works once setupFeatureStyles has put a
 * FeaturedStyleAdapter on the same view, and the carousel can return to a position kept in a
 * FeedPositionStore.
 */
package com.solrilin.aiart.ui.main

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.solrilin.aiart.R
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.models.FeaturedArtWorks
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource
import com.solrilin.aiart.ui.main.adapters.FeaturedArtworkAdapter
import com.solrilin.aiart.ui.main.adapters.FeaturedStyleAdapter
import com.solrilin.aiart.ui.main.adapters.HighlightedArtAdapter
import com.solrilin.aiart.ui.views.HorizontalSpaceItemDecoration
import com.solrilin.aiart.ui.views.EqualGapItemDecoration
import com.solrilin.aiart.ui.main.adapters.ArtworkData
import com.solrilin.aiart.ui.main.adapters.OnArtworkAdapterListener as ArtworkClickListener
import com.solrilin.aiart.utils.InfiniteCarouselTransformer
import com.yarolegovich.discretescrollview.DiscreteScrollView
import unnamed.AppSettings
import unnamed.FeedPositionStore

/**
 * Subclasses pass their binding class straight through to LoaderBaseFragment.
 */
abstract class BaseRecyclerViewLayoutFragment<VB : ViewBinding>(clazz: Class<VB>) :
    LoaderBaseFragment<VB>(clazz) {

    abstract override fun setupView(savedInstanceState: Bundle?)

    internal fun setupFeatureArtwork(
        txtSeeAllFeaturedArtwork: TextView,
        view: RecyclerView?,
        listFeaturedArtWorks: List<FeaturedArtWorks>,
        clickListener: ArtworkClickListener?,
        positionStore: FeedPositionStore?,
    ) {
        view?.let {
            // Two vertical columns; this gap strategy lets the manager move items between columns
            // to close gaps left after layout changes.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            view.layoutManager = layoutManager
            // Setup can run again on the same view, and without this guard each call would stack
            // another decoration and widen the gaps.
            if (view.itemDecorationCount == 0) {
                view.addItemDecoration(
                    EqualGapItemDecoration(
                        view.resources.getDimension(R.dimen.space24).toInt(), 2
                    )
                )
            }
            // Each call swaps in a new adapter over the given list instead of updating the old
            // one.
            view.adapter = FeaturedArtworkAdapter(listFeaturedArtWorks, clickListener)
            // Or-ing keeps the existing paint flags and adds the underline, so calling this again
            // changes nothing.
            txtSeeAllFeaturedArtwork.paintFlags =
                txtSeeAllFeaturedArtwork.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtSeeAllFeaturedArtwork.setOnClickListener {
                // "See all" opens the first featured artwork at index 0, with no source
                // view, and does nothing when the list is empty.
                val firstArtwork = listFeaturedArtWorks.firstOrNull() ?: return@setOnClickListener
                // Index 0 matches firstArtwork, which is the list's first element.
                val artworkData = ArtworkData(firstArtwork, 0, listFeaturedArtWorks)
                clickListener?.onClickArtwork(
                    view = null,
                    artworkData = artworkData,
                    source = ArtworkDataSource.FEATURED_ART
                )
            }
        }
    }

    fun setupFeatureStyles(
        view: RecyclerView?,
        list: ArrayList<ArtistStylesItem>,
        clickListener: ArtworkClickListener? = null,
        isPremium: Boolean
    ) {
        view?.let {
            if (view.itemDecorationCount == 0) {
                // Spacing is built from space16, a predicate that is true only at position 0, and
                // space24, all as pixel offsets.
                view.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        view.resources.getDimensionPixelOffset(R.dimen.space16),
                        { it == 0 },
                        view.resources.getDimensionPixelOffset(R.dimen.space24)
                    )
                )
            }
            val linearLayoutManager = LinearLayoutManager(
                view.context, LinearLayoutManager.HORIZONTAL, false
            )
            view.layoutManager = linearLayoutManager
            // The lambda's isPremium comes from the adapter and shadows the method parameter; with
            // no listener the click is dropped.
            view.adapter = FeaturedStyleAdapter(list, { item, isPremium ->
                clickListener?.onClickStyle(item, isPremium, ArtworkDataSource.FEATURED_STYLES)
            }, isPremium)
        }
    }

    internal fun setupHighlightedArtwork(
        view: DiscreteScrollView?,
        listHighlightedArtWork: List<FeaturedArtWorks>,
        clickListener: ArtworkClickListener? = null,
        positionStore: FeedPositionStore? = null
    ) {
        view?.let {
            val artistStyles = AppSettings.artistStyles(view.resources)
            // The artwork list is copied into a new ArrayList, so later changes to the caller's
            // list do not reach the adapter.
            val adapter = HighlightedArtAdapter(
                artistStyles,
                ArrayList(listHighlightedArtWork),
                clickListener
            )
            // An empty list hides the carousel entirely instead of showing an empty strip.
            view.visibility = if (adapter.itemCount == 0) View.GONE else View.VISIBLE
            view.adapter = adapter
            view.setItemTransformer(InfiniteCarouselTransformer())
            // With no store the -1 fallback is never a valid index, so nothing is restored; for a
            // 5-item list a stored 3 scrolls and a stored 7 is skipped.
            val lastPosition = positionStore?.getFeedsHighlightedArtLastPosition() ?: -1
            // Restore the last shown highlighted item once the view has laid out
            if (lastPosition in listHighlightedArtWork.indices) {
                kotlin.runCatching {
                    // runCatching guards only the posting; the scroll itself runs 200 ms later on
                    // the view's queue, outside it.
                    view.postDelayed({
                        view.scrollToPosition(lastPosition)
                    }, 200)
                }
            }
        }
    }

    /**
     * Does nothing when the view is null or holds another adapter type.
     */
    fun updatePremiumFeatureStyles(view: RecyclerView?, isPremium: Boolean) {
        (view?.adapter as? FeaturedStyleAdapter)?.updatePremium(isPremium)
    }

}
