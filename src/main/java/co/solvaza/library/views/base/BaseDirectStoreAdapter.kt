/*
 * updateList replaces the products and redraws every row; onBindViewHolder derives each display
 * value from the product and its config and passes them all to the subclass's onBindView, reading
 * the tap listener and isDisabled from the adapter.
 */
package co.solvaza.library.views.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.formatPeriod
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.utils.formattedPrice

/**
 * The product rows of a direct store. Each row is bound with the values read from its product:
 * price, billing period, name, description (the IAP format with "%@" replaced by the price),
 * free-trial period, whether it is bought and whether it is a subscription.
 */
abstract class BaseDirectStoreAdapter<VH : BaseRecycleViewHolder>(val isTesting: Boolean = false) :
    RecyclerView.Adapter<VH>() {

    var items: List<SkuInfo> = emptyList()
        private set
    /**
     * Read only when a row is bound, so a change shows after the next rebind, such as updateList.
     */
    var isDisabled = false
    private var onItemClick: ((Int, SkuInfo) -> Unit)? = null

    abstract fun getLayoutResourceId(): Int

    /**
     * Gets the RecyclerView (the parent of the new row), not an inflated row.
     */
    abstract fun onCreateViewHolder(view: View): VH

    abstract fun onBindView(
        holder: VH,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isPromoted: Boolean,
        trialDuration: String?,
        isPurchased: Boolean,
        isSubscriptionSkuType: Boolean,
        isDisabled: Boolean,
        isTestingMode: Boolean
    )

    fun setRecycleView(recyclerView: RecyclerView) {
        // A layout manager the caller set stays; only a bare RecyclerView gets a vertical
        // LinearLayoutManager.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    fun setOnItemClick(listener: (Int, SkuInfo) -> Unit) {
        onItemClick = listener
    }

    fun updateList(list: List<SkuInfo>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored, so every row uses the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val details = item.sku.skuDetails
        val price = details.formattedPrice()
        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
        // The trial is the first zero-priced phase; a product with no such phase or no
        // subscription offer gets null.
        val trial = phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod
        holder.itemView.setOnClickListener {
            // Read at tap time so a moved row reports its current position and item; a row being
            // removed gives NO_POSITION and the tap is ignored.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onItemClick?.invoke(current, items[current])
        }
        // The period comes from the last phase, the one billed after any trial; the description
        // swaps each "%@" for the price, so format "then %@" with price "$4.99" gives "then
        // $4.99"; an empty title falls back to the product name.
        onBindView(
            holder,
            position,
            item,
            price,
            formatPeriod(phases.lastOrNull()?.billingPeriod.orEmpty()),
            item.iap.title.ifEmpty { details.name },
            item.iap.format.replace("%@", price),
            item.isPromoted,
            trial?.let { formatPeriod(it) },
            !item.sku.purchases.isNullOrEmpty(),
            details.productType == "subs",
            isDisabled,
            isTesting
        )
    }
}
