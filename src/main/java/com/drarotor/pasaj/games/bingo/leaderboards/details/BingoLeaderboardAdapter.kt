/*
 * Shows a bingo leaderboard as one RecyclerView list. The first row is a description with the
 * league timer and prizes. When the previous league has entries, a title, those entries and a
 * second title follow. The current league's entries come last. Every row comes from the single
 * TriviaLeaderboard in dataProvider, which resetAdapter swaps in while diffing snapshots of the
 * old and new rows. getItemViewType and indexedItemsPositionShift encode the same layout, so
 * onBindViewHolder reverses that arithmetic to find which league and index a user row belongs to.
 * updateTimer refreshes only the description row through a named partial-change payload.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setElevationDp
import com.drarotor.pasaj.component.setElevationRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoLeaderboardDescriptionItemBinding
import com.drarotor.pasaj.databinding.BingoLeaderboardTitleItemBinding
import com.drarotor.pasaj.databinding.BingoLeaderboardUserItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

class BingoLeaderboardAdapter(listener: Listener) : BaseModeledRecyclerAdapter<BingoLeaderboardAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboard.Item>(listener) {
    /**
     * Null until resetAdapter first runs; while null, the shift and the list are both empty, so
     * the adapter has no rows.
     */
    private var dataProvider: TriviaLeaderboard? = null

    /**
     * Counts the rows before the current league: the description, plus, when lastLeague is
     * non-empty, its title, its entries and the current league's title. With three previous-league
     * entries this is 1 + (1 + 3 + 1) = 6; with none it is 1.
     */
    override val indexedItemsPositionShift: Int get() {
        return dataProvider?.run {
            val last = if (!lastLeague.isNullOrEmpty()) 1 else 0
            val lastFittedCount = if (last != 0) lastLeague!!.size + 1 else 0
            1 + (last + lastFittedCount)
        } ?: 0
    }

    /**
     * Example: a shift of 6 and five current-league items give 11 rows.
     */
    override fun getItemCount(): Int {
        val shift = indexedItemsPositionShift
        return shift + (getList()?.size ?: 0)
    }

    override fun getList(): ArrayList<TriviaLeaderboard.Item>? {
        return dataProvider?.currentLeague
    }

    /**
     * Position 0 is always the description. With three previous-league entries, positions 1 and 5
     * are titles. With no previous league, every later position is a user row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_DESCRIPTION
            else -> {
                val lastLeague = dataProvider?.lastLeague.takeUnlessThis { isNullOrEmpty() }
                // Titles sit above the previous league and above the current league
                if (lastLeague != null && position.isOneOf(1, lastLeague.size + 2)) VIEW_TYPE_TITLE else VIEW_TYPE_USER
            }
        }
    }

    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        // Snapshot view types and items before and after the swap so DiffUtil can animate the change
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Positions where getOrNull finds no current-league item are recorded as NonDataItem,
            // so each snapshot holds one entry per row.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // This is the only place the layout changes; everything after this line reads the new
        // leaderboard.
        dataProvider = leaderboard
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off, so DiffUtil reports reordered items as removals and insertions
        // rather than moves.
        DiffUtil.calculateDiff(BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems), false).dispatchUpdatesTo(this)
    }

    fun updateTimer() {
        // Row 0 receives the "updateTimer" payload, which the payload overload of onBindViewHolder
        // turns into a timer-only refresh instead of a full rebind.
        notifyItemPartiallyChanged(0, "updateTimer")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
            VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
            else -> UserViewHolder(parent, listener)
        }
    }

    /**
     * Every branch assumes resetAdapter has already supplied data; the !! throws if it has not.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> {
                val dataProvider = dataProvider!!
                (holder as DescriptionViewHolder).bindView(dataProvider)
            }
            VIEW_TYPE_TITLE -> {
                val dataProvider = dataProvider!!
                (holder as TitleViewHolder).bindView(dataProvider)
            }
            else -> {
                val dataProvider = dataProvider!!
                val lastLeague = dataProvider.lastLeague
                // With three previous-league entries, positions 2 to 4 belong to the previous
                // league, and positions from 6 onward belong to the current league.
                val isLastLeagueVisible = !lastLeague.isNullOrEmpty() && position < lastLeague!!.size + /* the description */ 1 + /* the title after the description */ 1
                val userIndex = if (isLastLeagueVisible) {
                    // Position 2 maps to index 0 of lastLeague, and position 4 to index 2. The
                    // index also goes to the holder, so each league ranks its own top rows for
                    // trophies.
                    position - (/* the description */ 1 + /* the title after the description */ 1)
                } else {
                    toIndex(position)
                }
                val list = if (isLastLeagueVisible) dataProvider.lastLeague!! else dataProvider.currentLeague!!
                (holder as UserViewHolder).bindView(list[userIndex], userIndex)
            }
        }
    }

    /**
     * Handles only the "updateTimer" action on the description holder; any other holder or action
     * returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder !is DescriptionViewHolder || action != "updateTimer") return false
        val dataProvider = dataProvider!!
        holder.updateTimer(dataProvider)
        return true
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BingoLeaderboardDescriptionItemBinding, Listener>(BingoLeaderboardDescriptionItemBinding.inflate(parent.inflater, parent, false), listener) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : BingoLeaderboardPrizesAdapter.Listener {
            override fun getImageRequestManager() = this@DescriptionViewHolder.imageRequestManager
        }
        /**
         * Created once per holder and attached in init, then refilled on each bind through
         * checkAndResetAdapter.
         */
        private val adapter = BingoLeaderboardPrizesAdapter(imagesListener)

        init {
            binding.prizes.adapter = adapter
        }

        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            val prizesContainer = binding.prizesContainer
            updateTimer(leaderboard)
            val prizes = leaderboard.prizes
            if (prizes != null) {
                prizesContainer?.let {
                    // Shows the prize count and the league title, lowercased in the default
                    // locale; this text is written only when binding.prizesContainer is non-null.
                    binding.description.text = string(R.string.ludo_leaderboard_description, prizes.size, leaderboard.title.lowercase(Locale.getDefault()).toLocalized())
                    adapter.checkAndResetAdapter(leaderboard)
                }
                prizesContainer.show()
            } else {
                prizesContainer.hide()
            }
        }

        /**
         * The label and the timer are shown only while remainingSeconds reports hasLeft; otherwise
         * both are hidden. Returns the timer view.
         */
        fun updateTimer(leaderboard: TriviaLeaderboard): TextView? = with(binding) {
            val epoch = leaderboard.remainingSeconds.takeIfThis { hasLeft() }
            if (epoch != null) {
                // 1: daily league, 2: weekly league
                timerLabel.text = string(R.string.remaining_till_the_end_of_league, string(when (leaderboard.id) {
                    1 -> R.string.today_league
                    2 -> R.string.this_week_league
                    else -> R.string.current_league
                }).lowercase(Locale.getDefault()))
                timerLabel.show()
            } else {
                timerLabel.hide()
            }
            if (epoch != null) {
                val secs = epoch.remainingSeconds
                // With prizes, the time comes from Config.getDescriptivePreciseTime with an
                // argument of 2. Otherwise it is HH:MM:SS, for example 3725 seconds gives
                // 01:02:05. Hours are not wrapped, so 90000 seconds shows 25:00:00.
                timer.text =
                    if (leaderboard.prizes != null) Config.getDescriptivePreciseTime(
                        timer.context,
                        secs,
                        2
                    ) else String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                         secs / 3600,
                                         (secs / 60) % 60,
                                         secs % 60)
                timer.show()
            } else {
                timer.hide()
            }
            timer
        }
    }

    class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BingoLeaderboardTitleItemBinding, Listener>(BingoLeaderboardTitleItemBinding.inflate(parent.inflater, parent, false), listener) {

        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            // The title at position 1 sits above the previous league and uses past-league wording.
            // The other title, at lastLeague.size + 2, names the current league.
            binding.title.setTextRes(if (adapterPosition == 1) when (leaderboard.id) {
                1 -> R.string.yesterday_league_top_ranks
                2 -> R.string.last_week_league_top_ranks
                else -> R.string.previous_league
            } else when (leaderboard.id) {
                1 -> R.string.today_league
                2 -> R.string.this_week_league
                else -> R.string.current_league
            })
        }
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BingoLeaderboardUserItemBinding, Listener>(BingoLeaderboardUserItemBinding.inflate(parent.inflater, parent, false), listener) {

        /**
         * position is the index within the row's own league list, not the adapter position; it
         * decides the trophy.
         */
        fun bindView(user: TriviaLeaderboard.Item, position: Int) {
            super.bindView()
            val binding = binding
            val context = binding.context
            // Locale.ENGLISH keeps digits and grouping the same on every device, so 12345 is shown
            // as 12,345.
            val formatter = NumberFormat.getInstance(Locale.ENGLISH)

            // Only this rank kind shows its numericalValue; any other rank shows the badRank view
            // instead.
            if (user.rank == TriviaLeaderboardPlayerRank.RANK) {
                binding.rank.text = formatter.format(user.rank.numericalValue)
                binding.rank.show()
                binding.badRank.hide()
            } else {
                binding.rank.hide()
                binding.badRank.show()
            }
            // Each show has a matching hide because holders are recycled and keep their last bound
            // state.
            if (user.isOwn()) {
                binding.youIndicator.show()
            } else {
                binding.youIndicator.hide()
            }
            binding.name.text = user.name
            binding.score.text = formatter.format(user.score)
            binding.prize.apply {
                // Only numeric prizes are shown; a value of 50 reads "+50".
                val prize = user.prize.takeIfThis { isNumeric }
                if (prize != null) {
                    text = String.format(Locale.ENGLISH, "+%d", prize.numericalValue)
                    show()
                } else {
                    hide()
                }
            }

            imageRequestManager.load(user.getPictureFull()).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(binding.avatar)

            binding.avatarTrophy.apply {
                // getAvatar(true) turns index 0 into gold and index 3 into emerald, and index 4
                // falls to amethyst. Rows with a non-numeric rank get no trophy.
                if (position in 0..4 && user.rank.isNumeric) {
                    this@apply.setDrawableRes(position.getAvatar(true))
                    show()
                } else {
                    hide()
                }
            }

            // Both branches set the background, elevation and colours, so a recycled holder never
            // keeps the highlighted style from an own row.
            if (user.isOwn()) {
                binding.root.apply {
                    setBackgroundRes(R.drawable.bingo_leaderboard_you_bg)
                    setElevationRes(R.dimen.snakes_buttons_elevation)
                }
                for (it in arrayOf(binding.rank, binding.name, binding.score)) {
                    it.setTextColorRes(R.color.white)
                    it.setDrawableTintRes(R.color.white)
                }
                binding.badRank.setDrawableTintRes(R.color.white)
            } else {
                binding.root.apply {
                    setBackgroundRes(R.drawable.bingo_leaderboard_user_bg)
                    setElevationDp(0f)
                }
                for (it in arrayOf(binding.rank, binding.name, binding.score)) {
                    it.setTextColorRes(R.color.black)
                    it.setDrawableTintRes(R.color.black)
                }
                binding.badRank.setDrawableTintRes(R.color.black)
            }
            binding.root.setOnClickListener {
                // Tapping your own row does nothing. Other rows report sId, picture and name, with
                // a null username.
                if (!user.isOwn()) listener.onUserClicked(user.sId, null, user.picture, user.name)
            }
        }

        override fun recycleView() {
            super.recycleView()

            // Clears the avatar request so a late image for the previous user does not land in the
            // recycled view.
            imageRequestManager.clear(binding.avatar)
        }
    }

    /**
     * Receives taps on other players' rows.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(id: Int, username: String?, picture: String?, name: String?)
    }

    companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder.
         */
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
    }
}
