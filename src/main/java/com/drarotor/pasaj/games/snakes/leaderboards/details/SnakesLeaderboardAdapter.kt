/*
 * Shows a Snakes leaderboard as one RecyclerView list: a description row with the league timer and
 * prizes, then, when the previous league has entries, a title row, those entries and a second
 * title row, followed by the current league's players. The row layout is derived from
 * dataProvider, which only resetAdapter replaces, and resetAdapter diffs row snapshots taken
 * before and after that swap. updateTimer refreshes just the description row through a payload
 * handled by the action-based onBindViewHolder. Each row type has its own binding view holder, and
 * user row clicks go to the Listener.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details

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
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesLeaderboardDescriptionItemBinding
import com.drarotor.pasaj.databinding.SnakesLeaderboardTitleItemBinding
import com.drarotor.pasaj.databinding.SnakesLeaderboardUserItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

/**
 * Row types depend on lastLeague: with 3 previous entries the rows are 0 description, 1 title, 2
 * to 4 previous league, 5 title, then current league from 6; with no previous entries, row 0 is
 * the description and every later row is a current league user, with no title rows.
 */
class SnakesLeaderboardAdapter(listener: Listener) : BaseModeledRecyclerAdapter<SnakesLeaderboardAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboard.Item>(listener) {
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
    }

    /**
     * Null until the first resetAdapter; full binding dereferences it with !!, so rows must not be
     * bound before a leaderboard is set.
     */
    private var dataProvider: TriviaLeaderboard? = null

    /**
     * Counts the rows placed before the first currentLeague row: the description row, plus the
     * previous league entries and its two title rows when lastLeague is non-empty. For 3 previous
     * entries this is 3 + 2 + 1 = 6, and it is 1 when lastLeague is null or empty.
     */
    override val indexedItemsPositionShift: Int get() {
        return dataProvider?.let {
            (it.lastLeague?.takeIf { lastLeague -> lastLeague.isNotEmpty() }?.size?.plus(2) ?: 0) + 1
        } ?: 0
    }

    override fun getList(): ArrayList<TriviaLeaderboard.Item>? {
        return dataProvider?.currentLeague
    }

    /**
     * The shift is added on top of the currentLeague size, so the total covers every header, title
     * and previous league row.
     */
    override fun getItemCount(): Int {
        val indexedItemsPositionShift = indexedItemsPositionShift
        return getList().size + indexedItemsPositionShift
    }

    /**
     * A title row sits at 1 and at lastLeague.size + 2 only when lastLeague has entries; the
     * description row at 0 is checked first.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_DESCRIPTION
        dataProvider?.lastLeague.takeUnlessThis { isNullOrEmpty() }?.let {
            if (position.isOneOf(1, it.size + 2)) return VIEW_TYPE_TITLE
        }
        return VIEW_TYPE_USER
    }

    /**
     * Old row types and items must be captured before dataProvider is replaced, because itemCount,
     * getItemViewType and getList all read it; swapping first would make both snapshots describe
     * the new leaderboard.
     */
    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Rows with no currentLeague entry at the mapped index, such as the description,
            // titles and previous league rows, are stored as NonDataItem so the diff can still
            // pair them by view type.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        this.dataProvider = leaderboard
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Dispatch the row changes between the previous and the new leaderboard
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Sends a partial change with the "updateTimer" payload so only the timer views of row 0 are
     * redrawn and the prizes list is not rebound.
     */
    fun updateTimer() {
        notifyItemPartiallyChanged(0, "updateTimer")
    }

    /**
     * Returns true when the payload was handled here; any other holder and action pairing returns
     * false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        when {
            holder is DescriptionViewHolder && action == "updateTimer" -> {
                holder.updateTimer(dataProvider!!)
                return true
            }
        }

        return false
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> {
                holder as DescriptionViewHolder
                holder.bindView(dataProvider!!)
            }
            VIEW_TYPE_TITLE -> {
                holder as TitleViewHolder
                holder.bindView(dataProvider!!)
            }
            else -> {
                val dataProvider = dataProvider!!
                val lastLeague = dataProvider.lastLeague?.takeIf { it.isNotEmpty() }
                // A user row belongs to the previous league when it comes before the second title
                // row at size + 2; with 3 previous entries, rows 2 to 4 qualify.
                val isLastLeague = lastLeague?.run { position < size + 2 } ?: false
                // Previous league rows start at row 2, so row 4 maps to lastLeague index 2;
                // current league rows use toIndex instead.
                val index = if (isLastLeague) position - 2 else toIndex(position)

                holder as UserViewHolder
                holder.bindView(((if (isLastLeague) dataProvider.lastLeague!! else dataProvider.currentLeague)[index]), index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<SnakesLeaderboardUserItemBinding, Listener>(SnakesLeaderboardUserItemBinding.inflate(parent.inflater, parent, false), listener) {

        fun bindView(user: TriviaLeaderboard.Item, position: Int): Unit = with(binding) {
            super.bindView()

            // An English NumberFormat keeps ranks and scores in Western digits whatever the device
            // locale is.
            val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
            when {
                user.rank == TriviaLeaderboardPlayerRank.RANK -> {
                    rank.text = numberFormat.format(user.rank.numericalValue)
                    rank.show()
                    badRank.hide()
                }
                else -> {
                    rank.hide()
                    badRank.show()
                }
            }

            if (user.isOwn()) youIndicator.show()
            else youIndicator.hide()

            name.text = user.name

            score.text = numberFormat.format(user.score)

            // A prize label appears only for a numeric prize, shown as "+" and its value;
            // otherwise the view is hidden so a recycled holder does not keep an old prize.
            val numericPrize = user.prize?.takeIfThis { isNumeric }
            if (numericPrize != null) {
                prize?.text = String.format(Locale.ENGLISH, "+%d", numericPrize.numericalValue)
                prize.show()
            } else prize.hide()

            imageRequestManager.load(user.getPictureFull())
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .into(avatar)

            // The index passed in is the player's place within its own league, so each league
            // shows trophies for its first five entries, and only when their rank is numeric.
            if (position in 0..4 && user.rank.isNumeric) {
                avatarTrophy?.setDrawableRes(
                    when (position) {
                        0 -> R.drawable.snakes_gold_trophy
                        1 -> R.drawable.snakes_silver_trophy
                        2 -> R.drawable.snakes_bronze_trophy
                        3 -> R.drawable.snakes_emerald_trophy
                        else -> R.drawable.snakes_amethyst_trophy
                    }
                )
                avatarTrophy.show()
            } else avatarTrophy.hide()

            // Both branches set background, elevation and tints because holders are reused;
            // setting them for the own player only would leave a recycled row in its highlighted
            // look.
            if (user.isOwn()) {
                root.setBackgroundRes(R.drawable.snakes_yellow_button_background)
                root.setElevationRes(R.dimen.snakes_buttons_elevation)
                arrayOf(rank, name, score).forEach {
                    it.setTextColorRes(R.color.black)
                    it.setDrawableTintRes(R.color.black)
                }
                badRank.setDrawableTintRes(R.color.black)
            } else {
                root.setBackgroundRes(R.drawable.snakes_button_background)
                root.setElevationDp(0f)
                arrayOf(rank, name, score).forEach {
                    it.setTextColorRes(R.color.snakes_on_button_title_color)
                    it.setDrawableTintRes(R.color.snakes_on_button_title_color)
                }
                badRank.setDrawableTintRes(R.color.snakes_on_button_title_color)
            }

            // The click passes the player's sId, picture and name, with null for the username.
            root.setOnClickListener { listener.onUserClicked(user.sId, null, user.picture, user.name) }
        }

        /**
         * Clearing the avatar request stops an image still loading for the previous player from
         * landing in this reused row.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<SnakesLeaderboardTitleItemBinding, Listener>(SnakesLeaderboardTitleItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(leaderboard: TriviaLeaderboard): Unit = with(binding) {
            super.bindView()

            // The title at row 1 always names the previous league and the other title names the
            // current one; leaderboard id 1 selects daily wording, 2 weekly, and any other id
            // generic wording.
            val title = if (adapterPosition == 1) when (leaderboard.id) {
                1 -> R.string.yesterday_league_top_ranks
                2 -> R.string.last_week_league_top_ranks
                else -> R.string.previous_league
            }
            else when (leaderboard.id) {
                1 -> R.string.today_league
                2 -> R.string.this_week_league
                else -> R.string.current_league
            }

            this.title.setTextRes(title)
        }
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<SnakesLeaderboardDescriptionItemBinding, Listener>(SnakesLeaderboardDescriptionItemBinding.inflate(parent.inflater, parent, false), listener) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : SnakesLeaderboardPrizesAdapter.Listener {
            override fun getImageRequestManager() = this@DescriptionViewHolder.imageRequestManager
        }
        private val adapter = SnakesLeaderboardPrizesAdapter(imagesListener)

        init {
            binding.prizes.adapter = adapter
        }

        /**
         * With no remaining time both the label and the timer are hidden; the timer view is
         * returned to the caller.
         */
        fun updateTimer(leaderboard: TriviaLeaderboard): TextView? = with(binding) {
            // epoch stays null unless hasLeft() holds for the remaining time, and that null drives
            // both visibility branches below.
            val epoch = leaderboard.remainingSeconds.takeIfThis { hasLeft() }
            if (epoch != null) {
                timerLabel?.text = string(R.string.remaining_till_the_end_of_league, string(
                    when (leaderboard.id) {
                        1 -> R.string.today_league
                        2 -> R.string.this_week_league
                        else -> R.string.current_league
                    }
                ).lowercase(Locale.getDefault()))
                timerLabel.show()
            } else timerLabel.hide()

            if (epoch != null) {
                timer?.let {
                    val remainingSeconds = epoch.remainingSeconds
                    it.text = when {
                        leaderboard.prizes != null -> Config.getDescriptivePreciseTime(it.context, remainingSeconds, 2)
                        else -> {
                            // Without prizes the time is shown as hours, minutes and seconds; 3725
                            // seconds gives 01:02:05, and hours are not wrapped at 24, so 90000
                            // seconds shows 25:00:00.
                            val seconds = remainingSeconds % 60L
                            val minutes = remainingSeconds / 60L % 60L
                            val hours = remainingSeconds / 3600L

                            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                        }
                    }
                }
                timer.show()
            } else timer.hide()
            timer
        }

        /**
         * A full bind also runs updateTimer, so the timer is correct as soon as the row appears,
         * not only after the next payload update.
         */
        fun bindView(leaderboard: TriviaLeaderboard): Unit = with(binding) {
            super.bindView()
            updateTimer(leaderboard)
            val prizes = leaderboard.prizes
            if (prizes != null) {
                description.text = string(
                    R.string.ludo_leaderboard_description,
                    prizes.size,
                    leaderboard.title.lowercase(Locale.getDefault()).toLocalized()
                )
                // The prizes list is handed the whole leaderboard; the prize count also feeds the
                // description text above.
                adapter.checkAndResetAdapter(leaderboard)
                prizesContainer.show()
            } else prizesContainer.hide()
        }
    }

    /**
     * Receives clicks on user rows; the adapter's base class takes this same listener for every
     * holder.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(userId: Int, username: String?, picture: String?, name: String?)
    }
}
