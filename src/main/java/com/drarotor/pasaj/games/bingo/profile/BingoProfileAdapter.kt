/*
 * Drives the bingo profile screen list: six fixed rows (header, two column buttons, a monthly
 * league row, two extra buttons), followed by one row per pending game request. Row content comes
 * from a single BingoProfile held in dataProvider, and its gameRequests list backs the indexed
 * part of the adapter. resetAdapter swaps in a new profile and diffs old against new rows; the
 * other public methods edit that same list in place or send partial updates. Each holder forwards
 * taps to the shared Listener.
 */
package com.drarotor.pasaj.games.bingo.profile

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoProfileColumnButtonItemBinding
import com.drarotor.pasaj.databinding.BingoProfileHeaderItemBinding
import com.drarotor.pasaj.databinding.BingoProfileHintItemBinding
import com.drarotor.pasaj.databinding.BingoProfileRequestItemBinding
import com.drarotor.pasaj.databinding.BingoProfileRowButtonItemBinding
import com.drarotor.pasaj.databinding.RowExtraBingoButtonBinding
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class BingoProfileAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BingoProfileAdapter.Listener, BaseViewHolder<*>, BingoGameRequest>(listener) {

    /**
     * Callbacks for every tappable element in the rows; holders receive it through their
     * constructor and call it from click listeners.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onGuideClick()
        fun onSettingClick()
        fun onBingoLeaderboardsClicked()
        fun onBingoClassSelectionClicked()
        fun onBingoFriendlyGameClicked()
        fun onGameRequestAccepted(request: BingoGameRequest)
        fun onGameRequestDeclined(request: BingoGameRequest)
        fun onUserClicked(userId: Int, username: String?, profilePicture: String?, userAlias: String?)
        fun startFreeGame()
        fun openVipDialog()
    }

    /**
     * Offers the [BingoProfile] information to the adapter, including the user's game requests.
     */
    private var dataProvider: BingoProfile? = null

    /**
     * Returns the profile's own request list rather than a copy, so the add and remove methods
     * below change the profile's data directly; it is null until resetAdapter supplies a profile.
     */
    override fun getList(): ArrayList<BingoGameRequest>? = dataProvider?.gameRequests

    /**
     * Six fixed rows (positions 0 to 5) come before the first request, so request index 0 sits at
     * adapter position 6.
     */
    override val indexedItemsPositionShift: Int get() = 6

    /**
     * Column buttons occupy positions 1 and 2, so they map to indices 0 (random game) and 1
     * (friends game), and back again.
     */
    private fun getColumnButtonIndex(position: Int): Int = position - 1
    private fun getColumnButtonPosition(index: Int): Int = index + 1

    /**
     * For example, a profile with 3 requests gives 6 + 3 = 9 rows.
     */
    override fun getItemCount(): Int {
        return indexedItemsPositionShift + getList().size
    }

    /**
     * Request rows are the default case, so every position from 6 upward is a request.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_HEADER
        1, 2 -> VIEW_TYPE_COLUMN_BUTTON
        3 -> VIEW_TYPE_MONTHLY_LEAGUE
        4, 5 -> VIEW_TYPE_ROW_EXTRA_BUTTON
        else -> VIEW_TYPE_REQUEST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(parent, listener)
        VIEW_TYPE_COLUMN_BUTTON -> ColumnButtonViewHolder(parent, listener)
        VIEW_TYPE_MONTHLY_LEAGUE -> MonthlyLeagueViewHolder(parent, listener)
        VIEW_TYPE_ROW_EXTRA_BUTTON -> RowExtraButtonViewHolder(parent, listener)
        else -> RequestViewHolder(parent, listener)
    }

    /**
     * Header and league rows rebind from the whole profile. The column button gets its 0 or 1
     * index, plus a ticket price that falls back to -1 when no class is set. A request row needs a
     * non-null item at its position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindView(dataProvider)
            is ColumnButtonViewHolder -> holder.bindView(getColumnButtonIndex(position), dataProvider?.bingoClass?.ticketPrice ?: -1)
            is HintViewHolder -> holder.bindView(dataProvider?.bingoClass)
            is MonthlyLeagueViewHolder -> holder.bindView(dataProvider)
            is RowExtraButtonViewHolder -> holder.bindView(position)
            else -> (holder as RequestViewHolder).bindView(getItem(position)!!)
        }
    }

    /**
     * Handles only the header's "updateFreeMatchProgress" action, whose first data value must be a
     * Boolean; it returns true when handled and false for any other holder or action.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        when (holder) {
            is HeaderViewHolder -> {
                if (action == "updateFreeMatchProgress") {
                    holder.updateFreeMatchProgress(data.first() as Boolean)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Notifies the adapter that a new game request has been added for this user.
     */
    fun onGameRequestAdded(request: BingoGameRequest) {
        // Does nothing when no profile is loaded. A new request goes to the top of the list, so it
        // appears directly after the fixed rows.
        getList()?.let {
            it.add(0, request)
            notifyItemInserted(toPosition(0))
        }
    }

    /**
     * Notifies the adapter that a game request has been removed for this user.
     */
    fun onGameRequestRemoved(requestId: Long) {
        getList()?.let {
            // Matches by id, not by object identity; an unknown id leaves the list unchanged and
            // sends no notification.
            it.indexOfFirst { it.id == requestId }.takeIf { index -> index != -1 }?.let { index ->
                it.removeAt(index)
                notifyItemRemoved(toPosition(index))
            }
        }
    }

    /**
     * Replaces the profile and animates only the rows that changed, instead of refreshing the
     * whole list.
     */
    fun resetAdapter(profile: BingoProfile) {
        // Snapshot the current view types and items so the change can be dispatched as a diff
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Fixed rows have no model, so they get the shared NonDataItem marker; only request
            // positions map to real list entries.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Must come after the old snapshot, since itemCount, getItemViewType and getList all read
        // dataProvider.
        dataProvider = profile
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The false argument turns off move detection in DiffUtil. For example, going from 2
        // requests (8 rows) to 3 requests (9 rows) compares 8 old rows against 9 new ones.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount, oldViewTypes, oldItems,
                newItemCount, newViewTypes, newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    fun updateFreeMatchProgress(enable: Boolean) {
        // Targets position 0, the header, and passes the flag through to
        // HeaderViewHolder.updateFreeMatchProgress via the partial-bind path above.
        notifyItemPartiallyChanged(0, "updateFreeMatchProgress", enable)
    }

    fun updateRemoveProgress(request: BingoGameRequest, starting: Boolean) {
        // Looks up the request by list equality. The flag is set only when the request is still in
        // the list, and then that row is notified.
        getList()?.indexOf(request)?.takeIf { it != -1 }?.let {
            request.isBeingRemoved = starting
            notifyItemPartiallyChanged(toPosition(it))
        }

    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_COLUMN_BUTTON = 2
        const val VIEW_TYPE_MONTHLY_LEAGUE = 3
        const val VIEW_TYPE_REQUEST = 4
        const val VIEW_TYPE_ROW_EXTRA_BUTTON = 5
        const val VIEW_TYPE_HINT = 6
    }

    /**
     * Shows the user's avatar and a free-match button; the button's click handler is set once, in
     * init.
     */
    class HeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoProfileHeaderItemBinding, Listener>(
            BingoProfileHeaderItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        init {
            binding.freeMatch.setOnClickListener {
                Log.v("checkClickOnFreeGame","BINGO :CLICKED")
                // An expired membership opens the VIP dialog rather than starting a free game.
                when {
                    Config.isMembershipExpired() -> {
                        listener.openVipDialog()
                    }
                    else -> {
                        listener.startFreeGame()
                    }
                }
            }
        }

        fun bindView(data: BingoProfile?) {
            super.bindView()
            with(binding) {
                imageRequestManager.load(data?.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                // Passing null clears the ring, so recycled holders do not keep the top-user rim.
                avatarRing.setDrawableRes(if (data?.isTop == true) R.drawable.top_user_game_rim else null)
                freeMatch.apply {
                    // The button is also shown to users whose membership has expired, so for them
                    // a tap leads to the VIP dialog, not a game.
                    if(data?.freeGameAvailable == true || Config.isMembershipExpired()) {
                        show()
                    } else hide()
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar image load started in bindView, so a reused holder does not
            // receive the previous user's picture.
            imageRequestManager.clear(binding.avatar)
        }

        fun updateFreeMatchProgress(requesting: Boolean) {
            // Disables the button while a free-match request is in flight, and enables it again
            // when requesting is false.
            binding.freeMatch.isEnabled = !requesting
        }
    }

    class ColumnButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoProfileColumnButtonItemBinding, Listener>(
            BingoProfileColumnButtonItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        /**
         * Index 0 is the random-game button and any other index is the friends button. The click
         * listener is set again on each bind, so it always follows the current index.
         */
        fun bindView(index: Int, ticketPrice: Int) {
            super.bindView()

            with(binding) {
                if (index == 0) {
                    newGame.setTextRes(R.string.new_game)
                    subtitle.setTextRes(R.string.random_game)
                    hero.setDrawableRes(R.drawable.bingo_play_random_match)
                } else {
                    newGame.setTextRes(R.string.new_game)
                    subtitle.setTextRes(R.string.with_friends)
                    hero.setDrawableRes(R.drawable.bingo_play_friendly_match)
                }
                ticket.gone()

                container.setOnClickListener {
                    if (index == 0) {
                        listener.onBingoClassSelectionClicked()
                    } else {
                        listener.onBingoFriendlyGameClicked()
                    }
                }
            }
        }
    }

    class HintViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoProfileHintItemBinding, Listener>(
            BingoProfileHintItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        fun bindView(bingoClass: BingoClass?) {
            if (binding != null) {
                binding.root.gone()
            }
        }
    }

    class MonthlyLeagueViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoProfileRowButtonItemBinding, Listener>(
            BingoProfileRowButtonItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        init {
            binding.root.setOnClickListener {
                listener.onBingoLeaderboardsClicked()
            }
        }

        fun bindView(data: BingoProfile?) {
            super.bindView()

            // Only positive ranks are formatted; a null, zero or negative rank shows ":(" instead.
            val weeklyRank = data?.weeklyRank?.takeIf { it > 0 }?.separateBy3Digits()
                ?: ":("
            binding.detail.text = string(R.string.weekly_rank, weeklyRank)
        }
    }

    class RequestViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoProfileRequestItemBinding, Listener>(
            BingoProfileRequestItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        /**
         * The click listeners capture this request on each bind, so accept, decline and profile
         * taps always refer to the request currently shown.
         */
        fun bindView(request: BingoGameRequest) {
            super.bindView()

            with(binding) {
                imageRequestManager.load(request.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                name.setText(request.name)
                description.setTextRes(R.string.invited_you_to_play)
                decline.setOnClickListener { listener.onGameRequestDeclined(request) }
                accept.setOnClickListener { listener.onGameRequestAccepted(request) }
                // Passes the request's sId as the user id, null as the username, the picture field
                // (not pictureFull) and the request name as the alias.
                root.setOnClickListener { listener.onUserClicked(request.sId, null, request.picture, request.name) }
            }
        }

        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    class RowExtraButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<RowExtraBingoButtonBinding, Listener>(
            RowExtraBingoButtonBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        /**
         * Receives the raw adapter position, which is either 4 or 5.
         */
        fun bindView(position: Int) {
            super.bindView()

            with(binding) {
                // Position 5 shows the guide button, position 4 the settings button
                if (position == VIEW_TYPE_ROW_EXTRA_BUTTON) {
                    title.setTextRes(R.string.guide)
                    icon.setImageResource(R.drawable.bingo_guide)
                    btn.setOnClickListener { listener.onGuideClick() }
                } else {
                    title.setTextRes(R.string.settings)
                    icon.setImageResource(R.drawable.bingo_settings)
                    btn.setOnClickListener { listener.onSettingClick() }
                }
            }
        }
    }
}
