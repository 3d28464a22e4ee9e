/*
 * Shows a list of strings in a RecyclerView with one row highlighted, and reports each tap to the
 * caller with the tapped text and position. A tap only invokes the callback. The highlight moves
 * only when the caller passes the new index to updateSelectedPosition, which then rebinds every
 * row.
 */
package com.solrilin.aiart.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemPromptOnboadingBinding

class TextAdapter(
    private var list: List<String>,
    private var onChangedItem: (String, Int) -> Unit,
    private var selectedPosition: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TextHolder(private val binding: ItemPromptOnboadingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both branches set the text color and the background, because recycled holders keep
         * whatever the previous row set. Selected rows get blue_black text on the onboarding item
         * background, and the others get dark_violet text on a transparent background.
         */
        fun bind(text: String, isSelected: Boolean) {
            with(binding) {
                txtPrompt.text = text
                txtPrompt.setTextColor(
                    ContextCompat.getColor(
                        txtPrompt.context,
                        if (isSelected) R.color.blue_black else R.color.dark_violet
                    )
                )
                root.setBackgroundResource(
                    if (isSelected) R.drawable.ic_item_prompt_onboarding else R.drawable.bg_transparent
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TextHolder)?.bind(list[position], selectedPosition == position)
        holder.itemView.setOnClickListener {
            onChangedItem.invoke(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        return TextHolder(
            ItemPromptOnboadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newList: List<String>) {
        list = newList
        notifyDataSetChanged()
    }

    fun updateSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // With 3 items, a position of 5 becomes 0. A negative position is kept as given, so no row
        // is highlighted.
        if (selectedPosition >= itemCount) {
            // Out-of-range positions fall back to the first item
            this.selectedPosition = 0
        }
        notifyDataSetChanged()
    }
}
