/*
 * Shows text options as toggleable rows and keeps the selection as the option strings themselves
 * in listSelectedPosition. A click adds or removes the option, passes the shared selection list
 * and the clicked option to the listener, then redraws every row. Equal strings share one
 * selection state.
 */
package com.solrilin.aiart.ui.styles

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemCustomStyleSelectionBinding

class MultiTextAdapter(
    private var list: List<String>,
    var listSelectedPosition: ArrayList<String> = arrayListOf(),
    private val listener: (List<String>, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val binding = ItemCustomStyleSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is TextHolder) {
            // Selection is tested by value, not by index, despite the field's name.
            holder.bind(list[position], listSelectedPosition.contains(item))
        }
        holder.itemView.setOnClickListener {
            // The option is read again at click time, using the position captured when the row was
            // bound.
            val option = list[position]
            if (listSelectedPosition.contains(option)) {
                listSelectedPosition.remove(option)
            } else {
                listSelectedPosition.add(option)
            }
            listener.invoke(listSelectedPosition, option)
            // Every row is rebound, though only the clicked one changed.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class TextHolder(
        private val binding: ItemCustomStyleSelectionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Selected rows get white bold text and the selected background; other rows get
         * neutral_black_70 text, normal weight and the unselected background.
         */
        fun bind(label: String, isSelected: Boolean) {
            with(binding) {
                txtPrompt.text = label

                val textColor = ContextCompat.getColor(
                    txtPrompt.context,
                    if (isSelected) R.color.white else R.color.neutral_black_70
                )
                txtPrompt.setTextColor(textColor)
                txtPrompt.setTypeface(
                    txtPrompt.typeface,
                    if (isSelected) Typeface.BOLD else Typeface.NORMAL
                )

                binding.root.setBackgroundResource(
                    if (isSelected) {
                        R.drawable.ic_item_style_selected
                    } else {
                        R.drawable.ic_item_style_unselected
                    }
                )
            }
        }
    }
}
