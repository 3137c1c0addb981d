/*
 * Shows a leaderboard as one RecyclerView list. A description row with a countdown and a nested
 * prizes list comes first. When the previous league has players, a title and those players follow,
 * then a second title before the current league's players. resetAdapter swaps in a whole
 * TriviaLeaderboard and redraws every row, while updateTimer refreshes only row 0 through a
 * partial bind. The position arithmetic in the shift, view type and bind methods must agree with
 * one another.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.*
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BattleshipLeaderboardDescriptionItemBinding
import com.drarotor.pasaj.databinding.BattleshipLeaderboardTitleItemBinding
import com.drarotor.pasaj.databinding.BattleshipLeaderboardUserItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

class BattleshipLeaderboardAdapter(listener: Listener) : BaseModeledRecyclerAdapter<BattleshipLeaderboardAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboard.Item>(listener) {
    /**
     * View types are the description row at position 0, the two league titles, and the player
     * rows.
     */
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
    }

    /**
     * Set only by resetAdapter; every bind dereferences it with !!, so binding assumes a
     * leaderboard has been supplied first.
     */
    private var dataProvider: TriviaLeaderboard? = null

    // The description row, plus the last league's users and both titles when the last league has entries
    override val indexedItemsPositionShift get() = dataProvider?.run { 1 + (lastLeague.takeUnless { it.isNullOrEmpty() }?.run { size + 2 } ?: 0) } ?: 0
    /**
     * Only the current league is the base class's indexed list; the description, titles and
     * previous-league rows all sit in the shifted prefix.
     */
    override fun getList() = dataProvider?.currentLeague
    override fun getItemCount() = indexedItemsPositionShift + getSize(getList())

    /**
     * With a lastLeague of size 3, positions 1 and 5 are titles, 2 to 4 are previous-league users,
     * and 6 onward are current-league users; with an empty or null lastLeague no titles appear and
     * users start at 1.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> VIEW_TYPE_DESCRIPTION
        dataProvider?.lastLeague.takeUnlessThis { isNullOrEmpty() }?.run { position.isOneOf(1, size + 2) } == true -> VIEW_TYPE_TITLE
        else -> VIEW_TYPE_USER
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView(dataProvider!!)
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView(dataProvider!!)
            else -> dataProvider!!.run {
                // Title positions never reach this branch, so any position below size + 2 is a
                // previous-league user; position 4 with a size-3 lastLeague gives index 2.
                val isLastLeague = lastLeague.takeUnless { it.isNullOrEmpty() }?.run { position < size + 2 } ?: false
                // Current-league rows are mapped through the base class toIndex against the shift
                // computed above.
                val index = if (isLastLeague) position - 2 else toIndex(position)
                val list = if (isLastLeague) lastLeague!! else currentLeague
                (holder as UserViewHolder).bindView(list[index], index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    /**
     * Sends an updateTimer payload for row 0, so only the countdown changes and the prizes list is
     * not rebound.
     */
    fun updateTimer() = notifyItemPartiallyChanged(0, "updateTimer")
    /**
     * Returns true only when it handled the payload itself, that is for a description holder with
     * the updateTimer action; every other case returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder is DescriptionViewHolder && action == "updateTimer") {
            holder.updateTimer(dataProvider!!)
            return true
        }
        return false
    }

    /**
     * Replaces the whole leaderboard and redraws all rows, since the prefix length can change with
     * the new lastLeague.
     */
    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        dataProvider = leaderboard
        notifyDataSetChanged()
    }

    class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipLeaderboardTitleItemBinding, Listener>(BattleshipLeaderboardTitleItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            binding.title.apply {
                // Position 1 holds the previous-league title and any other title position the
                // current one; id 1 picks daily wording, 2 weekly wording, and any other id
                // generic current or previous wording.
                setTextRes(if (adapterPosition != 1) leaderboard.id.run { if (this == 1) R.string.today_league else if (this != 2) R.string.current_league else R.string.this_week_league } else leaderboard.id.run { if (this == 1) R.string.yesterday_league_top_ranks else if (this != 2) R.string.previous_league else R.string.last_week_league_top_ranks })
            }
        }
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipLeaderboardDescriptionItemBinding, Listener>(BattleshipLeaderboardDescriptionItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : BattleshipLeaderboardPrizesAdapter.Listener {
            override fun getImageRequestManager() = this@DescriptionViewHolder.imageRequestManager
        }
        private val adapter = BattleshipLeaderboardPrizesAdapter(imagesListener)

        init {
            binding.prizes.setAdapter(adapter)
        }

        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            binding.run {
                updateTimer(leaderboard)
                // Without prizes the whole prizes block is hidden and the description text is left
                // unchanged.
                if (leaderboard.prizes != null) {
                    // The description counts the prizes and names the league by its lowercased,
                    // localized title.
                    description.text = string(R.string.ludo_leaderboard_description, leaderboard.prizes!!.size, leaderboard.title.lowercase(Locale.getDefault()).toLocalized())
                    adapter.checkAndResetAdapter(leaderboard)
                    prizesContainer.show()
                } else {
                    prizesContainer.hide()
                }
            }
        }

        /**
         * Shows the label and the timer together only while time is left, and returns the timer
         * view to the caller.
         */
        fun updateTimer(leaderboard: TriviaLeaderboard): TextView? = binding.run {
            val epoch = leaderboard.remainingSeconds.takeIfThis { hasLeft() }
            if (epoch != null) {
                timerLabel.text = string(R.string.remaining_till_the_end_of_league, string(leaderboard.id.run { if (this == 1) R.string.today_league else if (this != 2) R.string.current_league else R.string.this_week_league }).lowercase(Locale.getDefault()))
                timerLabel.show()
            } else {
                timerLabel.hide()
            }
            if (epoch != null) {
                val remainingSeconds = epoch.remainingSeconds
                timer.text = if (leaderboard.prizes != null) {
                    // With prizes the time is written out in descriptive words through Config
                    // instead of as a clock.
                    Config.getDescriptivePreciseTime(timer.context, remainingSeconds, 2)
                } else {
                    // Hours are not wrapped at a day: 3725 seconds gives 01:02:05 and 90000
                    // seconds gives 25:00:00.
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", remainingSeconds / 3600L, (remainingSeconds / 60L) % 60L, remainingSeconds % 60L)
                }
                timer.show()
            } else {
                timer.hide()
            }
            timer
        }
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipLeaderboardUserItemBinding, Listener>(BattleshipLeaderboardUserItemBinding.inflate(parent.getInflater(), parent, false), listener) {

        fun bindView(user: TriviaLeaderboard.Item, index: Int) {
            super.bindView()
            binding.run {
                // Locale.ENGLISH keeps Western digits and comma grouping, so a score of 12345
                // shows as 12,345 whatever the device locale.
                val formatter = NumberFormat.getInstance(Locale.ENGLISH)
                // Only a rank equal to RANK shows its number; any other rank shows the badRank
                // view instead.
                if (user.rank == TriviaLeaderboardPlayerRank.RANK) {
                    rank.text = formatter.format(user.rank.numericalValue)
                    rank.show()
                    badRank.hide()
                } else {
                    rank.hide()
                    badRank.show()
                }
                youIndicator.apply { if (user.isOwn()) show() else hide() }
                name.text = user.name
                score.text = formatter.format(user.score)
                // A prize is shown as "+N" only when it is numeric, so 50 reads "+50"; otherwise
                // the prize view is hidden.
                val numericPrize = user.prize.takeIfThis { isNumeric }
                if (numericPrize != null) {
                    prize.text = String.format(Locale.ENGLISH, "+%d", numericPrize.numericalValue)
                    prize.show()
                } else {
                    prize.hide()
                }
                imageRequestManager.load(user.getPictureFull()).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(avatar)
                // The index counts within the row's own league list, so the top five of each
                // league get trophies, gold through amethyst, but only when the rank is numeric.
                if (index in 0..4 && user.rank.isNumeric) {
                    avatarTrophy.setDrawableRes(when (index) {
                        0 -> R.drawable.battleship_gold_trophy
                        1 -> R.drawable.battleship_silver_trophy
                        2 -> R.drawable.battleship_bronze_trophy
                        3 -> R.drawable.battleship_emerald_trophy
                        else -> R.drawable.battleship_amethyst_trophy
                    })
                    avatarTrophy.show()
                } else {
                    avatarTrophy.hide()
                }
                // Both branches set the background and every tint because holders are recycled and
                // would otherwise keep the previous user's styling.
                if (user.isOwn()) {
                    root.setBackgroundRes(R.drawable.battleship_blue_button_background)
                    arrayOf(rank, name, score).forEach {
                        it.setTextColorRes(R.color.white)
                        it.setDrawableTintRes(R.color.white)
                    }
                    badRank.setDrawableTintRes(R.color.white)
                } else {
                    root.setBackgroundRes(R.drawable.battleship_button_background)
                    arrayOf(rank, name, score).forEach {
                        it.setTextColorRes(R.color.battleship_on_button_color)
                        it.setDrawableTintRes(R.color.battleship_on_button_color)
                    }
                    badRank.setDrawableTintRes(R.color.battleship_on_button_color)
                }
                clickableView.setOnClickListener {
                    // Passes the server id, no source, and the plain picture rather than the full
                    // picture used for the avatar.
                    listener.onUserClicked(user.sId, null, user.picture, user.name)
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar request so that a reused row does not show or receive the old
            // user's image.
            imageRequestManager.clear(binding.avatar)
        }
    }


    /**
     * Callback for row clicks, added to the base adapter listener.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(userId: Int, source: String?, picture: String?, name: String?)
    }
}
