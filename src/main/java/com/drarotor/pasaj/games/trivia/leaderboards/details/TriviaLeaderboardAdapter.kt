/*
 * Lays out one trivia leaderboard as a scrolling list. When the previous league has players, the
 * list opens with a title, those players and a second title; the current league's players and one
 * trailing padding row follow. resetAdapter swaps in the whole TriviaLeaderboard, and every row
 * count, view type and binding is then worked out on demand from that single dataProvider, so
 * indexedItemsPositionShift, getItemCount and getItemViewType must agree on the layout.
 * setFooterVisibility only touches the padding row. Taps on player rows of either league go back
 * through Listener.onUserClicked.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaCurrentLeagueUserNItemBinding
import com.drarotor.pasaj.databinding.TriviaLastLeagueUserItemBinding
import com.drarotor.pasaj.databinding.TriviaLeaderboardTitleItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.image.CircleImageView
import java.text.NumberFormat
import java.util.Locale

class TriviaLeaderboardAdapter(listener: Listener) : BaseRecyclerAdapter<TriviaLeaderboardAdapter.Listener, BaseViewHolder<*>>(listener) {
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Both player row types call this with extra set to null and pass the raw picture, not
         * getPictureFull().
         */
        fun onUserClicked(sId: Int, extra: String?, image: String?, name: String?)
    }

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_LAST_LEAGUE_USER = 1
        /**
         * The top three current-league players each get their own layout file; everyone below them
         * shares the N layout.
         */
        const val VIEW_TYPE_CURRENT_LEAGUE_1ST_USER = 2
        const val VIEW_TYPE_CURRENT_LEAGUE_2ND_USER = 3
        const val VIEW_TYPE_CURRENT_LEAGUE_3RD_USER = 4
        const val VIEW_TYPE_CURRENT_LEAGUE_NTH_USER = 5
        /**
         * The padding row reuses the N-user layout binding with a transparent container.
         */
        const val VIEW_TYPE_PADDING = 6
    }

    /**
     * Null until resetAdapter is first called; while null, getItemCount returns 0.
     */
    private var dataProvider: TriviaLeaderboard? = null
    /**
     * Read only by the padding row: true keeps its height (INVISIBLE), false collapses it (GONE).
     */
    private var isFooterVisible = false
    /**
     * Number of rows before the first current-league player: the previous league's players plus
     * its two titles. It is 0 when lastLeague is null or empty, and then neither title is shown.
     * Example: 3 previous players give 3 + 2 = 5.
     */
    override val indexedItemsPositionShift: Int get() {
        var leaderboard = dataProvider
        leaderboard = if (leaderboard?.lastLeague.isNullOrEmpty()) null else leaderboard
        return leaderboard?.lastLeague?.let { it.size + 2 } ?: 0
    }

    override fun getItemCount(): Int {
        // After the shift come the current-league players plus one padding row. Example: 3
        // previous and 10 current players give 5 + 11 = 16 rows.
        return indexedItemsPositionShift + (dataProvider?.currentLeague?.let { it.size + 1 } ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        var leaderboard = dataProvider
        leaderboard = if (leaderboard?.lastLeague.isNullOrEmpty()) null else leaderboard
        leaderboard?.lastLeague?.let {
            // The current-league title sits right after the previous players. With 3 previous
            // players, titles are at 0 and 4 and players at 1–3.
            val lastLeagueTitlePosition = it.size + 1
            if (position.isOneOf(0, lastLeagueTitlePosition)) return VIEW_TYPE_TITLE
            else if (position < lastLeagueTitlePosition) return VIEW_TYPE_LAST_LEAGUE_USER
        }
        // The last row is always padding. It is checked before the player cases so it never
        // reaches toIndex (position 15 in the 16-row example).
        if (position == itemCount - 1) return VIEW_TYPE_PADDING

        // toIndex turns the position into a current-league index; indexes 0–2 pick the three
        // top-player layouts.
        return when (toIndex(position)) {
            0 -> VIEW_TYPE_CURRENT_LEAGUE_1ST_USER
            1 -> VIEW_TYPE_CURRENT_LEAGUE_2ND_USER
            2 -> VIEW_TYPE_CURRENT_LEAGUE_3RD_USER
            else -> VIEW_TYPE_CURRENT_LEAGUE_NTH_USER
        }
    }

    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        dataProvider = leaderboard
        // Any change to either league shifts positions and view types, so the whole list is
        // redrawn.
        notifyDataSetChanged()
    }

    fun setFooterVisibility(isFooterVisible: Boolean) {
        // Rebinds only the padding row, and only when the value actually changes.
        if (this.isFooterVisible != isFooterVisible) {
            this.isFooterVisible = isFooterVisible
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Dispatches on the holder's view type, and the else branch covers all four current-league
     * player types. Every branch except padding asserts dataProvider non-null, so resetAdapter
     * must have run first.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView(dataProvider!!)
            // Minus one because position 0 holds the previous-league title.
            VIEW_TYPE_LAST_LEAGUE_USER -> (holder as LastLeagueUserViewHolder).bindView(dataProvider!!, dataProvider!!.lastLeague!![position - 1], position - 1)
            VIEW_TYPE_PADDING -> (holder as PaddingViewHolder).bindView(isFooterVisible)
            else -> (holder as CurrentLeagueUserViewHolder).bindView(dataProvider!!.currentLeague[toIndex(position)])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return when (viewType) {
            VIEW_TYPE_TITLE -> TitleViewHolder(TriviaLeaderboardTitleItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_LAST_LEAGUE_USER -> LastLeagueUserViewHolder(TriviaLastLeagueUserItemBinding.inflate(parent.inflater, parent, false), listener)
            // The three top players and the rest use different layout files but share one holder
            // class, which finds its views by id.
            VIEW_TYPE_CURRENT_LEAGUE_1ST_USER -> CurrentLeagueUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trivia_current_league_user_1_item, parent, false), listener)
            VIEW_TYPE_CURRENT_LEAGUE_2ND_USER -> CurrentLeagueUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trivia_current_league_user_2_item, parent, false), listener)
            VIEW_TYPE_CURRENT_LEAGUE_3RD_USER -> CurrentLeagueUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trivia_current_league_user_3_item, parent, false), listener)
            VIEW_TYPE_PADDING -> PaddingViewHolder(TriviaCurrentLeagueUserNItemBinding.inflate(parent.inflater, parent, false), listener)
            else -> CurrentLeagueUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trivia_current_league_user_n_item, parent, false), listener)
        }
    }

    class TitleViewHolder(itemBinding: TriviaLeaderboardTitleItemBinding, listener: Listener) :
            BaseBindingViewHolder<TriviaLeaderboardTitleItemBinding, Listener>(itemBinding, listener) {
        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            // Titles exist only when the previous league has players, so position 0 is always its
            // title and the other title is the current league's. Leaderboard ids 1, 2, 4 and 5 get
            // specific wording; any other id falls back to a generic one.
            binding.title.setTextRes(if (adapterPosition == 0) {
                when (leaderboard.id) {
                    1 -> R.string.yesterday_league_top_ranks
                    2 -> R.string.last_week_league_top_ranks
                    4 -> R.string.best_record_breakers_of_yesterday
                    5 -> R.string.best_record_breakers_of_last_week
                    else -> R.string.previous_league
                }
            } else {
                when (leaderboard.id) {
                    1 -> R.string.today_league
                    2 -> R.string.this_week_league
                    4 -> R.string.today_record
                    5 -> R.string.this_week_record
                    else -> R.string.current_league
                }
            })
        }
    }

    class LastLeagueUserViewHolder(itemBinding: TriviaLastLeagueUserItemBinding, listener: Listener) :
            BaseBindingViewHolder<TriviaLastLeagueUserItemBinding, Listener>(itemBinding, listener) {
        fun bindView(leaderboard: TriviaLeaderboard, user: TriviaLeaderboard.Item, index: Int) {
            super.bindView()

            val userBinding = binding
            // Locale.ENGLISH gives Western digits and comma grouping on any device locale, e.g.
            // 12345 becomes 12,345.
            val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
            // A numeric rank shows only for the RANK kind; any other kind hides it and shows the
            // badRank icon.
            if (user.rank == TriviaLeaderboardPlayerRank.RANK) {
                userBinding.rank.text = numberFormat.format(user.rank.numericalValue)
                userBinding.rank.show()
                userBinding.badRank.hide()
            } else {
                userBinding.rank.hide()
                userBinding.badRank.show()
            }
            userBinding.name.text = user.name
            userBinding.score.text = numberFormat.format(user.score)
            imageRequestManager.load(user.getPictureFull()).placeholder(DrawableBuilder.ofResource(userBinding.context, R.drawable.user_avatar_placeholder)).into(userBinding.avatar)
            userBinding.clickableView.setOnClickListener {
                listener.onUserClicked(user.sId, null, user.picture, user.name)
            }

            // background
            val color = when (index) {
                0 -> R.color.trivia_leaderboard_prev_league_user_1_background.toColorInt(userBinding.context)
                1 -> R.color.trivia_leaderboard_prev_league_user_2_background.toColorInt(userBinding.context)
                2 -> R.color.trivia_leaderboard_prev_league_user_3_background.toColorInt(userBinding.context)
                else -> leaderboard.getColorInt()
            }
            // Indexes 0–2 take fixed colours and later rows take the leaderboard's own colour.
            // Either one goes through Config.getARGBColor with 0.15f and is drawn as a 4dp-rounded
            // gradient background.
            itemView.background = DrawableBuilder.gradient()
                    .color(Config.getARGBColor(color, 0.15f))
                    .cornersDp(4f)
                    .build()
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar's image request so a reused row does not show the previous user's
            // picture.
            imageRequestManager.clear(binding.avatar)
        }
    }

    class CurrentLeagueUserViewHolder(itemView: View, listener: Listener) : BaseViewHolder<Listener>(itemView, listener) {
        /**
         * These views are looked up by id because four layouts share this holder. Each layout must
         * contain all six ids, since a missing one leaves a null in a non-null property and fails
         * when the holder is created.
         */
        private val container: View = itemView.findViewById(R.id.container)
        private val rank: TextView = itemView.findViewById(R.id.rank)
        private val badRank: ImageView = itemView.findViewById(R.id.bad_rank)
        private val avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val score: TextView = itemView.findViewById(R.id.score)

        /**
         * Binds one current-league player using the same rank rule as previous-league rows. The
         * signed-in user's row (sId equal to MainApplication.getUserSId()) gets the accent colour
         * at 0.25f. Every other row is reset to 0, so a recycled holder loses any old highlight.
         */
        fun bindView(user: TriviaLeaderboard.Item) {
            super.bindView()
            val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
            if (user.rank == TriviaLeaderboardPlayerRank.RANK) {
                rank.text = numberFormat.format(user.rank.numericalValue)
                rank.show()
                badRank.hide()
            } else {
                rank.hide()
                badRank.show()
            }
            name.text = user.name
            score.text = numberFormat.format(user.score)
            imageRequestManager.load(user.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
            container.setOnClickListener {
                listener.onUserClicked(user.sId, null, user.picture, user.name)
            }

            // background
            itemView.setBackgroundColor(if (user.sId == MainApplication.getUserSId()) Config.getARGBColor(Config.getAccentColor(context), 0.25f)
            else 0)
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar request on recycle, as in the previous-league holder.
            imageRequestManager.clear(avatar)
        }
    }

    class PaddingViewHolder(itemBinding: TriviaCurrentLeagueUserNItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaCurrentLeagueUserNItemBinding, Listener>(itemBinding, listener) {
        init {
            // Set once here, since bindView never changes the background.
            binding.container.setBackgroundResource(R.color.transparent)
        }

        fun bindView(isFooterVisible: Boolean) {
            super.bindView()
            // INVISIBLE keeps the row's height as footer space; GONE removes it entirely.
            binding.container.visibility = if (isFooterVisible) View.INVISIBLE else View.GONE
        }
    }
}
