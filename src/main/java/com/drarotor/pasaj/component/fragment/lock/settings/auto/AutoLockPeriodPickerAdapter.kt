/*
 * Supplies the fixed list of auto-lock periods for the picker dialog. It binds each period to a
 * row whose title is either a string resource or a descriptive time. It reports row clicks to
 * Listener by adapter position.
 */
package com.drarotor.pasaj.component.fragment.lock.settings.auto

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.databinding.TimePickerItemBinding
import com.drarotor.pasaj.util.Config

class AutoLockPeriodPickerAdapter(listener: Listener) :
    BaseRecyclerAdapter<AutoLockPeriodPickerAdapter.Listener, AutoLockPeriodPickerAdapter.PeriodViewHolder>(listener) {
    /**
     * The order is 0 first, then positive values ascending, then -1 last. The dialog looks values
     * up by position, for example position 3 gives 60, so reordering changes what each position
     * selects.
     */
    private val dataProvider = arrayListOf(0, 10, 30, 60, 120, 300, 600, 1800, 3600, 21600, 43200, 86400, -1)

    /**
     * Uses getOrNull, so a position that maps outside the list gives null instead of throwing.
     */
    fun getItemAt(position: Int) = dataProvider.getOrNull(toIndex(position))

    override fun getItemCount() = dataProvider.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PeriodViewHolder(
        TimePickerItemBinding.inflate(parent.inflater, parent, false),
        listener,
    )

    override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
        // The non-null assertion depends on every bound position mapping to an entry in
        // dataProvider.
        holder.bindView(getItemAt(position)!!)
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * This callback is called when a period item is clicked in the recycler view.
         *
         * @param position the position of the period item in the recycler view.
         */
        fun onPeriodClicked(position: Int)
    }

    class PeriodViewHolder(itemBinding: TimePickerItemBinding, listener: Listener) :
        BaseBindingViewHolder<TimePickerItemBinding, Listener>(itemBinding, listener) {
        init {
            // adapterPosition is read when the click happens, not at bind time, so a recycled
            // holder reports its current row. It can be -1, and the dialog ignores that value.
            binding.root.setOnClickListener { listener.onPeriodClicked(adapterPosition) }
        }

        fun bindView(period: Int) {
            super.bindView()

            binding.title.setTextStrOrRes(
                when (period) {
                    -1 -> R.string.never
                    0 -> R.string.immediate
                    else -> Config.getDescriptiveTime(binding.title.context, period)
                },
            )
        }
    }
}
