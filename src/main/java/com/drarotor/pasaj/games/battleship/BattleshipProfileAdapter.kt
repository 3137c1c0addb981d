/*
 * Drives a RecyclerView for the battleship profile screen: four fixed rows (header, two column
 * buttons, a row button) come first, followed by one row per pending game request held by the
 * current profile. resetAdapter swaps in a new profile and diffs the old and new rows. Adding or
 * removing a request, and the progress flags, update single rows with targeted notifications. Each
 * view type has its own holder, which forwards clicks to the Listener.
 */
package com.drarotor.pasaj.games.battleship

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BattleshipProfileColumnButtonItemBinding
import com.drarotor.pasaj.databinding.BattleshipProfileHeaderItemBinding
import com.drarotor.pasaj.databinding.BattleshipProfileRequestItemBinding
import com.drarotor.pasaj.databinding.BattleshipProfileRowButtonItemBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class BattleshipProfileAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BattleshipProfileAdapter.Listener, BaseViewHolder<*>, BattleshipGameRequest>(
        listener
    ) {
    /**
     * Null until resetAdapter runs. While it is null, getList returns a new empty list on every
     * call, so only the four fixed rows are shown.
     */
    private var dataProvider: BattleshipProfile? = null

    /**
     * Number of fixed rows before the first request; getItemViewType maps positions 0–3 to them.
     */
    override val indexedItemsPositionShift: Int = 4

    /**
     * The column buttons sit at positions 1 and 2, so their indexes are 0 and 1;
     * ColumnButtonViewHolder treats index 0 as the random match and 1 as the friendly match.
     */
    private fun getColumnButtonIndex(position: Int) = position - 1
    private fun getColumnButtonPosition(index: Int) = index + 1

    /**
     * Returns the profile's own list, so add and remove calls here change the profile's
     * gameRequests directly.
     */
    public override fun getList(): ArrayList<BattleshipGameRequest> = dataProvider?.gameRequests ?: arrayListOf()
    /**
     * For example, 3 requests give 4 + 3 = 7 rows.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + getList().size
    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> VIEW_TYPE_HEADER
            1, 2 -> VIEW_TYPE_COLUMN_BUTTON
            3 -> VIEW_TYPE_ROW_BUTTON
            else -> VIEW_TYPE_REQUEST
        }

    /**
     * New requests go to the top of the list, which is the first row after the fixed rows.
     */
    fun onGameRequestAdded(request: BattleshipGameRequest) {
        getList().add(0, request)
        notifyItemInserted(toPosition(0))
    }

    /**
     * indexOfFirst yields -1 for an unknown id, which takeIf drops, so the call then does nothing.
     */
    fun onGameRequestRemoved(id: Long) {
        getList().indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { index ->
            getList().removeAt(index)
            notifyItemRemoved(toPosition(index))
        }
    }

    /**
     * Records the view type and item for every old position and then for every new one, and lets
     * DiffUtil turn the difference into granular notifications instead of a full refresh. Fixed
     * rows, whose list lookup returns null, are stored as NonDataItem.
     */
    fun resetAdapter(profile: BattleshipProfile) {
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            oldItems.add(oldList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Must come after the old snapshot, because itemCount and getList both read dataProvider.
        this.dataProvider = profile
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // detectMoves is false, so a request that changed place is reported as a removal plus an
        // insertion.
        DiffUtil.calculateDiff(
            UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Starts as true, so the free-match button stays disabled until updateFreeMatchProgress(false)
     * is called.
     */
    var isInProgress: Boolean = true;
    fun updateFreeMatchProgress(isInProgress: Boolean) {
        Log.v("checkClickOnFreeGame","adapter updateFreeMatchProgress isInProgress=$isInProgress")
        this.isInProgress = isInProgress
        // The header is always at position 0, so only that row is rebound.
        notifyItemChanged(0)
    }

    /**
     * Sets the flag on the request model itself, then issues a partial change for that row. An
     * unknown id is ignored.
     */
    fun updateRemoveProgress(id: Long, isBeingRemoved: Boolean) {
        getList().indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { index ->
            val position = toPosition(index)
            getItem(position)!!.isBeingRemoved = isBeingRemoved
            notifyItemPartiallyChanged(position)
        }
    }

    /**
     * Holders are matched by class. Any holder not matched above is assumed to be a request row,
     * whose item must not be null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindView(dataProvider, isInProgress)
            is ColumnButtonViewHolder -> holder.bindView(getColumnButtonIndex(position))
            is RowButtonViewHolder -> holder.bindView(dataProvider)
            else -> (holder as RequestViewHolder).bindView(getItem(position)!!)
        }
    }

    /**
     * Unknown view types fall through to a request row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(parent, listener)
            VIEW_TYPE_COLUMN_BUTTON -> ColumnButtonViewHolder(parent, listener)
            VIEW_TYPE_ROW_BUTTON -> RowButtonViewHolder(parent, listener)
            else -> RequestViewHolder(parent, listener)
        }

    class HeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipProfileHeaderItemBinding, Listener>(
            BattleshipProfileHeaderItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {

        /**
         * Membership is checked when the button is clicked, not when the row is bound: an expired
         * membership opens the VIP dialog instead of starting the free game.
         */
        init {
            binding.freeMatch.setOnClickListener {
                Log.v("checkClickOnFreeGame","BATTLE SHIP :CLICKED")
                if(Config.isMembershipExpired()){
                    listener.openVipDialog()
                }else
                    listener.startFreeGame()
            }
        }

        /**
         * If the profile is null, nothing is bound, not even the button's enabled state.
         */
        fun bindView(dataProvider: BattleshipProfile?, isInProgress: Boolean) {
            super.bindView()
            dataProvider?.let {
                updateFreeMatchProgress(isInProgress)
                binding.run {
                    imageRequestManager.load(it.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                        .into(avatar)

                    // An empty title hides the title view instead of showing blank text.
                    it.title.takeUnlessThis { length == 0 }?.let { titleText ->
                        title.text = titleText.toLocalized()
                        title.show()
                    } ?: title.hide()
                    name.text = it.name

                    // The button is hidden only when no free game is available and the membership
                    // is still active. An expired membership always shows it, so that a click can
                    // lead to the VIP dialog.
                    freeMatch.let {button ->
                        if (!it.freeGameAvailable && !Config.isMembershipExpired())
                            button.hide()
                        else
                            button.show()
                    }
                }
            }
        }

        public override fun recycleView() {
            super.recycleView()
            // Cancels the avatar load so that a reused view does not receive a stale image.
            imageRequestManager.clear(binding.avatar)
        }

        /**
         * The button is disabled while a free match request is in progress.
         */
        fun updateFreeMatchProgress(isInProgress: Boolean) {
            Log.v("checkClickOnFreeGame","BATTLE SHIP :isInProgress=$isInProgress")
            binding.freeMatch.isEnabled = !isInProgress
        }
    }

    class ColumnButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipProfileColumnButtonItemBinding, Listener>(
            BattleshipProfileColumnButtonItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ),
            listener
        ) {

        fun bindView(index: Int) {
            super.bindView()
            binding.run {
                // Index 0 shows the random-match art and text. Any other index shows the
                // friendly-match art and text.
                hero.setDrawableRes(if (index == 0) R.drawable.play_random_match else R.drawable.play_friendly_match)
                title.setTextRes(if (index == 0) R.string.play_random_game else R.string.play_with_friends)
                container.setOnClickListener {
                    // The click listener captures the index at bind time, so it is replaced on
                    // every bind.
                    if (index == 0) listener.onBattleshipClassSelectionClicked() else listener.onBattleshipFriendlyGameClicked()
                }
            }
        }
    }

    class RowButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipProfileRowButtonItemBinding, Listener>(
            BattleshipProfileRowButtonItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        init {
            binding.root.setOnClickListener { listener.onBattleshipLeaderboardsClicked() }
        }

        fun bindView(dataProvider: BattleshipProfile?) {
            super.bindView()
            // A missing profile becomes -1, and any rank below 1 shows ":(". For example, null
            // gives -1, which gives ":(". A positive rank is formatted with separateBy3Digits.
            binding.detail.text =
                string(
                    R.string.weekly_rank, ((dataProvider?.weeklyRank ?: -1).takeIf { it > 0 }
                        ?.separateBy3Digits() ?: ":(")
                )
        }
    }

    class RequestViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipProfileRequestItemBinding, Listener>(
            BattleshipProfileRequestItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        fun bindView(request: BattleshipGameRequest) {
            super.bindView()
            binding.run {
                imageRequestManager.load(request.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)

                name.text = request.name
                // The invitation text names the request's game class, using its localized title.
                description.text = string(R.string.invited_you_to_play_on_title_table, request.gameClass.title.toLocalized())
                decline.setOnClickListener { listener.onGameRequestDeclined(request) }
                accept.setOnClickListener { listener.onGameRequestAccepted(request) }
                // Opens the sender's profile by sId; the id argument is always passed as null
                // here.
                background.setOnClickListener { listener.onUserClicked(request.sId, null, request.picture, request.name) }
            }
        }

        public override fun recycleView() {
            super.recycleView()
            // Cancels the avatar load when the row is recycled, as the header does.
            imageRequestManager.clear(binding.avatar)
        }
    }

    /**
     * Callbacks for every clickable element of the four row types; the fragment or activity that
     * owns the adapter implements them.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onBattleshipClassSelectionClicked()
        fun onBattleshipFriendlyGameClicked()
        fun onBattleshipLeaderboardsClicked()
        fun onGameRequestAccepted(request: BattleshipGameRequest)
        fun onGameRequestDeclined(request: BattleshipGameRequest)
        fun onUserClicked(sId: Int, id: String?, picture: String?, name: String?)
        fun startFreeGame()
        fun openVipDialog()
    }

    companion object {
        /**
         * Row kinds returned by getItemViewType and mapped to holders in onCreateViewHolder.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_COLUMN_BUTTON = 2
        const val VIEW_TYPE_ROW_BUTTON = 3
        const val VIEW_TYPE_REQUEST = 4
    }
}
