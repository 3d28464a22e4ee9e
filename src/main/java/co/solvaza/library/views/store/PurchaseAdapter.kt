package co.solvaza.library.views.store

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.R
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.utils.formattedPrice

/**
 * The store list: one row per product (name and price). While isDisabled a row does not look
 * clickable; the fragment decides what a click does.
 */
class PurchaseAdapter(
    private val list: ArrayList<SkuInfo>,
    private val layoutId: Int
) : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>() {
    var isDisabled: Boolean = false
    private var onItemClick: ((Int, SkuInfo) -> Unit)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setRecycleView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    fun setOnItemClick(listener: (Int, SkuInfo) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(items: List<SkuInfo>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val details = item.sku.skuDetails
        holder.itemView.findViewById<TextView>(R.id.nameTextView)?.text = details.name
        holder.itemView.findViewById<TextView>(R.id.priceTextView)?.text = details.formattedPrice()
        holder.itemView.alpha = if (isDisabled) 0.5f else 1f
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick?.invoke(index, list[index])
        }
    }
}
