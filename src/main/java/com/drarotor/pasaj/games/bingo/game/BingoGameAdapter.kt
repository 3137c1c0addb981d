/*
 * Shows the current player's 5x5 Bingo card as a grid, drawing each number cell as marked, locally
 * marked or unmarked. The card values and marks come from dataProvider's lists at myIndex, and a
 * myIndex of -1 means the grid is empty. Card indexes are row-major but grid positions are
 * column-major. The two conversion helpers transpose between them, and each of them is its own
 * inverse. Marks confirmed in the payload and locally added indexes both trigger single-item
 * refreshes. resetAdapter swaps in a whole new payload and animates the difference with DiffUtil.
 */
package com.drarotor.pasaj.games.bingo.game

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoCardItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoGamePayload
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class BingoGameAdapter(
    listener: Listener,
    var dataProvider: BingoGamePayload,
) : BaseModeledRecyclerAdapter<BingoGameAdapter.Listener, BingoGameAdapter.CardViewHolder, Byte>(listener) {

    /**
     * These are card indexes, not grid positions. A cell listed here gets the lighter marked
     * drawable, but only once the payload's markings also flag that index as true.
     */
    var localMarksIndexes = mutableListOf<Int>()

    companion object {
        // Because it lives in the companion object, this flag is shared by every adapter and
        // holder. This code only ever sets it to true, so the shake animation on the centre cell
        // plays just once.
        var shakeIt = false
        const val VIEW_TYPE_CARDS = 1
        private const val VIEW_TYPE_HEADERS = 0
    }

    override fun getItemCount() = getList().size

    override fun getList(): ArrayList<Byte> {
        // A myIndex of -1 yields a fresh empty list, so itemCount is 0 and no cells are bound.
        return if (dataProvider.myIndex != -1) {
            dataProvider.playerCards[dataProvider.myIndex]
        } else {
            ArrayList()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        Log.e("BingoCardDebug", "on Bind  1 positon=${position}")
        if (dataProvider.myIndex != -1) {
            // The position is transposed to a card index before it is used both to read the value
            // and to look up its marking.
            holder.bindView(localMarksIndexes,getIndexForPosition(position), getItem(getIndexForPosition(position)), dataProvider.markings[dataProvider.myIndex])
        }
    }

    fun updateMark(index: Int) {
        Log.w("BingoCardDebug", "updateMark 1")
        if (dataProvider.myIndex != -1) {
            Log.w("BingoCardDebug", "updateMark 2")
            // This writes into the shared payload list itself, so the next bind of that cell reads
            // the new mark.
            dataProvider.markings[dataProvider.myIndex][index] = true
            Log.w("BingoCardDebug", "updateMark 3 position=${getPositionForIndex(index)} index=${index}")
            notifyItemChanged(getPositionForIndex(index))
        }
    }

    fun updateLocalMarks(index: Int) {
        // Duplicates are not filtered out. Converting the index with getIndexForPosition gives the
        // same grid position as getPositionForIndex, because the transpose is symmetric.
        localMarksIndexes.add(index)
        notifyItemChanged(getIndexForPosition(index))
    }

    // The 5x5 card is stored row by row but laid out column by column, so positions and indexes are transposed
    private fun getIndexForPosition(position: Int): Int {
        val col = position / 5
        val row = position % 5
        return row * 5 + col
    }

    /**
     * Index 7 is row 1, column 2, so it maps to position 2*5+1 = 11. Feeding 11 back through
     * getIndexForPosition gives 7 again.
     */
    fun getPositionForIndex(index: Int): Int {
        val row = index / 5
        val col = index - 5 * row
        return col * 5 + row
    }

    fun clearLocalMarks() {
        if (localMarksIndexes.isNotEmpty()) {
            // The indexes are copied before clearing, so each cell can still be refreshed
            // afterwards, and that rebind already sees the emptied list.
            val localMarks = mutableListOf<Int>()
            localMarks.addAll(localMarksIndexes)
            localMarksIndexes.clear()
            localMarks.forEach {
                notifyItemChanged(getIndexForPosition(it))
            }
        }
    }

    /**
     * The old view types and items are captured before dataProvider is replaced, because getList
     * and itemCount read from it. Any slot with no backing value is filled with NonDataItem, so
     * both snapshots keep their full sizes for the diff.
     */
    fun resetAdapter(dataProvider: BingoGamePayload) {
        val oldSize = itemCount
        val oldViewTypes = ArrayList<Int>(oldSize)
        val oldItems = ArrayList<Any>(oldSize)
        val oldList = getList()
        for (i in 0 until oldSize) {
            oldViewTypes.add(getItemViewType(i))
            oldItems.add(oldList.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        this.dataProvider = dataProvider
        val newSize = itemCount
        val newViewTypes = ArrayList<Int>(newSize)
        val newItems = ArrayList<Any>(newSize)
        val newList = getList()
        for (i in 0 until newSize) {
            newViewTypes.add(getItemViewType(i))
            newItems.add(newList.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldSize, oldViewTypes, oldItems, newSize, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onCardClick(value: Byte?)
    }

    class CardViewHolder(parent: ViewGroup, listener: BingoGameAdapter.Listener) : BaseBindingViewHolder<BingoCardItemBinding, Listener>(
        BingoCardItemBinding.inflate(parent.inflater, parent, false), listener
    ) {
        fun bindView(localIndexes:List<Int>,index: Int, item: Byte?, markings: ArrayList<Boolean>) {
            super.bindView()
            Log.e("BingoCardDebug", "on Bind  2 index=${index} item=${item?.toInt()} state=${markings[index]}")
            binding.cardRoot.setOnClickListener { listener.onCardClick(item) }
            item?.let { number ->
                if (markings[index]) {
                    val backRes = if (localIndexes.contains(index)) R.drawable.bingo_marked_circle_50
                    else R.drawable.bingo_marked_circle
                    Log.d("BingoCardDebug", "CHANGE STATE")
                    binding.tvCard.setBackgroundRes(backRes)
                    binding.tvCard.setTextColorRes(R.color.white)

                } else {
                    Log.v("BingoCardDebug", "REJECT STATE")
                    binding.tvCard.background = null
                    binding.tvCard.setTextColorRes(R.color.black)
                }
                // A value of 0 is drawn as the centre image instead of text, and it is always
                // given the marked background, whatever its marking state.
                if (number.toInt() == 0) {
                    binding.imgMiddle.visible()
                    binding.tvCard.text = ""
                    binding.tvCard.setBackgroundRes(R.drawable.bingo_marked_circle)
                    if (!shakeIt) {
                        shakeIt = true
                        YoYo.with(Techniques.Shake)
                            .duration(3000)
                            .playOn(binding.imgMiddle)
                    }
                } else {
                    binding.imgMiddle.gone()
                    binding.tvCard.visible()
                    binding.tvCard.text = number.toString()
                }
            }
        }

        private fun showErrorState() {
            Log.v("BingoCardDebug", "ERRROR STATE")
            binding.tvCard.text = ""
            binding.tvCard.background = null
            binding.imgMiddle.gone()
        }
    }
}
