/*
 * Lists mining forecast rows. Each row shows the item's localized title and its epm multiplied by
 * profitMul as a coin amount. setData replaces the whole list, and setMul changes the multiplier.
 * Both redraw every row, since the multiplier affects all values. Row backgrounds alternate, with
 * even positions and the last row left transparent.
 */
package com.drarotor.pasaj.games.miner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.MinerInvestmentItemBinding
import com.drarotor.pasaj.model.games.miner.MinerForecastItem

class MinerForecastAdapter : RecyclerView.Adapter<MinerForecastAdapter.MinerForecastViewHolder>() {

    val list = mutableListOf<MinerForecastItem>()
    /**
     * This multiplier is applied to every item's epm at bind time. It starts at 1, so values show
     * unscaled until setMul is called.
     */
    var profitMul = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MinerForecastItem>) {
        // The list is cleared and refilled rather than reassigned, because it is a val that the
        // holders read by position.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMul(profitMul:Int){
        this.profitMul = profitMul
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MinerForecastViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinerForecastViewHolder {
        val vb = MinerInvestmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MinerForecastViewHolder(vb)
    }


    inner class MinerForecastViewHolder(val vb: MinerInvestmentItemBinding) :
        RecyclerView.ViewHolder(vb.root) {
        fun bind(position: Int) {
            val item = list[position]
            vb.tvTime.text = item.title.toLocalized()
            vb.tvValue.text =
                vb.root.context.getString(
                    R.string.cash_coins_s,
                    (profitMul * item.epm).toString().toLocalized()
                )
            // With 4 rows, positions 0 and 2 are even and 3 is the last row, so only row 1 gets
            // colorBackground.
            if (position % 2 == 0 || position == list.size - 1)
                vb.bg.setBackgroundResource(R.color.transparent)
            else
                vb.bg.setBackgroundResource(R.color.colorBackground)
        }
    }
}
