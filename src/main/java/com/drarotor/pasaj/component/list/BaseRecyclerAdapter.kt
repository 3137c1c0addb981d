package com.drarotor.pasaj.component.list

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import java.util.WeakHashMap

/**
 * A sample for base recycler adapter class which can be used instead of creating raw recycler view adapter so you will gain some
 * features from BaseRecyclerAdapter class.
 *
 * @property Listener, interface of this adapter listener.
 * @property VH, The shared holder type for this adapter.
 */
abstract class BaseRecyclerAdapter<Listener : BaseRecyclerAdapterListener, VH : BaseViewHolder<*>>(
    listener: Listener
) : RecyclerView.Adapter<VH>() {
    /**
     * This is the listener of this adapter that you may need to callback when events occur.
     */
    @JvmField
    protected var listener: Listener = listener
    /**
     * Starts as an empty Bundle, not null, so holders bound before any restore get a non-null
     * state, which onPreBindView requires. This one bundle is shared by every holder of the
     * adapter.
     */
    private var savedState: Bundle? = Bundle()
    @JvmField
    protected var attachedRecyclerView: RecyclerView? = null

    val imageRequestManager: RequestManager get() = listener.imageRequestManager

    /**
     * Keyed by view type. The WeakHashMap works as a weak set (values are always null), so holders
     * that are garbage collected drop out without being unregistered.
     */
    private val destroyNotifyingViewHolders: SparseArray<WeakHashMap<VH, Any?>> by lazy { SparseArray() }

    /**
     * Gets the actual position [index] of the item regarding the indexed item position shift.
     */
    fun toIndex(position: Int) = getIndex(position)
    /**
     * For example, a shift of 2 maps adapter position 5 to item index 3.
     */
    open fun getIndex(position: Int) = position - indexedItemsPositionShift

    /**
     * Gets the actual position in the adapter list of the item regarding the indexed item position shift.
     */
    fun toPosition(index: Int) = getPosition(index)
    /**
     * Inverse of getIndex: with a shift of 2, index 3 maps back to position 5.
     */
    open fun getPosition(index: Int) = indexedItemsPositionShift + index

    /**
     * If the adapter has an indexed shift of items position, it will have an indexed shift in items position
     * so when getting the item at certain position in `onBindViewHolder` method, the item at the shifted
     * index must be returned instead.
     */
    open val indexedItemsPositionShift: Int get() = 0

    /**
     * Determines if the current position is within the range to trigger next batch load process.
     */
    fun isWithinNextBatchLoadingRange(position: Int): Boolean {
        // Grids get a wider window because one row holds several items. Without a layout manager,
        // or when detached, the threshold is 6.
        val activationThreshold = if (attachedRecyclerView?.layoutManager is GridLayoutManager) 18 else 6
        val lastItemIndex = itemCount - 1
        // For example, with 50 items in a linear list the range is positions 43 to 48. The last
        // item itself is excluded. With 0 items no valid position matches.
        return lastItemIndex - activationThreshold <= position && position < lastItemIndex
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so isWithinNextBatchLoadingRange and onViewAttachedToWindow can reach the layout
        // manager and the recycled view pool.
        attachedRecyclerView = recyclerView
    }

    fun notifyItemPartiallyChanged(position: Int) = notifyItemPartiallyChanged(position, "", null)
    /**
     * The payload is always a two-element list of action and data array; the payload
     * onBindViewHolder unpacks exactly this shape. An empty action means a full rebind.
     */
    fun notifyItemPartiallyChanged(position: Int, action: String, vararg data: Any?) = notifyItemChanged(position, listOf(action, data))

    fun notifyItemRangePartiallyChanged(positionStart: Int, itemCount: Int) = notifyItemRangePartiallyChanged(positionStart, itemCount, "", null)
    fun notifyItemRangePartiallyChanged(positionStart: Int, itemCount: Int, action: String, vararg data: Any?) = notifyItemRangeChanged(positionStart, itemCount, listOf(action, data))

    /**
     * Register the [holder] so that it gets notified when the adapter is detached from its recycler view,
     * so any disposables or other resources can be released there.
     */
    fun registerHolderForDestroyNotify(holder: VH): VH {
        // SparseArray returns null for an unseen view type, so a new map is created for it.
        val map = destroyNotifyingViewHolders[holder.itemViewType] ?: WeakHashMap<VH, Any?>()
        map[holder] = null
        // Needed to store a newly created map; putting back an existing map is harmless.
        destroyNotifyingViewHolders.put(holder.itemViewType, map)
        return holder
    }

    /**
     * Return true when the action was handled. False makes the caller fall back to a full bind.
     */
    open fun onBindViewHolder(holder: VH, position: Int, action: String, vararg data: Any?): Boolean = false

    /**
     * RecyclerView may merge several notifications into one payload list. Each list payload is
     * applied in order.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else {
            var bound = false
            payloads.forEach {
                // The first element is the action string put there by notifyItemPartiallyChanged.
                if (it is List<*>) (it[0] as String).let { action ->
                    if (TextUtils.isEmpty(action)) onBindViewHolder(holder, position) else {
                        @Suppress("UNCHECKED_CAST")
                        val data = if (it.size == 1) null else it[1] as Array<Any?>
                        val handled = if (data == null) onBindViewHolder(holder, position, action)
                        else onBindViewHolder(holder, position, action, *data)
                        // The default three-argument RecyclerView implementation delegates to the
                        // two-argument onBindViewHolder, so this is a full bind.
                        if (!handled) super.onBindViewHolder(holder, position, payloads)
                    }
                } else if (!bound) {
                    super.onBindViewHolder(holder, position, payloads)
                    bound = true
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null

        // notifying destroy notify holders that the recycler view is being detached.
        destroyNotifyingViewHolders.run { forEach { _, map -> map.keys.forEach { holder -> notifyDestroyedViewHolder(holder) } } }
    }

    open fun getNotifyingDestroyViewTypes(): HashSet<Int>? = null

    private fun notifyDestroyedViewHolder(holder: VH) {
        // call the on destroy view for holder to release its resources.
        holder.onDestroyView()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        // applying the max recycled views of this view type to the recycler view's pool.
        val viewType = holder.itemViewType
        // Applied on every attach, so the pool limit per view type follows getMaxRecycledViews. It
        // does nothing when no recycler view is attached.
        attachedRecyclerView?.recycledViewPool?.setMaxRecycledViews(viewType, getMaxRecycledViews(viewType))

        // restoring the instance state
        holder.onViewAttachedToWindowInternal(savedState)
    }

    /**
     * Specifies the max number of recycled views for the view type.
     */
    open fun getMaxRecycledViews(viewType: Int) = DEFAULT_MAX_SCRAP

    override fun onViewDetachedFromWindow(holder: VH) = holder.onViewDetachedFromWindowInternal(savedState)

    override fun onViewRecycled(holder: VH) {
        // Any exception from a holder's recycleView is swallowed so it cannot interrupt recycling.
        try {
            holder.recycleView()
        } catch (e: Exception) {
        }
    }

    /**
     * The plain bind only restores holder state from the shared bundle. Data binding is left to
     * subclasses.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = holder.onPreBindView(savedState)

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The key must match the one written in onSaveInstanceState.
        savedState = savedInstanceState.getParcelable("AdapterSavedState")
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Nests the shared adapter bundle inside outState.
        outState.putParcelable("AdapterSavedState", savedState)
    }

    companion object {
        /**
         * The default max number of recycled views per view type.
         */
        const val DEFAULT_MAX_SCRAP = 20
    }
}
