/*
 * Lays out a ludo leaderboard as one flat RecyclerView list: an optional description row with a
 * nested prizes list, then, when a previous league exists, a title row, that league's players, a
 * second title row, and finally the current league's players. resetAdapter stores the
 * TriviaLeaderboard and redraws everything. getItemViewType and onBindViewHolder both work out row
 * kinds and league indexes from descriptionShift and the league sizes, so the two must stay in
 * step. Each holder binds one kind of row, and player rows report clicks through Listener.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.LudoLeaderboardDescriptionItemBinding
import com.drarotor.pasaj.databinding.LudoLeaderboardTitleItemBinding
import com.drarotor.pasaj.databinding.LudoLeaderboardUserItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.DrawableBuilder
import androidx.annotation.Keep
import java.text.NumberFormat
import java.util.Locale

class LudoLeaderboardAdapter(listener: Listener) : BaseRecyclerAdapter<LudoLeaderboardAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Null until resetAdapter runs; the item count is then zero, so the !! reads in
     * onBindViewHolder are not reached before it.
     */
    private var dataProvider: TriviaLeaderboard? = null

    // A leading description row is shown only when the leaderboard has prizes
    private val descriptionShift get() = if (dataProvider?.prizes != null) 1 else 0

    /**
     * Rows before the current league's players. Example: prizes present and a last league of 3
     * give 1 + 2 + 3 = 6, so current players start at position 6. With no last league there are no
     * title rows at all, only the optional description.
     */
    override val indexedItemsPositionShift: Int
        get() {
            val descriptionIndexShift = descriptionShift
            val dataProvider = dataProvider

            // The last league adds its own title row plus the current league's title row
            return descriptionIndexShift + if (!dataProvider?.lastLeague.isNullOrEmpty()) 2 + dataProvider!!.lastLeague!!.size else 0
        }

    /**
     * In the same example, 5 current players give 6 + 5 = 11 rows.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + (dataProvider?.currentLeague?.size ?: 0)

    override fun getItemViewType(position: Int): Int {
        val descriptionIndexShift = descriptionShift
        // With no prizes the shift is 0, and position -1 never occurs, so no description row
        // exists.
        if (position == descriptionIndexShift - 1) return VIEW_TYPE_DESCRIPTION
        dataProvider?.lastLeague.takeUnlessThis { isNullOrEmpty() }?.run {
            // Example: shift 1 and 3 last-league players put the titles at 1 and 5, and those
            // players at 2 to 4.
            val lastLeagueTitlePosition = descriptionIndexShift + size + 1
            if (position isOneOf arrayOf(descriptionIndexShift, lastLeagueTitlePosition)) return VIEW_TYPE_TITLE
        }

        return VIEW_TYPE_USER
    }

    /**
     * Replaces the whole leaderboard and redraws every row, since any change in size moves all
     * later positions.
     */
    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        this.dataProvider = leaderboard
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView(dataProvider!!)
            VIEW_TYPE_TITLE -> {
                (holder as TitleViewHolder).bindView(descriptionShift.takeIf { dataProvider!!.lastLeague.isNullOrEmpty().not() }, dataProvider!!)
            }
            else -> {
                val dataProvider = dataProvider!!
                // Last-league rows lie below descriptionShift + 1 + size; in the example positions
                // 2 to 4 qualify, and position 2 maps to index 0 once the description and title
                // rows are subtracted.
                val isLastLeague = dataProvider.lastLeague.isNullOrEmpty().not() && position < descriptionShift + 1 + dataProvider.lastLeague!!.size
                val indexShift = descriptionShift
                val index = if (isLastLeague) position - indexShift - 1 else toIndex(position)
                val user = if (isLastLeague) dataProvider.lastLeague!![index] else dataProvider.currentLeague!![index]
                (holder as UserViewHolder).bindView(user, index, isLastLeague, this.dataProvider!!.prizes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
            VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
            else -> UserViewHolder(parent, listener)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(id: Int, deepLink: String?, picture: String?, nickname: String?)
    }

    /**
     * Header row that shows the prize-count description and hands the same leaderboard to a nested
     * LudoLeaderboardPrizesAdapter.
     */
    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoLeaderboardDescriptionItemBinding, Listener>(LudoLeaderboardDescriptionItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : LudoLeaderboardPrizesAdapter.Listener {
            override fun getImageRequestManager() = this@DescriptionViewHolder.imageRequestManager
        }
        private val adapter = LudoLeaderboardPrizesAdapter(imagesListener)

        /**
         * The prizes!! read holds because this row only exists when prizes is non-null.
         */
        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            binding.description.text = string(R.string.ludo_leaderboard_description, leaderboard.prizes!!.size, leaderboard.title.lowercase(Locale.getDefault()).toLocalized())
            adapter.checkAndResetAdapter(leaderboard)
        }

        init {
            // The nested adapter is attached once per holder; each bind only resets its data.
            binding.prizes.setAdapter(adapter)
        }
    }

    class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoLeaderboardTitleItemBinding, Listener>(LudoLeaderboardTitleItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        /**
         * A null lastLeagueRankPosition means only the current-league title exists. Leaderboard
         * ids 1 and 2 pick their own strings, and any other id picks a generic one.
         */
        fun bindView(lastLeagueRankPosition: Int?, leaderboard: TriviaLeaderboard) {
            super.bindView()
            binding.title.setTextRes(
                    if (lastLeagueRankPosition != null && adapterPosition == lastLeagueRankPosition) {
                        when (leaderboard.id) {
                            1 -> R.string.yesterday_league_top_ranks
                            2 -> R.string.last_week_league_top_ranks
                            else -> R.string.previous_league
                        }
                    } else {
                        when (leaderboard.id) {
                            1 -> R.string.today_league
                            2 -> R.string.this_week_league
                            else -> R.string.current_league
                        }
                    }
            )
        }
    }

    class UserViewHolder(parent: ViewGroup, listener : Listener) : BaseBindingViewHolder<LudoLeaderboardUserItemBinding, Listener>(LudoLeaderboardUserItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        /**
         * position is the player's index within its league, not the adapter position; prizes and
         * trophies are chosen by it.
         */
        fun bindView(user: TriviaLeaderboard.Item, position: Int, isLastLeague: Boolean = false, prizes: ArrayList<Int>?) {
            super.bindView()
            binding.run {
                val locale = Locale.ENGLISH
                // The English locale keeps rank, score and prize digits Latin whatever the device
                // locale is.
                val format = NumberFormat.getInstance(locale)

                // Only RANK entries show a number; all others show the badRank view instead.
                if (user.rank == TriviaLeaderboardPlayerRank.RANK) {
                    rank.text = format.format(user.rank.numericalValue)
                    rank.show()
                    badRank.hide()
                } else {
                    rank.hide()
                    badRank.show()
                }

                if (user.isOwn()) youIndicator.show() else youIndicator.hide()

                name.text = user.name
                score.text = format.format(user.score)

                // Prizes go by index in the previous league and never to the own row. Example:
                // prizes [100, 50] and index 1 give "+50", while index 2 shows nothing.
                if (isLastLeague && user.isOwn().not() && position < prizes.getSize() && prizes.isNullOrEmpty().not()) {
                    prize?.text = "+%d".format(locale, prizes!![position])
                    prize.show()
                } else {
                    prize.hide()
                }

                clickableView.setOnClickListener {
                    // A click sends the player's sId with no deep link.
                    listener.onUserClicked(user.sId, null, user.picture, user.name)
                }

                imageRequestManager
                        .load(user.getPictureFull())
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                        .into(avatar)

                avatarTrophy?.run {
                    // Trophies follow list index 0 to 4, not the rank value, and need a numeric
                    // rank.
                    if (position in 0..4 && user.rank.isNumeric()) {
                        setDrawableRes(when (position) {
                            0 -> R.drawable.ludo_gold_trophy
                            1 -> R.drawable.ludo_silver_trophy
                            2 -> R.drawable.ludo_bronze_trophy
                            3 -> R.drawable.ludo_emerald_trophy
                            else -> R.drawable.ludo_amethyst_trophy
                        })
                        show()
                    } else {
                        hide()
                    }
                }

                // The own row gets a dark tint and a 1dp yellowish stroke. The else branch resets
                // both, because holders are reused for other players.
                if (user.isOwn()) {
                    clickableView.run {
                        setBackgroundTint(0xFF1A1A1A.toInt())
                        setStroke(R.color.yellowish.toColorInt(clickableView.context))
                        1.dp(clickableView.context).let(this::setStrokeWidth)
                    }
                } else {
                    clickableView.run {
                        setBackgroundTint(R.color.black_25_percent.toColorInt(clickableView.context))
                        strokeColor = null
                        strokeWidth = 0
                    }
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels the avatar load so a reused holder does not receive a stale image.
            imageRequestManager.clear(binding.avatar)
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    @Keep
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0

        const val VIEW_TYPE_TITLE = 1

        const val VIEW_TYPE_USER = 2
    }
}
