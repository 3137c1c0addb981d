/*
 * Feeds a RecyclerView with a trivia profile screen: a header row, then up to three sections (game
 * requests, ongoing games and finished games), each led by a title row. The ongoing section also
 * has an unlimited-games timer row after its title. Every position is computed on demand from the
 * counts in the shared TriviaProfile, so view types, index conversions and bindings follow the
 * profile's current contents. The mutation methods edit the profile's lists and then send item or
 * range notifications sized to the change, or fall back to notifyDataSetChanged when section
 * titles appear or vanish in ways a single move cannot express. Nested holders bind each row type
 * and report clicks to the Listener, and game and request rows also supply avatar sizes for image
 * preloading.
 */
package com.drarotor.pasaj.games.trivia

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.colorOnAccent
import com.drarotor.pasaj.component.colorOnAccent50Percent
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.drawableTint
import com.drarotor.pasaj.component.drawableTintRes
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setBold
import com.drarotor.pasaj.component.setCardBackgroundColorInt
import com.drarotor.pasaj.component.setDrawableEndRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.TriviaProfileGameItemBinding
import com.drarotor.pasaj.databinding.TriviaProfileGameRequestItemBinding
import com.drarotor.pasaj.databinding.TriviaProfileHeaderItemBinding
import com.drarotor.pasaj.databinding.TriviaProfileTitleItemBinding
import com.drarotor.pasaj.databinding.TriviaProfileUnlimitedTimerItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import com.drarotor.pasaj.model.games.trivia.TriviaGameState
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaProfile
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

/**
 * The profile is a var so resetAdapter can swap it, while every other method mutates the lists
 * inside the current profile in place. Rows beyond the header exist only while the profile reports
 * isLoaded.
 */
class TriviaProfileAdapter(listener: Listener, private var dataProvider: TriviaProfile) :
    BasePreloadingRecyclerAdapter<
            TriviaProfileAdapter.Listener,
            BaseViewHolder<*>,
            TriviaGameDigest>(listener) {
    /**
     * Rows taken by the requests section: its title plus one row per request, or 0 when
     * requestsCount is 0, so no empty title is shown. For example, 2 requests give 3 rows.
     */
    private val requestsSectionCount
        get() = dataProvider.requestsCount.takeIf { it > 0 }?.plus(1) ?: 0

    // Title and unlimited-games timer rows precede the ongoing games
    private val ongoingSectionCount
        get() = dataProvider.ongoingCount.takeIf { it > 0 || dataProvider.unlimitedGamesTill.hasLeft() }?.plus(2) ?: 0

    /**
     * Finished title plus one row per finished game, or 0 when there are none.
     */
    private val finishedSectionCount
        get() = dataProvider.finishedCount.takeIf { it > 0 }?.plus(1) ?: 0

    /**
     * Null whenever the section is absent. getItemViewType compares positions against these
     * nullable values, and a null branch can never match an Int position.
     */
    private val requestsTitlePosition
        get() = 1.takeIf { requestsSectionCount > 0 }

    /**
     * The ongoing title sits right after the header and any requests section, so with 2 requests
     * it is at 3 + 1 = 4.
     */
    private val ongoingTitlePosition
        get() = (requestsSectionCount + 1).takeIf { ongoingSectionCount > 0 }

    /**
     * Worked layout with 2 requests, 1 ongoing game and 3 finished games: requests take 3 rows and
     * ongoing 3 rows (title, timer, game), so the finished title is at 3 + 1 + 3 = 7 and the last
     * item is at position 10.
     */
    private val finishedTitlePosition
        get() = (requestsSectionCount + 1 + ongoingSectionCount).takeIf { finishedSectionCount > 0 }

    /**
     * Offset from a request index to its adapter position: the header plus the requests title. It
     * is constant because the requests section comes first, so index 0 maps to position 2.
     */
    private val preRequestSize
        get() = 2

    /**
     * Offset for ongoing indices: the header, the whole requests section, then the ongoing title
     * and timer when that section exists. In the 2/1/3 layout this is 3 + 1 + 2 = 6.
     */
    private val preOngoingSize
        get() = requestsSectionCount + 1 + (if (ongoingSectionCount > 0) 2 else 0)

    /**
     * Offset for finished indices: the header, the requests and ongoing sections, and the finished
     * title. In the 2/1/3 layout this is 3 + 1 + 3 + 1 = 8, one past the finished title at 7.
     */
    private val preFinishedSize
        get() = requestsSectionCount + 1 + ongoingSectionCount + 1

    /**
     * The header row is counted even when the profile is not loaded, so an unloaded profile gives
     * one row and a loaded one gives the header plus every section.
     */
    override fun getItemCount() =
        (if (dataProvider.isLoaded()) requestsSectionCount + ongoingSectionCount + finishedSectionCount
        else 0) + 1

    /**
     * Branches are tried in order, so the header and the three titles are matched before the timer
     * check. The timer is always one row below the ongoing title whenever that section exists.
     * Remaining positions are requests if they fall inside the gameRequests range, and games
     * (ongoing or finished) otherwise.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_HEADER
        requestsTitlePosition -> VIEW_TYPE_TITLE
        ongoingTitlePosition -> VIEW_TYPE_TITLE
        finishedTitlePosition -> VIEW_TYPE_TITLE
        ongoingTitlePosition?.plus(1) -> VIEW_TYPE_UNLIMITED_TIMER
        else -> if (isRequest(position)) VIEW_TYPE_GAME_REQUEST else VIEW_TYPE_GAME
    }

    /**
     * Converts with the ongoing offset and checks against the actual list size. Finished positions
     * give an index past the end and earlier rows give a negative one, so both return false.
     */
    private fun isOngoing(position: Int): Boolean {
        val count = dataProvider.ongoingGames.size
        val index = position.toOngoingIndex()
        return index in 0..<count
    }

    /**
     * Titles and the header give a negative index, and positions after the requests section give
     * one at or past gameRequests.size.
     */
    private fun isRequest(position: Int): Boolean {
        val count = dataProvider.gameRequests.size
        val index = position.toRequestIndex()
        return index in 0..<count
    }

    /**
     * These conversions recompute the offsets on every call, so they describe the layout as the
     * counts stand at that moment. This is why the removal and insertion methods capture section
     * sizes before mutating a list.
     */
    private fun Int.toRequestIndex() = this - preRequestSize
    private fun Int.toOngoingIndex() = this - preOngoingSize
    private fun Int.toFinishedIndex() = this - preFinishedSize
    private fun Int.toRequestPosition() = this + preRequestSize
    private fun Int.toOngoingPosition() = this + preOngoingSize
    private fun Int.toFinishedPosition() = this + preFinishedSize

    /**
     * The types here are section codes (0 requests, 1 ongoing, 2 finished), the same codes
     * onGameUpdated maps to positions, not view types. The result is true when a game moved into
     * another section whose count is now exactly 1, meaning that section's title row has just
     * appeared and a move cannot insert it. While unlimited time is left, the ongoing title and
     * timer already exist, so that case is not new.
     */
    private fun isNewSection(fromType: Int, toType: Int) = fromType != toType && when (toType) {
        0 -> dataProvider.requestsCount == 1
        1 -> dataProvider.ongoingCount == 1 && !dataProvider.unlimitedGamesTill.hasLeft()
        2 -> dataProvider.finishedCount == 1
        else -> false
    }

    /**
     * Each view type inflates its own binding layout, and any other type falls back to the game
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(TriviaProfileHeaderItemBinding.inflate(parent.inflater, parent, false), listener)
        VIEW_TYPE_TITLE -> TitleViewHolder(TriviaProfileTitleItemBinding.inflate(parent.inflater, parent, false), listener)
        VIEW_TYPE_UNLIMITED_TIMER -> UnlimitedTimerViewHolder(TriviaProfileUnlimitedTimerItemBinding.inflate(parent.inflater, parent, false), listener)
        VIEW_TYPE_GAME_REQUEST -> GameRequestViewHolder(TriviaProfileGameRequestItemBinding.inflate(parent.inflater, parent, false), listener)
        else -> GameViewHolder(TriviaProfileGameItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    /**
     * Title rows take no data because TitleViewHolder reads its own adapterPosition to choose its
     * text.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder.itemViewType) {
        VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bindView(dataProvider)
        VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
        VIEW_TYPE_UNLIMITED_TIMER -> (holder as UnlimitedTimerViewHolder).bindView(dataProvider)
        VIEW_TYPE_GAME_REQUEST -> (holder as GameRequestViewHolder).bindView(dataProvider.gameRequests[position.toRequestIndex()])
        else -> {
            // The locals shadow the property and the parameter: position becomes the index inside
            // the chosen list. The clearing flag is read through this.dataProvider, which is the
            // same object.
            val dataProvider = dataProvider
            val isOngoing = isOngoing(position)
            val position = if (isOngoing) position.toOngoingIndex() else position.toFinishedIndex()
            val game = (if (isOngoing) dataProvider.ongoingGames else dataProvider.finishedGames)[position]
            (holder as GameViewHolder).bindView(game, isOngoing, this.dataProvider.isClearingHistory)
        }
    }

    /**
     * Returns null for the header and title rows because their converted indices fall outside
     * every list (the finished title gives index -1, for example). That null tells the preloader
     * there is nothing to fetch.
     */
    override fun getPreloadingItem(position: Int): TriviaGameDigest? =
        dataProvider.run { if (isRequest(position)) gameRequests.getOrNull(position.toRequestIndex()) else if (isOngoing(position)) ongoingGames.getOrNull(position.toOngoingIndex()) else finishedGames.getOrNull(position.toFinishedIndex()) }

    /**
     * Preloads the full-size picture, the same source the game and request holders load into their
     * avatar for a non-random opponent.
     */
    override fun getPreloadingRequestBuilder(item: TriviaGameDigest, position: Int, itemWidth: Int): RequestBuilder<Drawable> =
        imageRequestManager.load(item.pictureFull)

    /**
     * Asks a cached holder of the same view type for its avatar size. If no holder of that type is
     * cached yet, or the row is neither a game nor a request, the base adapter's default size is
     * used.
     */
    override fun getPreloadingSize(item: TriviaGameDigest, position: Int, extra: Int): IntArray? =
        when (getItemViewType(position)) {
            VIEW_TYPE_GAME -> (preloadingHoldersCache[VIEW_TYPE_GAME]?.get() as? GameViewHolder)?.getPreloadingSize(
                item,
                position,
                extra
            )

            VIEW_TYPE_GAME_REQUEST -> (preloadingHoldersCache[VIEW_TYPE_GAME_REQUEST]?.get() as? GameRequestViewHolder)?.getPreloadingSize(
                item,
                position,
                extra
            )

            else -> null
        } ?: super.getPreloadingSize(item, position)

    /**
     * Clears the flag first so finished rows rebound later are no longer dimmed. The section size
     * is taken before the list is emptied and used as the range length. The range starts at the
     * finished title (preFinishedSize - 1), which does not depend on the finished count. When the
     * requests or ongoing section is absent, the whole list is refreshed instead.
     */
    fun clearGamesHistory() {
        dataProvider.isClearingHistory = false
        finishedSectionCount.takeIf { it > 0 }?.let {
            dataProvider.finishedGames.clear()
            if (requestsSectionCount == 0 || ongoingSectionCount == 0) notifyDataSetChanged()
            else notifyItemRangeRemoved(0.toFinishedPosition() - 1, it)
        }
    }

    /**
     * The section size and title position are captured before the removal because both are
     * computed from the request count, and the title position becomes null once that count reaches
     * 0. Removing the last request removes the title and the section's rows as one range. If no
     * other section remains, the header is rebound too, since its guide block depends on the total
     * of all counts.
     */
    fun removeGameRequest(requestId: Long) {
        val gameRequests = dataProvider.gameRequests
        val requestSectionCount = requestsSectionCount
        val titlePosition = requestsTitlePosition
        val index = gameRequests.indexOfFirst { it.id == requestId }
        if (index != -1) {
            gameRequests.removeAt(index)
            // Request positions use a constant offset, so converting after the removal still gives
            // the row the removed request occupied.
            if (gameRequests.isNotEmpty()) notifyItemRemoved(index.toRequestPosition())
            else {
                if (ongoingSectionCount + finishedSectionCount == 0)
                    notifyItemPartiallyChanged(0)
                notifyItemRangeRemoved(titlePosition!!, requestSectionCount)
            }
        }
    }

    /**
     * The section size and title position are captured first for the same reason. Emptying the
     * list removes the title and timer rows together with it, unless remaining unlimited-games
     * time keeps them.
     */
    fun removeOngoingGame(gameId: Long) {
        val ongoingGames = dataProvider.ongoingGames
        val ongoingSectionCount = ongoingSectionCount
        val ongoingTitlePosition = ongoingTitlePosition
        val index = ongoingGames.indexOfFirst { it.id == gameId }
        if (index != -1) {
            ongoingGames.removeAt(index)
            if (ongoingGames.isNotEmpty()) notifyItemRemoved(index.toOngoingPosition())
            else {
                if (requestsSectionCount + finishedSectionCount == 0)
                    notifyItemPartiallyChanged(0)
                // Worked numbers with 2 requests and ongoingCount dropping from 1 to 0: the old
                // section was 3 rows with its title at 4. Without unlimited time the new section
                // count is 0, so rows 4 to 6 are removed. With time left it is 2, so only row 6,
                // the game, is removed.
                notifyItemRangeRemoved(ongoingTitlePosition!! + this.ongoingSectionCount, ongoingSectionCount - this.ongoingSectionCount)
            }
        }
    }

    /**
     * Positions are computed from the profile's current counts, so the profile must already
     * reflect the update. The header is rebound on every call since its scores and guide come from
     * the profile. from and to each carry a section code and an index inside that section, and a
     * null to means the game stayed in place and only its row is rebound.
     */
    fun onGameUpdated(updateResult: TriviaProfile.UpdateResult?) {
        notifyItemPartiallyChanged(0)
        if (updateResult != null) {
            val from = updateResult.from
            when (from.type) {
                // A move is notified only when the source section still has rows and the
                // destination section is not newly created. Otherwise title rows appear or vanish,
                // and the whole list is refreshed. An unknown destination code keeps the game at
                // its source position.
                0 -> from.index.toRequestPosition().let { fromPosition ->
                    val to = updateResult.to
                    if (to != null) {
                        if (requestsSectionCount != 0 && !isNewSection(0, to.type)) {
                            val toPosition = when (to.type) {
                                0 -> to.index.toRequestPosition()
                                1 -> to.index.toOngoingPosition()
                                2 -> to.index.toFinishedPosition()
                                else -> fromPosition
                            }
                            notifyItemMoved(fromPosition, toPosition)
                            notifyItemPartiallyChanged(toPosition)
                        } else notifyDataSetChanged()
                    } else notifyItemPartiallyChanged(fromPosition)
                }

                // Worked move with no requests, ongoing going from 2 to 1 and finished from 3 to
                // 4: ongoing index 0 is position 3 and finished index 0 is position 5. Moving 3 to
                // 5 lands the row just below the finished title, which shifts from 5 to 4 once row
                // 3 leaves.
                1 -> from.index.toOngoingPosition().let { fromPosition ->
                    val to = updateResult.to
                    if (to != null) {
                        if (ongoingSectionCount != 0 && !isNewSection(1, to.type)) {
                            val toPosition = when (to.type) {
                                0 -> to.index.toRequestPosition()
                                1 -> to.index.toOngoingPosition()
                                2 -> to.index.toFinishedPosition()
                                else -> fromPosition
                            }
                            notifyItemMoved(fromPosition, toPosition)
                            notifyItemPartiallyChanged(toPosition)
                        } else notifyDataSetChanged()
                    } else notifyItemPartiallyChanged(fromPosition)
                }

                // Same rules for a finished game. Moving back to ongoing uses the ongoing offset,
                // which does not depend on the finished count.
                2 -> from.index.toFinishedPosition().let { fromPosition ->
                    val to = updateResult.to
                    if (to != null) {
                        if (finishedSectionCount != 0 && !isNewSection(2, to.type)) {
                            val toPosition = when (to.type) {
                                0 -> to.index.toRequestPosition()
                                1 -> to.index.toOngoingPosition()
                                2 -> to.index.toFinishedPosition()
                                else -> fromPosition
                            }
                            notifyItemMoved(fromPosition, toPosition)
                            notifyItemPartiallyChanged(toPosition)
                        } else notifyDataSetChanged()
                    } else notifyItemPartiallyChanged(fromPosition)
                }
            }
        }
    }

    /**
     * If the old profile was loaded, its sections are on screen and everything is refreshed.
     * Otherwise only the header is shown, so after the swap the header is rebound and every row
     * after it is inserted from position 1. An unloaded new profile gives itemCount 1, so nothing
     * is inserted.
     */
    fun resetAdapter(profile: TriviaProfile) {
        if (dataProvider.isLoaded()) {
            dataProvider = profile
            notifyDataSetChanged()
        } else {
            dataProvider = profile
            notifyItemPartiallyChanged(0)
            val count = itemCount - 1
            count.takeIf { it > 0 }?.let { notifyItemRangeInserted(1, it) }
        }
    }

    /**
     * The request is appended and the list re-sorted by TriviaGameDigest's natural ordering, then
     * lastIndexOf finds where it landed by equality. When the list was empty, the title and the
     * request are inserted as one range at position 1. This relies on requestsCount already
     * including the new game; otherwise requestsTitlePosition is null and the !! throws.
     */
    fun addNewGameRequest(game: TriviaGameDigest) {
        val gameRequests = dataProvider.gameRequests
        val count = gameRequests.size
        gameRequests += game
        gameRequests.sort()
        val index = gameRequests.lastIndexOf(game)
        if (count == 0) {
            if (ongoingSectionCount + finishedSectionCount == 0) notifyItemPartiallyChanged(0)
            notifyItemRangeInserted(requestsTitlePosition!!, requestsSectionCount)
        } else notifyItemInserted(index.toRequestPosition())
    }

    /**
     * The first ongoing game inserts the title, the timer (when present) and the game as one
     * range, or only the game when the title and timer rows are already shown.
     */
    fun addNewOngoingGame(game: TriviaGameDigest) {
        val ongoingGames = dataProvider.ongoingGames
        val count = ongoingGames.size
        val sectionCount = ongoingSectionCount
        ongoingGames += game
        ongoingGames.sort()
        val index = ongoingGames.lastIndexOf(game)
        if (count == 0) {
            // The header is rebound only when this is the first game of any kind, because its
            // guide block depends on the total count.
            if (requestsSectionCount + finishedSectionCount == 0) notifyItemPartiallyChanged(0)
            // Worked numbers: without unlimited time, sectionCount goes from 0 to 3, so the title,
            // timer and game rows are inserted from the title position. With time left it goes
            // from 2 to 3, so the range starts at title + 2 with length 1.
            notifyItemRangeInserted(ongoingTitlePosition!! + sectionCount, ongoingSectionCount - sectionCount)
        } else notifyItemInserted(index.toOngoingPosition())
    }

    /**
     * Matches by equality, sets the flag on the passed object and rebinds only that row, so its
     * buttons are disabled and the row dimmed while the request is sent.
     */
    fun showGameRequestProgress(request: TriviaGameDigest) {
        dataProvider.gameRequests.indexOf(request).takeIf { it != -1 }?.let {
            request.isSendingRequest = true
            notifyItemPartiallyChanged(it.toRequestPosition())
        }
    }

    /**
     * Searches by id rather than by equality. The labeled return leaves run on the first match, so
     * the index = -1 line runs only when no request has that id, and then nothing changes.
     */
    fun hideGameRequestProgress(id: Long) {
        val gameRequests = dataProvider.gameRequests
        val count = gameRequests.size
        var index = 0
        run {
            repeat(count) {
                if (gameRequests[it].id == id) {
                    index = it
                    return@run
                }
            }
            index = -1
        }
        index.takeIf { it >= 0 }?.let {
            gameRequests[it].isSendingRequest = false
            notifyItemPartiallyChanged(it.toRequestPosition())
        }
    }

    /**
     * The timer row is one below the ongoing title. With no ongoing section there is no timer row
     * to rebind, so the whole list is refreshed and the layout is recomputed from the profile.
     */
    fun updateUnlimitedGamesTimer() =
        if (ongoingSectionCount != 0) notifyItemPartiallyChanged(ongoingTitlePosition!! + 1)
        else notifyDataSetChanged()

    /**
     * Rebinds every finished game row from finished index 0, so GameViewHolder re-reads
     * isClearingHistory and dims or restores each one. Titles and other sections are left
     * untouched.
     */
    fun updateClearHistoryProgress() =
        notifyItemRangePartiallyChanged(0.toFinishedPosition(), dataProvider.finishedCount)

    /**
     * Implemented by the host. Only the row holders invoke these, from click listeners set in
     * their init blocks or bind methods.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun showVipDialog()
        fun onTriviaSettingsClicked()
        fun onTriviaFriendlyGameUsersClicked()
        fun onLeaderboardClicked(leaderboardDigest: TriviaLeaderboardDigest)
        fun onStartNewGameClicked()
        fun onCreateQuestionsClicked()
        fun onRecordsProfileClicked()
        fun onGameClicked(game: TriviaGameDigest)
        fun onGameRequestAccepted(request: TriviaGameDigest)
        fun onGameRequestRejected(request: TriviaGameDigest)
        fun onClearRecentGamesClicked()
    }

    /**
     * View types returned by getItemViewType. They are separate from the 0/1/2 section codes used
     * by isNewSection and onGameUpdated, even though the numbers overlap.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_UNLIMITED_TIMER = 2
        const val VIEW_TYPE_GAME_REQUEST = 3
        const val VIEW_TYPE_GAME = 4
    }

    /**
     * Inner, unlike the other holders, because it reads the adapter's title positions to decide
     * its text. The clear button's listener is set once, and the button is shown only on the
     * finished title.
     */
    inner class TitleViewHolder(
        itemBinding: TriviaProfileTitleItemBinding,
        listener: Listener,
    ) : BaseBindingViewHolder<TriviaProfileTitleItemBinding, Listener>(itemBinding, listener) {

        init {
            binding.clear.setOnClickListener { listener.onClearRecentGamesClicked() }
        }

        /**
         * Uses adapterPosition, so the text follows the row's position at bind time. A position
         * matching none of the titles leaves the previous text and button state.
         */
        override fun bindView() {
            super.bindView()
            with(binding) {
                val position = adapterPosition
                when (position) {
                    requestsTitlePosition -> {
                        title.setTextRes(R.string.game_requests)
                        clear.hide()
                    }
                    ongoingTitlePosition -> {
                        title.setTextRes(R.string.current_games)
                        clear.hide()
                    }
                    finishedTitlePosition -> {
                        title.setTextRes(R.string.recent_games)
                        clear.show()
                    }
                }
            }
        }
    }

    class HeaderViewHolder(
        itemBinding: TriviaProfileHeaderItemBinding,
        listener: Listener,
    ) : BaseBindingViewHolder<TriviaProfileHeaderItemBinding, Listener>(itemBinding, listener) {

        /**
         * Listeners depend only on the listener, so they are set once per holder rather than on
         * each bind. Each leaderboard container passes a new digest built from its own integer.
         */
        init {
            with(binding) {
                settings.setOnClickListener { listener.onTriviaSettingsClicked() }
                dailyContainer.setOnClickListener { listener.onLeaderboardClicked(TriviaLeaderboardDigest(1)) }
                weeklyContainer.setOnClickListener { listener.onLeaderboardClicked(TriviaLeaderboardDigest(2)) }
                totalContainer.setOnClickListener { listener.onLeaderboardClicked(TriviaLeaderboardDigest(0)) }
                playRandomClickableView.setOnClickListener { listener.onStartNewGameClicked() }
                playFriendlyClickableView.setOnClickListener { listener.onTriviaFriendlyGameUsersClicked() }
                recordClickableView.setOnClickListener { listener.onRecordsProfileClicked() }
                createQuestionClickableView.setOnClickListener { listener.onCreateQuestionsClicked() }
                vipClickableView.setOnClickListener { listener.showVipDialog() }
            }
        }

        fun bindView(profile: TriviaProfile) {
            super.bindView()
            with(binding) {
                name.text = profile.name
                // Prefixes a left-to-right mark so the @username keeps its order inside
                // right-to-left text.
                username.text = String.format(Locale.ENGLISH, "\u200E@%s", profile.username)
                // Scores are shown only for a loaded profile; before that, each field shows the
                // not-ready string.
                daily.run { if (profile.isLoaded()) text = Config.separateCurrencyByThreeDigits(profile.dailyScore) else setTextRes(R.string.not_ready_info) }
                weekly.run { if (profile.isLoaded()) text = Config.separateCurrencyByThreeDigits(profile.weeklyScore) else setTextRes(R.string.not_ready_info) }
                total.run { if (profile.isLoaded()) text = Config.separateCurrencyByThreeDigits(profile.totalScore) else setTextRes(R.string.not_ready_info) }
                imageRequestManager.load(profile.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                imageRequestManager.load(profile.coverFull).into(cover)

                // The binding field is nullable, hence the safe call. A record of 0 or less hides
                // the view.
                recordScore.apply {
                    if (profile.record > 0) {
                        profile.record.let { this?.text = getQuantityString(R.plurals.count_records, it, it) }
                        show()
                    } else hide()
                }
                createQuestion.run { if (profile.canCreateQuestion) show() else hide() }

                // The guide replaces the VIP entry only for a loaded profile with no requests,
                // ongoing games or finished games. The plural is chosen by roundsCount, which is
                // also the first format argument, followed by winReputation.
                if (profile.isLoaded() && (profile.requestsCount + profile.ongoingCount + profile.finishedCount) == 0) {
                    guideDescription.text = getQuantityString(R.plurals.trivia_guide_description, profile.roundsCount, profile.roundsCount, profile.winReputation)
                    guideContainer.show()
                    vip.hide()
                } else {
                    guideContainer.hide()
                    vip.run { if (Config.isMembershipExpired()) show() else hide() }
                }
            }
        }

        /**
         * Clears pending avatar and cover loads so a recycled holder does not receive images meant
         * for its previous bind.
         */
        override fun recycleView() {
            super.recycleView()
            with(binding) { imageRequestManager.clear(avatar, cover) }
        }
    }

    class UnlimitedTimerViewHolder(
        itemBinding: TriviaProfileUnlimitedTimerItemBinding,
        listener: Listener,
    ) : BaseBindingViewHolder<TriviaProfileUnlimitedTimerItemBinding, Listener>(itemBinding, listener) {
        /**
         * The row stays in the list whenever the ongoing section exists. When the profile has no
         * unlimited games, only its container is hidden.
         */
        fun bindView(profile: TriviaProfile) {
            super.bindView()
            with(binding) {
                val group = container
                if (profile.hasUnlimitedGames()) {
                    group?.run {
                        // Splits the remaining seconds into hours, minutes and seconds, so 3725
                        // seconds gives 1, 2 and 5.
                        var seconds = profile.unlimitedGamesTill.remainingSeconds.toInt()
                        val hours = seconds / 3600
                        seconds %= 3600
                        val minutes = seconds / 60
                        seconds %= 60
                        message.text = string(R.string.play_with_no_limits_for_time, hours, minutes, seconds)
                    }
                    group.show()
                } else group.hide()
            }
        }
    }

    /**
     * Binds an ongoing or finished game. The avatar view is registered as the size source used by
     * getPreloadingSize.
     */
    class GameViewHolder(
        itemBinding: TriviaProfileGameItemBinding,
        listener: Listener,
    ) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<TriviaProfileGameItemBinding, Listener, TriviaGameDigest>(itemBinding, listener) {

        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(game: TriviaGameDigest, isOngoing: Boolean, isClearingHistory: Boolean) {
            super.bindView()
            with(binding) {
                val context = context

                name.text = if (game.isRandomOpponent) string(R.string.random_opponent) else game.name
                // game.date is subtracted from the current time in seconds, so it is read as epoch
                // seconds, and the difference is the elapsed time shown.
                time.text = Config.getFormattedElapsedTime(context, (System.currentTimeMillis() / 1000) - game.date)
                // Random-opponent games show a local drawable instead of the opponent's picture.
                imageRequestManager
                    .load(if (game.isRandomOpponent) DrawableBuilder.ofResource(context, R.drawable.random_opponent) else game.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)

                reputation.let { view ->
                    val reputation = game.reputationChange
                    // A zero change hides the badge. Positive values get a leading plus sign and
                    // accent colours, while negative ones get surface colours and no added prefix.
                    if (reputation != 0) {
                        view?.let {
                            val isReputationPositive = reputation > 0
                            view.text = String.format(
                                (if (isReputationPositive) "+" else "") + "%s",
                                string(R.string.rep_count, reputation.separateBy3Digits())
                            )
                            if (isReputationPositive) {
                                view.drawableTint = view.context.colorOnAccent50Percent
                                view.background = AccentDrawables.get(view.context, R.drawable.accent_end_half_pill)
                                view.textColor = view.context.colorOnAccent
                            } else {
                                view.drawableTintRes = R.color.color_on_background_50_percent
                                view.setBackgroundRes(R.drawable.surface_end_half_pill)
                                view.setTextColorRes(R.color.colorOnSurface)
                            }
                        }
                        view.show()
                    } else view.hide()
                }

                // Defaults apply to states not listed below
                var backgroundColor = R.color.colorPrimary.toColorInt(context)
                var nameTextColor = R.color.colorOnPrimary
                var stateTextColor = R.color.colorOnLightSurface
                var stateIcon = R.drawable.trivia_your_turn
                var stateDrawableEnd = 0
                var elevation = 0
                var stateText = R.string.time_to_play_your_turn
                var stateTextBold = true

                // Each listed branch sets every variable, so the look depends only on the state.
                // Only the two your-turn states raise the card and show the play drawable at the
                // end of the state text.
                when (game.state) {
                    TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, TriviaGameState.PLAYERS_TURN_TO_PLAY -> {
                        elevation = 4.dp(context)
                        backgroundColor = R.color.colorLightSurface.toColorInt(context)
                        nameTextColor = R.color.colorOnLightSurface
                        stateTextColor = R.color.colorOnLightSurface
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_your_turn
                        stateDrawableEnd = R.drawable.play_turn
                        stateText = R.string.time_to_play_your_turn
                    }

                    TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT, TriviaGameState.OPPONENTS_TURN_TO_PLAY -> {
                        backgroundColor = R.color.colorPrimary.toColorInt(context)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = false
                        stateIcon = R.drawable.trivia_opponent_turn
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.hold_on_opponent_s_turn
                    }

                    TriviaGameState.WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST -> {
                        backgroundColor = R.color.colorPrimary.toColorInt(context)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = false
                        stateIcon = R.drawable.trivia_requested_game
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.awaiting_rival_response
                    }

                    TriviaGameState.OPPONENT_WON -> {
                        // Mixes 5% red into the primary colour. The win states use 5% dark green
                        // and the player-surrender state 10% orange.
                        backgroundColor = blendWith(R.color.colorPrimary, R.color.red, 0.05f)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_lost
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.bad_luck
                    }

                    TriviaGameState.PLAYER_WON, TriviaGameState.OPPONENT_SURRENDERED -> {
                        backgroundColor = blendWith(R.color.colorPrimary, R.color.dark_green, 0.05f)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_won
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.sweet_victory
                    }

                    TriviaGameState.PLAYER_SURRENDERED -> {
                        backgroundColor = blendWith(R.color.colorPrimary, R.color.orange_opaque, 0.1f)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.orange_opaque
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_surrender
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.you_surrendered
                    }

                    TriviaGameState.PLAYER_TIE, TriviaGameState.OPPONENT_TIE -> {
                        backgroundColor = R.color.colorLightSurface.toColorInt(context)
                        nameTextColor = R.color.colorOnLightSurface
                        stateTextColor = R.color.colorOnLightSurface
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_tie
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.tie
                    }

                    TriviaGameState.PLAYER_TIMEOUT -> {
                        backgroundColor = blendWith(R.color.colorPrimary, R.color.red, 0.05f)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_expired_lose
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.you_lost_you_didn_t_make_it_on_time
                    }

                    TriviaGameState.OPPONENT_TIMEOUT -> {
                        backgroundColor = blendWith(R.color.colorPrimary, R.color.dark_green, 0.05f)
                        nameTextColor = R.color.colorOnPrimary
                        stateTextColor = R.color.colorOnPrimary
                        stateTextBold = true
                        stateIcon = R.drawable.trivia_expired_win
                        stateDrawableEnd = 0
                        elevation = 0
                        stateText = R.string.you_won_opponent_didn_t_make_it_on_time
                    }
                }

                container.cardElevation = elevation.toFloat()
                container.setCardBackgroundColorInt(backgroundColor)

                indicator.setDrawableRes(stateIcon)

                name.setTextColorRes(nameTextColor)
                time.setTextColorRes(nameTextColor)

                state.run {
                    setTextColorRes(stateTextColor)
                    setTextRes(stateText)
                    setDrawableEndRes(stateDrawableEnd)
                    setBold(stateTextBold)
                }

                // Only finished games are disabled and dimmed, and only while history is being
                // cleared. The click listener stays attached, but the disabled view ignores taps.
                val disabled = !isOngoing && isClearingHistory
                clickableView.isEnabled = !disabled
                clickableView.setOnClickListener { listener.onGameClicked(game) }
                itemView.alpha = if (disabled) 0.5f else 1f
            }
        }

        /**
         * ColorUtils.blendARGB weights the second colour by fraction, so 0.05 gives 95% of the
         * first colour and 5% of the second.
         */
        private fun blendWith(@ColorRes colorRes1: Int, @ColorRes colorRes2: Int, fraction: Float) =
            ColorUtils.blendARGB(colorRes1.toColorInt(context), colorRes2.toColorInt(context), fraction)

        /**
         * Cancels the avatar load so a recycled row does not show the previous game's picture.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    /**
     * Binds an incoming request with accept and decline buttons. As in GameViewHolder, the avatar
     * is the preloading size source.
     */
    class GameRequestViewHolder(
        itemBinding: TriviaProfileGameRequestItemBinding,
        listener: Listener,
    ) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<TriviaProfileGameRequestItemBinding, Listener, TriviaGameDigest>(itemBinding, listener) {

        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(request: TriviaGameDigest) {
            super.bindView()
            with(binding) {
                name.text = request.name
                time.text = Config.getFormattedElapsedTime(context, System.currentTimeMillis() / 1000 - request.date)
                imageRequestManager
                    .load(request.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                // While a response is being sent, both buttons are disabled and the row is dimmed.
                // showGameRequestProgress and hideGameRequestProgress toggle this flag and rebind
                // the row.
                val isSendingRequest = request.isSendingRequest
                val enabled = !isSendingRequest
                accept.setOnClickListener { listener.onGameRequestAccepted(request) }
                accept.isEnabled = enabled
                decline.setOnClickListener { listener.onGameRequestRejected(request) }
                decline.isEnabled = enabled
                itemView.alpha = if (isSendingRequest) 0.5f else 1f
            }
        }

        private fun blendWith(@ColorRes colorRes1: Int, @ColorRes colorRes2: Int, fraction: Float) =
            ColorUtils.blendARGB(colorRes1.toColorInt(context), colorRes2.toColorInt(context), fraction)

        /**
         * Cancels the avatar load so a recycled row does not show the previous request's picture.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }
}
