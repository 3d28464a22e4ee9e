/*
 * Lists prompt history strings as tappable chips and hands the tapped text to the caller's lambda.
 * The list is read as given and never changed here.
 */
package com.solrilin.aiart.ui.art.creator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.HistoryItemPromptBinding

class HistoryPromptAdapter(
    private val listSuggestions: List<String>,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.Adapter<HistoryPromptAdapter.HistoryPromptViewHolder>() {

    override fun onBindViewHolder(holder: HistoryPromptViewHolder, position: Int) {
        // getOrNull skips a bind for a position past the end of the list instead of throwing.
        listSuggestions.getOrNull(position)?.also { prompt ->
            holder.bind(prompt)
            // The click listener is replaced on each bind so a reused holder reports its current
            // prompt.
            holder.itemView.setOnClickListener {
                onItemSelected(prompt)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryPromptViewHolder {
        val binding = HistoryItemPromptBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HistoryPromptViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int = listSuggestions.size

    inner class HistoryPromptViewHolder(private val binding: HistoryItemPromptBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String) {
            binding.root.setBackgroundResource(R.drawable.bg_tag_prompt_white_64)
            binding.txtPrompt.text = text
        }

    }

}
