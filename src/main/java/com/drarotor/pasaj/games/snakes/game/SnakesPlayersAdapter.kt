/*
 * Shows the player rows of a snakes game, reading players from the shared game info: three rows
 * for the top group, or two when isBottom is set. The game screen drives it through updateTimer
 * and updateUser, which request partial changes tagged with an action string. The four-argument
 * onBindViewHolder routes those tags to PlayerViewHolder.updateTimer or updateLives instead of
 * running a full bind. Each row hosts a nested lives list, and all rows share one view pool for
 * those lists.
 */
package com.drarotor.pasaj.games.snakes.game

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.Keep
import com.bumptech.glide.Priority
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesGamePlayerItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult
import com.drarotor.pasaj.util.DrawableBuilder

class SnakesPlayersAdapter(listener: Listener, private val dataProvider: SnakesGameInfo, private val isBottom: Boolean) : BaseModeledRecyclerAdapter<SnakesPlayersAdapter.Listener, BaseViewHolder<*>, SnakesGameInfo.Player>(
    listener
) {
    override fun getList(): ArrayList<SnakesGameInfo.Player> = dataProvider.players
    /**
     * Bottom adapters report a shift of -3 to the base class; top adapters report none.
     */
    override val indexedItemsPositionShift: Int
        get() = if (isBottom) -3 else 0
    /**
     * One pool is handed to every row's nested lives list, so their item views can be reused
     * across rows.
     */
    private val livesSharedPool = RecyclerView.RecycledViewPool()
    /**
     * Bottom shows two rows and top shows three, whatever the size of the players list.
     */
    override fun getItemCount(): Int = if (isBottom) 2 else 3

    /**
     * Targets the row of the player whose turn it is; the "updateTimer" tag and the two values
     * must match what the partial onBindViewHolder reads as data[0] and data[1].
     */
    internal fun updateTimer(progress: Int, active: Boolean) {
        notifyItemPartiallyChanged(
            toPosition(
                dataProvider.payload.currentTurnIndex
            ), "updateTimer", progress, active
        )
    }

    internal fun updateUser(playerIndex: Int, result: SnakesUpdateResult? = null) {
        // The row position comes from the player index, and the row is first notified with no
        // action.
        val position = toPosition(playerIndex)
        notifyItemPartiallyChanged(position)
        // The lives list is refreshed only when the result carries a non-null change for this
        // player, e.g. playerChanges[1] set for playerIndex 1; a null result or a missing entry
        // skips it.
        if (result != null) {
            val playerChanges = result.playerChanges
            if (playerChanges != null && playerChanges[playerIndex] != null) {
                notifyItemPartiallyChanged(
                    position,
                    "updateLives"
                )
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only builds PlayerViewHolder; toIndex(position)
     * gives the index used for colors, tokens and the turn check.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as PlayerViewHolder).bindView(
            dataProvider,
            requireItem(position), toIndex(position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
            dataProvider,
            parent,
            listener,
            livesSharedPool
        )
    }

    /**
     * Handles tagged partial updates: returns true after running a known action on a
     * PlayerViewHolder, and false for an unknown action or any other holder.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        if (holder is PlayerViewHolder) {
            when (action) {
                "updateTimer" -> holder.updateTimer(data[0] as Int, (data[1] as Boolean))
                "updateLives" -> holder.updateLives()
                else -> return false
            }
            return true
        }
        return false
    }

    @Keep
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Read during binding to hide the turn timer once the game is over.
         */
        val isGameFinished: Boolean
    }

    /**
     * Row for one player, holding the name, avatar, top ring, token, lives list and turn timer.
     */
    class PlayerViewHolder
    constructor(
        info: SnakesGameInfo,
        parent: ViewGroup,
        listener: Listener,
        livesSharedPool: RecyclerView.RecycledViewPool
    ) : BaseBindingViewHolder<SnakesGamePlayerItemBinding, Listener>(
        SnakesGamePlayerItemBinding.inflate(parent.inflater, parent, false),
        listener
    ) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : SnakesLivesAdapter.Listener {
            override fun getImageRequestManager() = this@PlayerViewHolder.imageRequestManager
        }
        // Assigned in init, which runs after imagesListener is set because that property is
        // declared above the init block.
        private val livesAdapter: SnakesLivesAdapter
        fun bindView(
            info: SnakesGameInfo,
            player: SnakesGameInfo.Player,
            index: Int
        ) {
            super.bindView()
            val binding: SnakesGamePlayerItemBinding = binding
            // An invalid player gets an emptied, unselected row in the else branch.
            if (player.isValid) {
                val isCurrentUser =
                    info.payload.currentTurnIndex == index
                val name = binding.name
                if (name != null) {
                    name.text = player.name
                    // The current player's name uses the color for its index, e.g. index 2 gives
                    // snakes_player_3_color, while index 0 or anything above 4 falls back to the
                    // player 1 color; other players get the game color at 75% alpha.
                    name.setBackgroundTint(
                        if (isCurrentUser) (
                            when (index) {
                                1 -> R.color.snakes_player_2_color
                                2 -> R.color.snakes_player_3_color
                                3 -> R.color.snakes_player_4_color
                                4 -> R.color.snakes_player_5_color
                                else -> R.color.snakes_player_1_color
                            }).toColorInt(name.context) else info.colorInt.withAlpha(0.75f)
                    )
                    name.setEnabled(isCurrentUser)
                }
                show(name)
                val avatar = binding.avatar
                if (avatar != null) imageRequestManager
                    .load(player.pictureFull)
                    .placeholder(
                        DrawableBuilder.ofResource(
                            avatar.context,
                            R.drawable.user_avatar_placeholder
                        )
                    )
                    .priority(Priority.LOW)
                    .into(avatar)
                show(avatar)
                val avatarRing = binding.avatarRing
                // The ring appears only for players flagged isTop.
                if (player.isTop) show(avatarRing) else hide(avatarRing)
                val token = binding.token
                // The token uses the same index mapping as the name color.
                token?.setDrawableRes(
                    when (index) {
                        1 -> R.drawable.snakes_token_2
                        2 -> R.drawable.snakes_token_3
                        3 -> R.drawable.snakes_token_4
                        4 -> R.drawable.snakes_token_5
                        else -> R.drawable.snakes_token_1
                    }
                )
                show(token)
                val lives = binding.lives
                if (lives != null) {
                    // Tells the reused nested adapter which player's lives to show.
                    livesAdapter.playerIndex = index
                }
                show(lives)
                val timer = binding.timer
                // The timer appears only for the current player while the game runs; its max is
                // the turn time, so the progress sent by updateTimer is measured against it.
                if (isCurrentUser && !listener.isGameFinished) {
                    timer?.max = info.timeMillis
                    show(timer)
                } else hide(timer)
                binding.root.isSelected = isCurrentUser
            } else {
                arrayOf(
                    binding.name,
                    binding.avatar,
                    binding.avatarRing,
                    binding.token,
                    binding.lives,
                    binding.timer
                ).forEach {
                    hide(it)
                }
                binding.root.isSelected = false
            }
        }

        fun updateTimer(progress: Int, active: Boolean) {
            val timer = binding.timer
            timer.progress = progress
            timer.isActivated = active
        }

        fun updateLives() {
            livesAdapter.updateAdapter()
        }

        init {
            livesAdapter = SnakesLivesAdapter(imagesListener, info)
            val livesRecyclerView = binding.lives
            livesRecyclerView.adapter = livesAdapter
            // Attaches the pool shared by the outer adapter.
            livesRecyclerView.setRecycledViewPool(livesSharedPool)
        }
    }
}
