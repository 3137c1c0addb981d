/*
 * Feeds a RecyclerView for the clubs explore screen from one mixed list, where each element's
 * runtime type picks its row: a String is a title, an Int is the best-clubs row, an ArrayList of
 * clubs is a horizontally scrolling row, and a Club is a vertical row. Position 0 is always the
 * network-failed header, which sits outside the list, so every other position is shifted by one.
 * Rows past the header read the list with a non-null assertion, so resetAdapter must have set it
 * before they bind.
 */
package com.drarotor.pasaj.explore.clubs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.BestClubsItemBinding
import com.drarotor.pasaj.databinding.ExploreClubsHorizontalListItemBinding
import com.drarotor.pasaj.databinding.ExploreClubsVerticalClubItemBinding
import com.drarotor.pasaj.databinding.ExplroeClubsTitleItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.explore.clubs.ClubsShowcase
import com.drarotor.pasaj.model.im.club.category.Club
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.ArrayList

class ExploreClubsAdapter(listener: Listener) : BasePreloadingRecyclerAdapter<ExploreClubsAdapter.Listener, BaseViewHolder<*>, Club>(listener)
{
    //region Listeners
    interface Listener : BaseRecyclerAdapterListener
    {
        fun onClubInfoClicked(clubId: Long, callerPageName: String?, clubName: String?, clubPicture: String?)
        fun onTopUsersClicked()
        // Receives 0 from the top-user container and 1 from the top-club container, as sent by
        // BestClubsViewHolder.
        fun onTopClubsClicked(position: Int)
        fun onRetryClicked()
    }
    //endregion

    override val indexedItemsPositionShift get() = 1

    /**
     * Only resetAdapter replaces this list, and it replaces it whole. Each assignment redraws
     * every row through notifyDataSetChanged.
     */
    private var dataProvider: ArrayList<Any>? = null
        set(value)
        {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Kept here rather than in the holder so the header shows the same state each time it is
     * rebound.
     */
    private var isFailed = false

    //region Counts
    override fun getItemCount() = (dataProvider.size + indexedItemsPositionShift)
    //endregion

    //region Bind viewholder's data
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int)
    {
        // The header is handled first and returns before dataProvider is read, so it can bind
        // while the list is still null.
        if (holder.itemViewType == VIEW_TYPE_NETWORK_FAILED)
        {
            (holder as NetworkFailedViewHolder).bindView(isFailed)
            return
        }

        val item = dataProvider!![getIndex(position)]
        when (holder.itemViewType)
        {
            VIEW_TYPE_BEST_CLUBS ->
            {
                (holder as BestClubsViewHolder).bindView()
            }
            VIEW_TYPE_TITLE ->
            {
                (holder as TitleViewHolder).bindView(item as String)
            }
            VIEW_TYPE_HORIZONTAL_LIST ->
            {
                // The element type is erased at runtime, and getItemViewType checked only
                // ArrayList<*>. resetAdapter puts only club lists there.
                @Suppress("UNCHECKED_CAST")
                (holder as HorizontalListViewHolder).bindView(item as ArrayList<Club>)
            }
            else ->
            {
                (holder as VerticalItemViewHolder).bindView(item as Club)
            }
        }
    }
    //endregion

    //region Item view type
    override fun getItemViewType(position: Int): Int
    {
        if (position == 0) return VIEW_TYPE_NETWORK_FAILED
        val item = dataProvider!![getIndex(position)]
        // A String is checked before anything else, so titles never fall through to a vertical
        // row. The Int here is the VIEW_TYPE_BEST_CLUBS marker, not a count.
        return when (item)
        {
            is String -> VIEW_TYPE_TITLE
            is Int -> VIEW_TYPE_BEST_CLUBS
            is ArrayList<*> -> VIEW_TYPE_HORIZONTAL_LIST
            else -> VIEW_TYPE_VERTICAL_ITEM
        }
    }
    //endregion

    //region Preloading methods
    override fun getPreloadingItem(position: Int): Club? = dataProvider?.getOrNull(getIndex(position)) as? Club

    /**
     * Loads pictureFull, the same URL that VerticalItemViewHolder.bindView loads, so the preloaded
     * image serves that row. getPreloadingItem returns null for anything that is not a Club.
     */
    override fun getPreloadingRequestBuilder(item: Club, width: Int, height: Int): RequestBuilder<Drawable> = imageRequestManager.load(item.pictureFull)

    override fun getPreloadingSize(item: Club, requiredWidth: Int, requiredHeight: Int): IntArray?
    {
        // Measures with a cached vertical holder when one exists. If there is none, or it returns
        // null, the base class size is used.
        val size = preloadingHoldersCache[VIEW_TYPE_VERTICAL_ITEM]?.get()?.let { vh -> (vh as? VerticalItemViewHolder)?.getPreloadingSize(item, requiredWidth, requiredHeight) }
        return size ?: super.getPreloadingSize(item, requiredWidth, requiredHeight)
    }
    //endregion

    //region View holder creation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener>
    {
        return when (viewType)
        {
            VIEW_TYPE_NETWORK_FAILED -> NetworkFailedViewHolder(HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_BEST_CLUBS -> BestClubsViewHolder(BestClubsItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_TITLE -> TitleViewHolder(ExplroeClubsTitleItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_HORIZONTAL_LIST -> HorizontalListViewHolder(ExploreClubsHorizontalListItemBinding.inflate(parent.inflater, parent, false), listener)
            else -> VerticalItemViewHolder(ExploreClubsVerticalClubItemBinding.inflate(parent.inflater, parent, false), listener)
        }
    }
    //endregion

    //region Clubs methods
    fun resetAdapter(clubs: ClubsShowcase, bestClubsTitle: String)
    {
        // Example: a title "X" on a vertical list of 3 clubs, then an untitled horizontal list of
        // 5, gives [bestClubsTitle, 1, "X", c1, c2, c3, list of 5]. That is 7 entries, so
        // getItemCount is 8.
        dataProvider = arrayListOf<Any>().apply {
            add(bestClubsTitle)
            add(VIEW_TYPE_BEST_CLUBS)
            clubs.lists.forEach {
                // A list without a title adds no title row.
                if (it.title != null) add(it.title!!)
                // A vertical list spreads into one row per club, while any other type stays as one
                // element that becomes a single horizontal row.
                if (it.type == ClubsShowcase.ClubList.Type.VERTICAL)
                    addAll(it.clubs)
                else
                    add(it.clubs)
            }
        }
    }
    //endregion

    //region Network failed methods
    fun showNetworkFailed()
    {
        isFailed = true
        // Only the header row rebinds, and the data rows are untouched.
        notifyItemChanged(0)
    }

    fun hideNetworkFailed()
    {
        isFailed = false
        notifyItemChanged(0)
    }
    //endregion

    //region View holders
    class NetworkFailedViewHolder(itemBinding: HeaderProgressFailedLayoutBinding, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(itemBinding, listener)
    {
        init
        {
            binding.failedNetworkHeaderLayout.setOnClickListener { this.listener.onRetryClicked() }
        }

        fun bindView(visible: Boolean)
        {
            super.bindView()
            // Shows the retry layout only while the adapter is in the failed state.
            binding.failedNetworkHeaderLayout.setVisible(visible)
        }
    }

    class BestClubsViewHolder(itemBinding: BestClubsItemBinding, listener: Listener) : BaseBindingViewHolder<BestClubsItemBinding, Listener>(itemBinding, listener)
    {
        init
        {
            with(binding) {
                // Both containers report through onTopClubsClicked, and the index tells the
                // listener which one was tapped.
                topUserContainer.setOnClickListener { listener.onTopClubsClicked(0) }
                topClubContainer.setOnClickListener { listener.onTopClubsClicked(1) }
            }
        }
    }

    class TitleViewHolder(itemBinding: ExplroeClubsTitleItemBinding, listener: Listener) : BaseBindingViewHolder<ExplroeClubsTitleItemBinding, Listener>(itemBinding, listener)
    {
        fun bindView(title: String)
        {
            super.bindView()
            binding.title.text = title
        }
    }

    class VerticalItemViewHolder(itemBinding: ExploreClubsVerticalClubItemBinding, listener: Listener) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<ExploreClubsVerticalClubItemBinding, Listener, Club>(itemBinding, listener)
    {
        fun bindView(club: Club)
        {
            super.bindView()
            binding.run {
                item = club
                holder = this@VerticalItemViewHolder
                // Applies item and holder at once, so the layout shows this club before the image
                // request starts rather than on a later frame.
                executePendingBindings()
                imageRequestManager.load(club.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.club_avatar_placeholder)).into(avatar)
            }
        }

        /**
         * Passes null as the caller page name, and passes the picture rather than pictureFull.
         */
        fun onItemClicked(club: Club) = listener.onClubInfoClicked(club.id, null, club.name, club.picture)

        override fun recycleView()
        {
            super.recycleView()
            // Clearing the Glide request cancels a pending load, so a recycled row cannot receive
            // the previous club's avatar.
            binding.avatar.let { imageRequestManager.clear(it) }
        }
    }

    /**
     * Hosts a nested horizontal list whose adapter is created once per holder and given a new club
     * list on each bind.
     */
    class HorizontalListViewHolder(itemBinding: ExploreClubsHorizontalListItemBinding, listener: Listener) : BaseBindingViewHolder<ExploreClubsHorizontalListItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val clubsListener = object : ExploreHorizontalClubsAdapter.Listener {
            override fun getImageRequestManager() = this@HorizontalListViewHolder.imageRequestManager
            // Routes inner clicks through this holder to the outer adapter's listener.
            override fun onClubInfoClicked(clubId: Long, type: String?, name: String?, image: String?) = this@HorizontalListViewHolder.onClubInfoClicked(clubId, type, name, image)
        }

        private val adapter = ExploreHorizontalClubsAdapter(clubsListener)

        init
        {
            // initialPrefetchItemCount of 5 lets the outer list prefetch five inner items when
            // this row is about to appear.
            binding.recycler.run {
                adapter = this@HorizontalListViewHolder.adapter
                // Sizes each item so that three and a half items fit across the visible width
                layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams?): Boolean {
                        // Example: a width of 1080 with 24 of padding on each side gives 1032 /
                        // 3.5 = 294.86, truncated to 294. Returning true accepts the adjusted
                        // params.
                        layoutParams!!.width = ((width - paddingStart - paddingEnd) / 3.5f).toInt()
                        return true
                    }
                }.apply { initialPrefetchItemCount = 5 }
            }
        }

        fun bindView(clubs: ArrayList<Club>)
        {
            super.bindView()
            adapter.checkAndResetAdapter(clubs)
        }

        fun onClubInfoClicked(clubId: Long, callerPageName: String?, clubName: String?, clubPicture: String?)
        {
            listener.onClubInfoClicked(clubId, callerPageName, clubName, clubPicture)
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle)
        {
            super.onRestoreInstanceState(savedInstanceState)
            // The key must match the one built in onSaveInstanceState, for example
            // "HorizontalClubsList5RecyclerState" at position 5. This keeps each row's scroll
            // offset separate.
            binding.recycler.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("HorizontalClubsList$adapterPosition" + "RecyclerState"))
        }

        override fun onSaveInstanceState(outState: Bundle)
        {
            super.onSaveInstanceState(outState)
            // Saves this row's scroll state under a key that includes its adapter position.
            outState.putParcelable("HorizontalClubsList" + "${adapterPosition}RecyclerState", binding.recycler.layoutManager?.onSaveInstanceState())
        }
    }
    //endregion

    companion object
    {
        // View type codes. VIEW_TYPE_BEST_CLUBS is also stored in dataProvider as the marker
        // element for its row.
        const val VIEW_TYPE_NETWORK_FAILED = 0
        const val VIEW_TYPE_BEST_CLUBS = 1
        const val VIEW_TYPE_TITLE = 2
        const val VIEW_TYPE_VERTICAL_ITEM = 3
        const val VIEW_TYPE_HORIZONTAL_LIST = 4
    }

}
