/*
 * The holder type both base adapters require for their rows.
 */
package co.solvaza.library.views.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseRecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
