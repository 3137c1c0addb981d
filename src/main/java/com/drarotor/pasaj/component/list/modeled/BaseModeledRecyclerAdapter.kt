package com.drarotor.pasaj.component.list.modeled

import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder

/** BaseModeledRecyclerAdapter is the base class for Modeled recycler adapters, which have a list of data models. */
abstract class BaseModeledRecyclerAdapter<L : BaseRecyclerAdapterListener, VH : BaseViewHolder<*>, Model>(
    listener: L
) : BaseRecyclerAdapter<L, VH>(listener) {
    /**
     * Prepares the provider by invoking the [providerAssignmentBlock] (for example assigning a new data list to the provider), invokes
     * the Diff utility (by creating an instance of [UniversalDiffUtil]) and dispatch the updates to this recycler view.
     *
     * @param detectMoves True if DiffUtil should consider detecting moves, which can be expensive. False, otherwise.
     * @param providerAssignmentBlock The method to be invoked to prepare the new change for this provider.
     */
    inline fun checkForChangesAndNotify(
        detectMoves: Boolean = false,
        providerAssignmentBlock: () -> Unit
    ) {
        //calculate the old recycler view types and data models before dispatching any changes to this recycler view
        val size = itemCount
        // Both snapshots are taken before and after the block because the adapter reads its state
        // live; without the old snapshot the diff would compare the new list against itself.
        val oldViewTypes = ArrayList<Int>(size)
        val oldModels = ArrayList<Any>(size)
        val list = getList()
        repeat(size) { i ->
            oldViewTypes.add(getItemViewType(i))
            // Positions with no backing model, such as headers, footers or out of range indexes,
            // are stored as NonDataItem so every position has a non-null entry to compare.
            oldModels.add(list?.getOrNull(toIndex(i)) ?: NonDataItem)
        }
        // The block must change the provider's list or counts in place; anything it changes is
        // only seen through itemCount, getItemViewType and getList read afterwards.
        providerAssignmentBlock()
        //calculate the new recycler view types and data models after invoking the provider assignment block
        val newSize = itemCount
        val newViewTypes = ArrayList<Int>(newSize)
        val newModels = ArrayList<Any>(newSize)
        // getList is read again because the block may have replaced the list instance rather than
        // mutating it.
        val newList = getList()
        repeat(newSize) { i ->
            newViewTypes.add(getItemViewType(i))
            newModels.add(newList?.getOrNull(toIndex(i)) ?: NonDataItem)
        }
        //Then dispatch the updates to this recycler view by invoking the Diff utility (DiffUtil instance)
        DiffUtil.calculateDiff(
            UniversalDiffUtil(
                oldSize = size,
                oldViewTypes = oldViewTypes,
                oldModels = oldModels,
                newSize = newSize,
                newViewTypes = newViewTypes,
                newModels = newModels
            ), detectMoves
        ).dispatchUpdatesTo(this)
    }

    /** This object is used as the item when there is no item to display it for the item at the specified position. */
    object NonDataItem

    /**
     * UniversalDiffUtil is a helper class to calculate the difference between the old list and the new list
     * on any [BaseModeledRecyclerAdapter].
     *
     * @property oldSize The size of the old list.
     * @property oldViewTypes The list of the view types before updating.
     * @property oldModels The list of the old models before updating.
     * @property newSize The size of the new list. This [newSize] might be different than the [oldSize] in
     * case of adding/removing items from the list.
     * @property newViewTypes The list of the view types after updating.
     * @property newModels The list of the new models after updating.
     */
    class UniversalDiffUtil(
        private val oldSize: Int,
        private val oldViewTypes: ArrayList<Int>,
        private val oldModels: ArrayList<Any>,
        private val newSize: Int,
        private val newViewTypes: ArrayList<Int>,
        private val newModels: ArrayList<Any>
    ) : DiffUtil.Callback() {
        /**
         * An item keeps its identity only if both its view type and its model are equal by equals,
         * so two NonDataItem positions with the same view type match each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldViewTypes[oldItemPosition] == newViewTypes[newItemPosition] && oldModels[oldItemPosition] == newModels[newItemPosition]

        /**
         * Contents count as unchanged only when the same model instance is still present; an equal
         * but new instance is rebound, and non-data positions are always rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldModels[oldItemPosition].let { it === newModels[newItemPosition] && it !== NonDataItem }

        override fun getNewListSize() = newSize

        override fun getOldListSize() = oldSize

        /**
         * A non-null payload makes a changed item rebind with a payload instead of being replaced,
         * so the existing holder is reused rather than cross-faded.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = ""
    }

    /** Gets the item at the index matching this holder's adapter position, or null if the current list contains no such item. */
    fun BaseViewHolder<L>.getItem() = getItem(adapterPosition)

    /**
     * Gets the item at the one of the list's indexes. <br></br>
     * Make sure not to use this function if the formatting of the list doesn't represent the recycler
     * view items 1-to-1 (consider using the [getItem] [Int] function then). If you use this overload
     * function for such an adapter you might as well get an unexpected item or no item at all!
     */
    open fun getItemAtIndex(index: Int) = getList()?.getOrNull(index)

    /** Gets the item at the adapter's position, or throw an [IllegalArgumentException]. */
    open fun requireItem(position: Int) =
        getItem(position) ?: throw IllegalArgumentException("Expected Non-Null item at position: $position (index: ${toIndex(position)}), but found null! (list: ${getList()})")

    /** Gets the item at the adapter's position, or null if the position is out of bounds, or if the currently set list contains no item at this index. */
    open fun getItem(position: Int) = getItemAtIndex(toIndex(position))

    /**
     * Returns null when no list is set; every lookup then yields null and each position is treated
     * as a non-data item.
     */
    abstract fun getList(): ArrayList<Model>?
}
