/*
 * Displays a trivia leaderboard's current league in a RecyclerView. Position 0 is a description
 * header with a countdown, and each later position is one user row from currentLeague, shifted by
 * one. The adapter keeps the leaderboard, an optional hint and a fallback string resource.
 * resetAdapter and clearAdapter swap the leaderboard through checkForChangesAndNotify, while
 * setHeader and updateTimer touch only row 0. updateTimer sends an "updateTimer" payload so that
 * the header redraws only its timer, and taps on user rows go to Listener.onUserClicked.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setElevationDp
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.WrongwayLeaderboardDescriptionItemBinding
import com.drarotor.pasaj.databinding.WrongwayLeaderboardTitleItemBinding
import com.drarotor.pasaj.databinding.WrongwayLeaderboardUserItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ProfileAvatarDecoration
import java.text.NumberFormat
import java.util.Locale

class WrongWayLeaderboardAdapter(
    listener: Listener,
) : BaseModeledRecyclerAdapter<WrongWayLeaderboardAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboard.Item>(
    listener,
) {
    /**
     * While this is null the adapter is empty: the shift is 0, the item count is 0 and nothing is
     * bound.
     */
    private var dataProvider: TriviaLeaderboard? = null
    private var headerHint: String? = null
    /**
     * Used only when the hint is null or blank.
     */
    private var headerCopyRes: Int = R.string.wrongway_leaderboard_league_desc

    override fun getList() = dataProvider?.currentLeague
    /**
     * The header takes position 0 only when a leaderboard is set, so 5 users give 6 items.
     */
    override val indexedItemsPositionShift: Int get() = if (dataProvider != null) 1 else 0

    override fun getItemCount(): Int {
        // Without a leaderboard getList returns null, so the count is 0 + 0 = 0.
        return indexedItemsPositionShift + (getList()?.size ?: 0)
    }

    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> VIEW_TYPE_DESCRIPTION
            else -> VIEW_TYPE_USER
        }

    fun setHeader(
        headerHint: String?,
        headerCopyRes: Int,
    ) {
        this.headerHint = headerHint
        this.headerCopyRes = headerCopyRes
        // With no leaderboard there is no row 0 to notify. The new values are still stored and are
        // used at the next bind.
        if (dataProvider != null) {
            notifyItemChanged(0)
        }
    }

    fun setHeaderCopyRes(
        @StringRes copyRes: Int,
    ) = setHeader(null, copyRes)

    /**
     * Goes to the payload overload of onBindViewHolder, which updates the timer views without a
     * full rebind of the header.
     */
    fun updateTimer() = notifyItemPartiallyChanged(0, "updateTimer")

    fun clearAdapter() {
        checkForChangesAndNotify { dataProvider = null }
    }

    fun resetAdapter(leaderboard: TriviaLeaderboard) {
        checkForChangesAndNotify { dataProvider = leaderboard }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
            VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
            else -> UserViewHolder(parent, listener)
        }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
    ) {
        // The `!!` holds because rows exist only while dataProvider is set. User rows read
        // currentLeague[position - 1] to skip the header, so position 1 shows entry 0.
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView(dataProvider!!, headerHint, headerCopyRes)
            else -> (holder as UserViewHolder).bindView(dataProvider!!.currentLeague[position - 1], position - 1)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?,
    ): Boolean {
        // Returns true only when this call handled the payload. Any other holder or action gets
        // false.
        if (holder is DescriptionViewHolder && action == "updateTimer") {
            holder.updateTimer(dataProvider!!)
            return true
        }
        return false
    }

    class DescriptionViewHolder(
        parent: ViewGroup,
        listener: Listener,
    ) : BaseBindingViewHolder<WrongwayLeaderboardDescriptionItemBinding, Listener>(
            WrongwayLeaderboardDescriptionItemBinding.inflate(parent.inflater, parent, false),
            listener,
        ) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : WrongWayLeaderboardPrizesAdapter.Listener {
            override fun getImageRequestManager() = this@DescriptionViewHolder.imageRequestManager
        }
        private val adapter = WrongWayLeaderboardPrizesAdapter(imagesListener)

        init {
            binding.prizes.adapter = adapter
        }

        fun bindView(
            leaderboard: TriviaLeaderboard,
            hint: String?,
            @StringRes copyRes: Int,
        ) {
            super.bindView()
            val binding = binding
            // A null or blank hint such as "  " falls back to the text of copyRes.
            binding.description.text =
                hint?.takeUnless { it.isBlank() }
                    ?: binding.context.getString(copyRes)
            // The prizes container is hidden on every bind, so the nested prize list set up in
            // init is never visible here.
            binding.prizesContainer.hide()
            updateTimer(leaderboard)
        }

        fun updateTimer(leaderboard: TriviaLeaderboard) =
            binding.run {
                // An id of 0 counts as live, and a live board never shows the timer.
                val isLive = leaderboard.id == 0
                val remainingSeconds = leaderboard.remainingSeconds

                // The timer is only shown for leaderboards with a non-zero id and time still left
                val validTime =
                    when {
                        // Both the seconds count and hasLeft() must agree that time is left,
                        // otherwise the pill and the timer are hidden.
                        isLive || remainingSeconds.remainingSeconds <= 0 || !remainingSeconds.hasLeft() -> null
                        else -> remainingSeconds
                    }

                if (validTime != null) {
                    timerPill.show()
                } else {
                    timerPill.hide()
                }
                // The label is hidden on every call, whether or not the timer shows.
                timerLabel.hide()
                timer.apply {
                    if (validTime != null) {
                        text =
                            validTime.remainingSeconds.let {
                                val seconds = it % 60
                                val minutes = it / 60 % 60
                                val hours = it / 3600
                                "%02d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds)
                            }
                        show()
                    } else {
                        hide()
                    }
                }
            }
    }

    class TitleViewHolder(
        parent: ViewGroup,
        listener: Listener,
    ) : BaseBindingViewHolder<WrongwayLeaderboardTitleItemBinding, Listener>(
            WrongwayLeaderboardTitleItemBinding.inflate(parent.inflater, parent, false),
            listener,
        ) {
        fun bindView(leaderboard: TriviaLeaderboard) {
            super.bindView()
            // The title depends on adapterPosition, not on the leaderboard: position 1 reads
            // "previous league" and any other position reads "current league".
            binding.title.setTextRes(
                when (adapterPosition) {
                    1 -> R.string.previous_league
                    else -> R.string.current_league
                },
            )
        }
    }

    class UserViewHolder(
        parent: ViewGroup,
        listener: Listener,
    ) : BaseBindingViewHolder<WrongwayLeaderboardUserItemBinding, Listener>(
            WrongwayLeaderboardUserItemBinding.inflate(parent.inflater, parent, false),
            listener,
        ) {
        fun bindView(
            user: TriviaLeaderboard.Item,
            position: Int,
        ) {
            super.bindView()
            val binding = binding
            // English grouping turns 12345 into "12,345" before toLocalized is applied to rank and
            // score.
            val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
            binding.youIndicator.hide()
            // The name is trimmed, and an empty result hides the view. A single "@" is added only
            // when missing, so "bob" shows as "@bob" and "@bob" stays as it is.
            user.username
                ?.trim()
                ?.takeUnless { it.isEmpty() }
                ?.let {
                    binding.username.text =
                        when {
                            it.startsWith("@") -> it
                            else -> "@$it"
                        }
                    binding.username.show()
                } ?: binding.username.hide()

            user.rank.let {
                when {
                    // A non-numeric rank shows badRank in place of both the number and the trophy.
                    it.isNumeric -> {
                        val rank = it.numericalValue.toInt()
                        binding.badRank.hide()
                        binding.rank.text = numberFormat.format(rank).toLocalized()
                        binding.rank.show()
                        // Ranks 1 to 3 get a medal and smaller text (14f instead of 16f), so the
                        // number fits beside the trophy.
                        if (rank in 1..3) {
                            binding.avatarTrophy.show()
                            binding.avatarTrophy.setDrawableRes(trophyDrawableForRank(rank))
                            binding.rank.textSize = 14f
                        } else {
                            binding.avatarTrophy.hide()
                            binding.rank.textSize = 16f
                        }
                    }

                    else -> {
                        binding.avatarTrophy.hide()
                        binding.rank.hide()
                        binding.badRank.show()
                    }
                }
            }
            binding.name.text = user.name
            binding.score.text = numberFormat.format(user.score).toLocalized()
            // handle prize display
            binding.prize.apply {
                // The prize shows only when it is numeric, formatted like "+50" in a fixed dark
                // color on both the text and the icon. Otherwise it is hidden.
                user.prize.takeIfThis { isNumeric }?.let { prize ->
                    prize.also {
                        text = "+%d".format(Locale.ENGLISH, it.numericalValue)
                        val color = 0xFF171B33.toInt()
                        setTextColor(color)
                        iconTint = ColorStateList.valueOf(color)
                    }
                    show()
                } ?: hide()
            }
            // The placeholder shows while the avatar loads. recycleView cancels the load when the
            // holder is reused.
            imageRequestManager
                .load(user.getPictureFull())
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.avatar)

            // Prepare decoration
            ProfileAvatarDecoration.bind(
                imageRequestManager,
                binding.imageDecoration,
                user.decoration,
            )

            // The user's own row gets its own background. Elevation is 0 in both branches.
            if (user.isOwn()) {
                binding.root.setBackgroundRes(R.drawable.wrongway_leaderboard_you_bg)
                binding.root.setElevationDp(0f)
            } else {
                binding.root.setBackgroundRes(R.drawable.wrongway_leaderboard_user_bg)
                binding.root.setElevationDp(0f)
            }

            // Holders are reused, so colors are reset on every bind. Otherwise a dark rank color
            // from an earlier top-three row would carry over.
            listOf(
                binding.rank,
                binding.name,
                binding.score,
                binding.username,
            ).forEach {
                it.setTextColorRes(R.color.wrongway_text_primary)
                it.setDrawableTintRes(R.color.wrongway_text_primary)
            }
            // This must run after the reset loop, or the loop would overwrite the dark color of
            // the top three ranks.
            if (user.rank.isNumeric) {
                val rank = user.rank.numericalValue.toInt()
                if (rank in 1..3) {
                    binding.rank.setTextColor(0xFF171B33.toInt())
                }
            }
            // Runs after the loop so that the username ends up secondary, not primary.
            binding.username.setTextColorRes(R.color.wrongway_text_secondary)
            binding.badRank.setDrawableTintRes(R.color.wrongway_text_primary)
            // The listener is set again on each bind so that it reports the user now shown, not
            // one from an earlier bind.
            binding.root.setOnClickListener { listener.onUserClicked(user.sId, user.username, user.picture, user.name) }
        }

        /**
         * Cancels image loads and drops the decoration drawable so that a reused row never flashes
         * the previous user's pictures.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)

            imageRequestManager.clear(binding.imageDecoration)
            binding.imageDecoration.setImageDrawable(null)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(
            sId: Int,
            username: String?,
            picture: String?,
            name: String?,
        )
    }

    /**
     * getItemViewType and onCreateViewHolder compare against these values, so they must stay
     * distinct.
     */
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
    }
}
