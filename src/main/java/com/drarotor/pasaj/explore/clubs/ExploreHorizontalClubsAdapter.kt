/*
 * Feeds a horizontal list of Club items. Each row layout is bound through data binding and the
 * club picture is loaded with Glide, while the preloading base adapter fetches images ahead for
 * upcoming positions. checkAndResetAdapter swaps the backing list as a whole and lets
 * checkForChangesAndNotify decide what to notify. The holder is handed to the layout as a binding
 * variable, and its onItemClicked reports the club to the Listener with a null type. Holders clear
 * their image request when they are recycled.
 */
package com.drarotor.pasaj.explore.clubs

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.ExploreClubsHorizontalClubItemBinding
import com.drarotor.pasaj.model.im.club.category.Club
import com.drarotor.pasaj.util.DrawableBuilder

class ExploreHorizontalClubsAdapter(listener: Listener) : BasePreloadingRecyclerAdapter<ExploreHorizontalClubsAdapter.Listener, BaseViewHolder<*>, Club>(listener) {
    interface Listener : BaseRecyclerAdapterListener {
        fun onClubInfoClicked(clubId: Long, type: String?, name: String?, image: String?)
    }

    /**
     * resetAdapter replaces this list rather than changing it in place; getList hands the same
     * instance to the base class.
     */
    private var dataProvider = ArrayList<Club>()
    override fun getList(): ArrayList<Club> =
        dataProvider

    private fun resetAdapter(dataProvider: ArrayList<Club>) {
        checkForChangesAndNotify { this.dataProvider = dataProvider }
    }

    fun checkAndResetAdapter(clubs: ArrayList<Club>) {
        // Compares identity, so passing the same instance again does nothing even if its contents
        // changed, while an equal but new list still triggers a reset.
        if (dataProvider !== clubs) resetAdapter(clubs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubViewHolder = ClubViewHolder(ExploreClubsHorizontalClubItemBinding.inflate(parent.inflater, parent, false), listener)
    /**
     * getIndex maps the adapter position to a list index before the lookup.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = (holder as ClubViewHolder).bindView(dataProvider[getIndex(position)])
    override fun getItemCount(): Int = dataProvider.size

    class ClubViewHolder(itemBinding: ExploreClubsHorizontalClubItemBinding, listener: Listener) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<ExploreClubsHorizontalClubItemBinding, Listener, Club>(itemBinding, listener) {

        fun bindView(club: Club) {
            super.bindView()
            binding.apply {
                item = club
                holder = this@ClubViewHolder
                // Applies item and holder immediately instead of on the next frame, so a recycled
                // row never shows stale text while the image loads.
                executePendingBindings()
                // Uses the same pictureFull model as getPreloadingRequestBuilder, so a preloaded
                // picture can be served from Glide's cache.
                imageRequestManager.load(club.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.club_avatar_placeholder))
                        .into(avatar)
            }
        }

        fun onItemClicked(club: Club) {
            // Reports the smaller picture field rather than pictureFull, and passes null as the
            // type.
            listener.onClubInfoClicked(club.id, null, club.name, club.picture)
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels any pending load and releases the image, so a reused row cannot show the
            // previous club's avatar.
            imageRequestManager.clear(binding.avatar)
        }
    }

    override fun getPreloadingRequestBuilder(item: Club, position: Int, index: Int): RequestBuilder<Drawable> = imageRequestManager.load(item.pictureFull)

    override fun getPreloadingSize(item: Club, position: Int, index: Int): IntArray? =
        (preloadingHoldersCache.get(getItemViewType(position))?.get() as? ClubViewHolder)?.getPreloadingSize(item, position, index)
            ?: super.getPreloadingSize(item, position)
}
