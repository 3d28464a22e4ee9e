package co.solvaza.library.views.store

import android.view.View
import android.widget.TextView
import co.solvaza.library.R
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.utils.formattedPrice
import co.solvaza.library.views.base.BaseRecycleAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder

/**
 * The store list: one row per product (name and price). While isDisabled the rows are dimmed; the
 * fragment decides what a tap does.
 */
class PurchaseAdapter(list: ArrayList<SkuInfo>, private val layoutId: Int) :
    BaseRecycleAdapter<SkuInfo, BaseRecycleViewHolder>(list) {
    var isDisabled: Boolean = false

    override fun onBindView(holder: BaseRecycleViewHolder, position: Int, item: SkuInfo) {
        holder.itemView.findViewById<TextView>(R.id.nameTextView)?.text = item.iap.title.ifEmpty { item.sku.skuDetails.name }
        holder.itemView.findViewById<TextView>(R.id.priceTextView)?.text = item.sku.skuDetails.formattedPrice()
        holder.itemView.alpha = if (isDisabled) 0.5f else 1f
    }

    override fun onCreateViewHolder(view: View) = BaseRecycleViewHolder(view)

    override fun getLayoutResourceId() = layoutId
}
