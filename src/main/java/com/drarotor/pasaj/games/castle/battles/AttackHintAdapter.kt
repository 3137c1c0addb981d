/*
 * Shows a list of hint rows, each a text and an icon, in a RecyclerView. resetAdapter diffs the
 * held list against a new one with DiffUtil, dispatches the resulting change events to the adapter
 * and then swaps in the new list. onCreateViewHolder inflates a row binding, and onBindViewHolder
 * fills it from the list at the given position.
 */
package com.drarotor.pasaj.games.castle.battles

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.databinding.AttackHintItemBinding
import androidx.annotation.Keep

class AttackHintAdapter : RecyclerView.Adapter<AttackHintAdapter.AttacksHintViewHolder>() {
    /**
     * The list is replaced whole by resetAdapter and never edited in place. It starts empty, so
     * the first reset reports every row as inserted.
     */
    private var dataProvider: List<HintItem> = mutableListOf()

    @Keep
    class AttackHintDiffCallback(private val oldData: List<HintItem>, private val newData: List<HintItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Row identity relies on HintItem's own equality.
            return oldData[oldItemPosition] == newData[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the text is compared, so a row whose text is unchanged is not rebound for a
            // content change.
            return oldData[oldItemPosition].text == newData[newItemPosition].text
        }

    }

    override fun getItemCount(): Int = dataProvider.size


    fun resetAdapter(data: List<HintItem>) {
        val result: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(AttackHintDiffCallback(dataProvider, data), false)
        result.dispatchUpdatesTo(this)

        dataProvider = data
    }

    override fun onBindViewHolder(holder: AttacksHintViewHolder, position: Int) {
        return holder.bindView(dataProvider[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttacksHintViewHolder {
        val itemBinding = AttackHintItemBinding.inflate(parent.getInflater(), parent, false)
        return AttacksHintViewHolder(itemBinding)
    }

    @Keep
    interface Listener : BaseRecyclerAdapterListener

    class AttacksHintViewHolder(val binding: AttackHintItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: HintItem) {
            with(binding) {
                // Both text and icon are set on every bind, because recycled holders still carry
                // the previous row's values.
                binding.tvCastleSubtitle.text = item.text
                binding.imgHint.setImageResource(item.iconResId)

            }
        }

    }

}
