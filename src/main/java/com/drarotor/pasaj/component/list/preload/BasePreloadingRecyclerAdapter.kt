package com.drarotor.pasaj.component.list.preload

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.logger.Logger

import java.lang.ref.WeakReference

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * A base class for all adapters in this app that supports preloading of data for
 * [com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader].
 */
abstract class BasePreloadingRecyclerAdapter<Listener, VH, PreloadingModel : Any>(listener: Listener) :
    BaseModeledRecyclerAdapter<Listener, VH, PreloadingModel>(listener),
    ListPreloader.PreloadModelProvider<PreloadingModel>,
    ListPreloader.PreloadSizeProvider<PreloadingModel> where Listener : BaseRecyclerAdapterListener, VH : BaseViewHolder<*> {
    /**
     * Held weakly so the adapter does not keep the preloader alive on its own; the scroll listener
     * registered on the RecyclerView holds the strong reference.
     */
    private var recyclerViewPreloader: WeakReference<RecyclerViewPreloader<PreloadingModel>>? = null
    /**
     * Keyed by view type, holding at most one live holder per type, so a size provider can be
     * found for items of that type.
     */
    @JvmField
    protected var preloadingHoldersCache: HashMap<Int, WeakReference<out BasePreloadingViewHolder<*, *>>> =
        HashMap()

    /**
     * Returns the number of items to preload images for.
     */
    open val preloadingCount: Int = DEFAULT_PRELOADING_COUNT

    /**
     * Positions from the last getPreloadSize call, kept so getPreloadRequestBuilder, which
     * receives only the item, can pass them on. This relies on the size being asked for just
     * before the request for the same item.
     */
    private var cachedPreloadingAdapterPosition = 0
    private var cachedPreloadingPerItemPosition = 0

    /**
     * Always null here; subclasses that keep their items in a list are expected to override it.
     */
    override fun getList(): ArrayList<PreloadingModel>? = null

    /**
     * Gets a [RequestBuilder] for the resource and data type to preload for the given
     * model. The two positions are the ones last passed to [getPreloadSize].
     *
     * @param item    The model being preloaded.
     */
    abstract fun getPreloadingRequestBuilder(item: PreloadingModel, width: Int, height: Int): RequestBuilder<*>?

    /**
     * Returns the size to use when loading the given resource.
     *
     * @param item    The model being preloaded.
     */
    open fun getPreloadingSize(item: PreloadingModel, width: Int): IntArray? = null

    /**
     * Returns the size to use when loading the given resource.
     * The two positions are the ones passed to [getPreloadSize].
     *
     * @param item    The model being preloaded.
     */
    open fun getPreloadingSize(item: PreloadingModel, width: Int, height: Int): IntArray? {
        // By default the height argument is dropped and the two-argument overload decides;
        // returning null leaves that item without a preload request.
        return getPreloadingSize(item, width)
    }

    /**
     * Get the item at the specified position.
     *
     * @param position Position of the item whose data we want within this adapter's
     * data set.
     */
    open fun getPreloadingItem(position: Int): PreloadingModel? = getItem(position)

    /**
     * Get the items related to the preloading at the specified position.
     *
     * @param position Position of the item whose data we want within this adapter's
     * data set.
     */
    open fun getPreloadingItems(position: Int): List<PreloadingModel> {
        val item = getPreloadingItem(position)
        // A null item yields an empty list, so nothing is preloaded at that position.
        return if (item != null) listOf(item) else emptyList()
    }

    override fun getPreloadItems(position: Int): List<PreloadingModel> {
        return getPreloadingItems(position)
    }

    override fun getPreloadRequestBuilder(item: PreloadingModel): RequestBuilder<*>? {
        Logger.dLog(javaClass, "Preloading $item")

        return getPreloadingRequestBuilder(
            item,
            cachedPreloadingAdapterPosition,
            cachedPreloadingPerItemPosition
        )
    }

    override fun getPreloadSize(
        item: PreloadingModel,
        adapterPosition: Int,
        perItemPosition: Int
    ): IntArray? {
        // Must be stored before the size lookup so the request builder that follows sees the same
        // positions.
        cachedPreloadingAdapterPosition = adapterPosition
        cachedPreloadingPerItemPosition = perItemPosition

        val size =
            getPreloadingSize(item, cachedPreloadingAdapterPosition, cachedPreloadingPerItemPosition)

        // Assumes a non-null size has at least two elements, since width and height are read by
        // index.
        Logger.dLog(javaClass, "Preloading dimensions received for position $cachedPreloadingAdapterPosition: ${size?.let { "(${it[0]}, ${it[1]})" }}")

        return size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // A new preloader is created on every attach, so each attached RecyclerView gets its own,
        // with a window of preloadingCount items.
        val recyclerViewPreloader = RecyclerViewPreloader(
            imageRequestManager,
            this,
            this,
            preloadingCount
        )
        recyclerView.addOnScrollListener(recyclerViewPreloader)
        this.recyclerViewPreloader = WeakReference(recyclerViewPreloader)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Throws if detach happens without an earlier attach, because the reference is only set in
        // onAttachedToRecyclerView.
        val recyclerViewPreloader = this.recyclerViewPreloader!!.get()
        // The preloader may already have been collected, in which case there is no listener to
        // remove.
        if (recyclerViewPreloader != null)
            recyclerView.removeOnScrollListener(recyclerViewPreloader)

        attachedRecyclerView = null
        this.recyclerViewPreloader!!.clear()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        if (holder is BasePreloadingViewHolder<*, *>) {
            // Only the first attached holder of each view type is stored; it is replaced only once
            // its weak reference has been cleared.
            preloadingHoldersCache[holder.getItemViewType()]?.get() ?: preloadingHoldersCache.put(
                holder.getItemViewType(),
                WeakReference(holder)
            )
        }
    }

    /**
     * Base RecyclerView item view holder for this app that supports preloading of data for
     * [com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader].
     *
     * @param <Listener> The listener interface that'll be acted upon this view holder's interaction events.
     */
    abstract class BasePreloadingViewHolder<Listener, PreloadingModel : Any>(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) where Listener : BaseRecyclerAdapterListener {
        /**
         * Keyed by per-item position, so a holder that shows several preloadable views can
         * register one size provider for each.
         */
        private var mViewPreloadSizeProvider: HashMap<Int, ViewPreloadSizeProvider<PreloadingModel>>? =
            null

        /**
         * Opts into preloading the view associated with the given index (still relative to the adapter).
         *
         * @param preloadingView The [View] to preload.
         * @param position The number of view in this view group that will be used to show loading item.
         */
        @JvmOverloads
        fun setupViewPreloadingSizeProvider(
            preloadingView: View,
            position: Int = 0
        ) {
            if (mViewPreloadSizeProvider == null) mViewPreloadSizeProvider = HashMap()

            // The first view registered for a position wins; later calls for the same position are
            // ignored, so rebinding does not replace the provider.
            if (mViewPreloadSizeProvider!![position] == null) mViewPreloadSizeProvider!!.put(
                position,
                ViewPreloadSizeProvider(preloadingView)
            )
        }

        /**
         * Returns the size from the [ViewPreloadSizeProvider] registered for the given per-item position.
         *
         * @param item The model being preloaded.
         * @param adapterPosition The adapter position of the item being preloaded.
         * @param perItemPosition The number of view in this view group that will be used to show loading item.
         */
        fun getPreloadingSize(
            item: PreloadingModel,
            adapterPosition: Int,
            perItemPosition: Int
        ): IntArray? {
            // Null when no provider was registered for this position, or before the view has been
            // measured.
            return mViewPreloadSizeProvider?.get(perItemPosition)?.getPreloadSize(item, adapterPosition, perItemPosition)
        }
    }

    /**
     * Base RecyclerView item view holder for this app that supports preloading of data for
     * [com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader].
     *
     * @param <Listener> The listener interface that'll be acted upon this view holder's interaction events.
     */
    abstract class BaseBindingPreloadingViewHolder<Binding : ViewBinding, Listener, PreloadingModel : Any>(
        val binding: Binding,
        listener: Listener
    ) :
        BasePreloadingViewHolder<Listener, PreloadingModel>(binding.root, listener) where Listener : BaseRecyclerAdapterListener

    companion object {
        /**
         * Number of items ahead of the visible range to preload images for.
         */
        const val DEFAULT_PRELOADING_COUNT = 24
    }
}
