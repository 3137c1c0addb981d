package com.drarotor.pasaj.component.list.holder

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener

/**
 * A sample for base view holder to be used in the [com.drarotor.pasaj.component.list.BaseRecyclerAdapter]
 * while creating more view holders because it already has the context and the base implementation for
 * saving information of the holder on recycling.
 *
 * @property listener, is the listener of interface of the adapter that created this holder.
 */
abstract class BaseViewHolder<Listener: BaseRecyclerAdapterListener>(
    itemView: View,
    @JvmField
    var listener: Listener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Created only when a detach gets no bundle from the adapter, and reused by the next attach.
     */
    private var detachedSavedState: Bundle? = null

    val context: Context get() = itemView.context

    open val imageRequestManager: RequestManager get() = listener.imageRequestManager

    inline fun string(@StringRes stringRes: Int): String = context.getString(stringRes)
    inline fun string(@StringRes stringRes: Int, vararg formatArgs: Any?): String = context.getString(stringRes, *formatArgs)

    inline fun getQuantityString(@PluralsRes pluralRes: Int, quantity: Int): String = context.resources.getQuantityString(pluralRes, quantity)
    inline fun getQuantityString(@PluralsRes pluralRes: Int, quantity: Int, vararg formatArgs: Any?): String = context.resources.getQuantityString(pluralRes, quantity, *formatArgs)

    fun onPreBindView(savedInstanceState: Bundle?) {
        // restore instance state
        savedInstanceState?.apply(this::onRestoreInstanceState)
    }

    /**
     * Binds the holder's data to its view.
     */
    open fun bindView() {}

    /**
     * The view holder must restore its instance state here.
     */
    open fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    /**
     * The adapter's bundle wins. The holder's own bundle is only the fallback when the adapter
     * passes null.
     */
    fun onViewAttachedToWindowInternal(savedInstanceState: Bundle?) = onViewAttachedToWindow(savedInstanceState ?: detachedSavedState)

    open fun onViewAttachedToWindow(savedInstanceState: Bundle?) {
        savedInstanceState?.apply(this::onRestoreInstanceState)
    }

    open fun recycleView() {}

    /**
     * With no adapter bundle, a fresh one is made on each detach and kept, so the next attach
     * restores from it.
     */
    fun onViewDetachedFromWindowInternal(savedInstanceState: Bundle?) = onViewDetachedFromWindow(savedInstanceState ?: Bundle().also { detachedSavedState = it })

    /**
     * By default, detaching saves the holder state into the given bundle.
     */
    open fun onViewDetachedFromWindow(outState: Bundle): Unit = onSaveInstanceState(outState)

    open fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Destroys the view for cleaning its resources.
     */
    open fun onDestroyView() {}
}
