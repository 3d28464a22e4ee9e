/*
 * The constructor list is shown until updateList swaps it and redraws every row; each bind
 * installs the tap listener before onBindView fills the row.
 */
package co.solvaza.library.views.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are inflated from getLayoutResourceId(); a tap on a row reports its
 * position and item.
 */
abstract class BaseRecycleAdapter<T, VH : BaseRecycleViewHolder>(list: List<T>) :
    RecyclerView.Adapter<VH>() {

    /**
     * Protected so subclasses read rows directly; replace it through updateList so the view is
     * refreshed.
     */
    protected var items: List<T> = list
    private var onItemClick: ((Int, T) -> Unit)? = null

    abstract fun onBindView(holder: VH, position: Int, item: T)

    abstract fun onCreateViewHolder(view: View): VH

    abstract fun getLayoutResourceId(): Int

    fun setRecycleView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    fun setOnItemClick(listener: (Int, T) -> Unit) {
        onItemClick = listener
    }

    fun updateList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false)
        )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener {
            // Read when tapped, not when bound, so position and item match the current list;
            // NO_POSITION taps are dropped.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onItemClick?.invoke(current, items[current])
        }
        onBindView(holder, position, item)
    }

    override fun getItemCount(): Int = items.size
}
