/*
 * Shows a player's profile for the snakes game as a list: four fixed rows come first, then one row
 * per pending game request. The rows are a header, two column buttons and a leaderboard row. The
 * adapter keeps the current SnakesProfile in dataProvider and reads the request list straight from
 * it, so the item count and the event methods all act on that same list. The view holders send
 * clicks to the Listener, and partial updates reach the header through a named action rather than
 * a full rebind.
 */
package com.drarotor.pasaj.games.snakes.profile

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesProfileColumnButtonItemBinding
import com.drarotor.pasaj.databinding.SnakesProfileHeaderItemBinding
import com.drarotor.pasaj.databinding.SnakesProfileRequestItemBinding
import com.drarotor.pasaj.databinding.SnakesProfileRowButtonItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class SnakesProfileAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<SnakesProfileAdapter.Listener, BaseViewHolder<*>, SnakesGameRequest>(listener) {
    /**
     * Returns null until resetAdapter has supplied a profile.
     */
    override fun getList(): ArrayList<SnakesGameRequest>? {
        return dataProvider?.gameRequests
    }

    private var dataProvider: SnakesProfile? = null

    /**
     * This is the number of fixed rows ahead of the requests; position 4 holds request index 0.
     */
    override val indexedItemsPositionShift: Int get() = 4
    /**
     * For example, with 2 requests the count is 6, and positions 4 and 5 bind those requests.
     */
    override fun getItemCount() = indexedItemsPositionShift + getList().size

    /**
     * Keep this mapping in step with indexedItemsPositionShift. Adding a fixed row means
     * changing both.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_HEADER
        // Both column buttons share one view type; onBindViewHolder tells them apart through
        // getColumnButtonIndex.
        1, 2 -> VIEW_TYPE_COLUMN_BUTTON
        3 -> VIEW_TYPE_ROW_BUTTON
        else -> VIEW_TYPE_REQUEST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(parent, listener)
        VIEW_TYPE_COLUMN_BUTTON -> ColumnButtonViewHolder(parent, listener)
        VIEW_TYPE_ROW_BUTTON -> RowButtonViewHolder(parent, listener)
        else -> RequestViewHolder(parent, listener)
    }

    /**
     * Column buttons get an index rather than a position: position 1 binds index 0 (random match)
     * and position 2 binds index 1 (friendly match).
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder) {
        is HeaderViewHolder -> holder.bindView(dataProvider)
        is ColumnButtonViewHolder -> holder.bindView(getColumnButtonIndex(position))
        is RowButtonViewHolder -> holder.bindView(dataProvider)
        else -> (holder as RequestViewHolder).bindView(getItem(position)!!)
    }

    /**
     * This handles partial rebinds sent with a named action. It returns true only when the holder
     * and action match; every other combination returns false.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?,
    ): Boolean {
        when (holder) {
            is HeaderViewHolder -> when (action) {
                "updateFreeMatchProgress" -> {
                    // The first data argument is the Boolean passed by updateFreeMatchProgress
                    // below.
                    holder.updateFreeMatchProgress(data.first() as Boolean)
                    return true
                }
            }
        }
        return false
    }


    /////// Events ///////
    fun onGameRequestAdded(request: SnakesGameRequest) {
        // If no profile is loaded, this does nothing. The new request goes to the front of the
        // list, so it appears directly after the fixed rows.
        dataProvider?.gameRequests?.apply {
            add(0, request)
            notifyItemInserted(toPosition(0))
        }
    }

    fun onGameRequestRemoved(id: Long) {
        dataProvider?.gameRequests?.apply {
            // This matches by id and removes only the first match. An unknown id leaves the list
            // and the view unchanged.
            indexOfFirst { it.id == id }.takeIf { it != -1 }?.let {
                removeAt(it)
                notifyItemRemoved(toPosition(it))
            }
        }
    }


    /////// Public ///////
    fun resetAdapter(profile: SnakesProfile) {
        // The profile swap happens inside the block given to checkForChangesAndNotify, so the
        // change is reported through that call.
        checkForChangesAndNotify {
            dataProvider = profile
        }
    }

    fun updateFreeMatchProgress(updating: Boolean) {
        // Position 0 is always the header. The action name must match the string checked in the
        // partial onBindViewHolder.
        notifyItemPartiallyChanged(0, "updateFreeMatchProgress", updating)
    }

    fun updateRemoveProgress(request: SnakesGameRequest, removing: Boolean) {
        // indexOf finds the request by equality. If it is not in the list (-1), the flag is not
        // set and nothing is notified.
        getList()?.let { list ->
            val index = list.indexOf(request)
            if (index != -1) {
                request.isBeingRemoved = removing
                notifyItemPartiallyChanged(toPosition(index))
            }
        }
    }


    /////// Private ///////
    private fun getColumnButtonIndex(position: Int) = position - 1
    private fun getColumnButtonPosition(index: Int) = index + 1


    /////// View Holders ///////
    class HeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesProfileHeaderItemBinding, Listener>(
            SnakesProfileHeaderItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        fun bindView(profile: SnakesProfile?) {
            super.bindView()
            imageRequestManager.load(profile?.getPictureFull())
                .placeholder(
                    DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)
                ).into(binding.avatar)
            // Passing null for a non-top user clears any rim left from an earlier binding of this
            // recycled view.
            binding.avatarRing.setDrawableRes(if (profile?.isTop == true) R.drawable.top_user_game_rim else null)

            binding.freeMatch.apply {
                // The button also shows when the membership has expired. In that case the click
                // listener in init opens the VIP dialog instead of starting a free game.
                if (profile?.freeGameAvailable == true || Config.isMembershipExpired()) show() else hide()
            }
        }

        fun updateFreeMatchProgress(updating: Boolean) {
            // This disables the button while a free-match request is running, so it cannot be
            // tapped again before the update ends.
            binding.freeMatch.isEnabled = !updating
        }

        override fun recycleView() {
            super.recycleView()
            // Clearing the avatar load on recycle stops an earlier image request from filling a
            // view that now belongs to another row.
            imageRequestManager.clear(binding.avatar)
        }

        /**
         * This listener is set once, because it reads only Config at click time and no bound data.
         */
        init {
            binding.freeMatch.setOnClickListener {
                if (Config.isMembershipExpired()) listener.openVipDialog()
                else listener.startFreeGame()
            }
        }
    }

    class ColumnButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesProfileColumnButtonItemBinding, Listener>(
            SnakesProfileColumnButtonItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Here the position is the column index from getColumnButtonIndex (0 or 1), not the
         * adapter position. Anything other than 0 is treated as the friendly-match button.
         */
        fun bindView(position: Int) {
            super.bindView()
            binding.hero.setDrawableRes(if (position == 0) R.drawable.snakes_play_random_match else R.drawable.snakes_play_friendly_match)
            binding.title.setTextRes(if (position == 0) R.string.play_random_game else R.string.play_with_friends)
            // The listener is set on each bind because the chosen action depends on the index
            // bound.
            binding.container.setOnClickListener {
                if (position == 0) listener.onSnakesClassSelectionClicked() else listener.onSnakesFriendlyGameClicked()
            }
        }
    }

    class RowButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesProfileRowButtonItemBinding, Listener>(
            SnakesProfileRowButtonItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        fun bindView(profile: SnakesProfile?) {
            super.bindView()
            // Only a positive rank is formatted. A rank of 0, a negative rank or a missing profile
            // shows ":(" instead.
            binding.detail.text =
                string(R.string.weekly_rank, profile?.weeklyRank?.takeIf { it > 0 }?.separateBy3Digits() ?: ":(")
        }

        init {
            binding.root.setOnClickListener {
                listener.onSnakesLeaderboardsClicked()
            }
        }
    }

    class RequestViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesProfileRequestItemBinding, Listener>(
            SnakesProfileRequestItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        fun bindView(request: SnakesGameRequest) {
            super.bindView()
            imageRequestManager.load(request.pictureFull)
                .placeholder(
                    DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)
                ).into(binding.avatar)
            binding.name.text = request.name
            binding.description.text =
                string(R.string.invited_you_to_play_on_title_table, request.gameClass.title.toLocalized())

            // These listeners are set on each bind because they capture the request bound to this
            // row.
            binding.decline.setOnClickListener {
                listener.onGameRequestDeclined(request)
            }
            binding.accept.setOnClickListener {
                listener.onGameRequestAccepted(request)
            }
            binding.root.setOnClickListener {
                // Only the sId, picture and name are passed; profileId is always null here.
                listener.onUserClicked(request.sId, null, request.picture, request.name)
            }
        }

        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }


    interface Listener : BaseRecyclerAdapterListener {
        fun onSnakesLeaderboardsClicked()
        fun onSnakesClassSelectionClicked()
        fun onSnakesFriendlyGameClicked()
        fun onUserClicked(userSId: Int, profileId: String? = null, profilePic: String? = null, name: String? = null)
        fun onGameRequestAccepted(request: SnakesGameRequest)
        fun onGameRequestDeclined(request: SnakesGameRequest)
        fun startFreeGame()
        fun openVipDialog()
    }

    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_COLUMN_BUTTON = 2
        const val VIEW_TYPE_ROW_BUTTON = 3
        const val VIEW_TYPE_REQUEST = 4
    }
}
