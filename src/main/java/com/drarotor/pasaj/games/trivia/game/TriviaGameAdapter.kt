/*
 * Shows one trivia game as a list: a header at position 0 with both players' avatars, names and
 * scores and a highlight on the side whose turn it is, followed by one row per round. Round rows
 * look up their digest through toIndex, with indexedItemsPositionShift set to 1 to account for the
 * header. Each round row holds two nested answer lists, and all of them share one RecycledViewPool
 * owned by the adapter. Images load through each holder's imageRequestManager, and the header
 * clears its avatar requests when it is recycled.
 */
package com.drarotor.pasaj.games.trivia.game

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getColorAccentRes
import com.drarotor.pasaj.component.getColorOnAccentRes
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaGameHeaderItemBinding
import com.drarotor.pasaj.databinding.TriviaGameRoundItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaGameState
import com.drarotor.pasaj.model.games.trivia.TriviaRoundDigest
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.text.NumberFormat
import java.util.Locale

class TriviaGameAdapter(listener: Listener, profile: TriviaGameInfo?) : BaseRecyclerAdapter<TriviaGameAdapter.Listener, BaseViewHolder<*>>(listener) {
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ROUND = 1
    }

    /**
     * Stays null until resetAdapter is called when no profile is passed in; while it is null the
     * list is empty.
     */
    private var dataProvider = profile
    private val answersPool = RecyclerView.RecycledViewPool()

    override val indexedItemsPositionShift = 1

    /**
     * For example, a game with roundCount 6 gives 7 items (header plus six rounds), and a null
     * provider gives 0.
     */
    override fun getItemCount() = dataProvider?.let { indexedItemsPositionShift + it.roundCount } ?: 0

    /**
     * Only position 0 is the header; every other position is a round row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ROUND
    }

    /**
     * A full notifyDataSetChanged rebinds the header too, so its scores, turn colours and
     * description follow the new game.
     */
    fun resetAdapter(profile: TriviaGameInfo) {
        dataProvider = profile
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The `!!` holds because getItemCount is 0 while dataProvider is null, so nothing is
        // bound. getOrNull makes rounds beyond the rounds list, for example rows 3 to 6 when
        // roundCount is 6 but only two rounds exist, bind as empty placeholder rows.
        if (holder.itemViewType == VIEW_TYPE_HEADER) {
            (holder as HeaderViewHolder).bindView(dataProvider!!)
        } else {
            (holder as RoundViewHolder).bindView(dataProvider!!.rounds.getOrNull(toIndex(position)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_HEADER) HeaderViewHolder(TriviaGameHeaderItemBinding.inflate(parent.getInflater(), parent, false), listener)
        else RoundViewHolder(TriviaGameRoundItemBinding.inflate(parent.getInflater(), parent, false), listener, answersPool)
    }

    /**
     * A nested, not inner, class, so the listener and the shared pool arrive through the
     * constructor rather than from the adapter.
     */
    class RoundViewHolder(itemBinding: TriviaGameRoundItemBinding, listener: Listener, answersPool: RecyclerView.RecycledViewPool) :
        BaseBindingViewHolder<TriviaGameRoundItemBinding, Listener>(itemBinding, listener) {
        /** The nested list loads its images with this holder's request manager. */
        private val imagesListener = object : TriviaRoundAnswersAdapter.Listener {
            override fun getImageRequestManager() = this@RoundViewHolder.imageRequestManager
        }
        /**
         * Both nested adapters share one listener, so both answer lists load images through this
         * row's request manager.
         */
        private val opponentAnswersAdapter = TriviaRoundAnswersAdapter(imagesListener)
        private val myAnswersAdapter = TriviaRoundAnswersAdapter(imagesListener)

        private fun setSubjectDrawable(view: TextView, drawable: Drawable?) {
            with(view) {
                // The same drawable is placed at both the start and the end of the text, and a
                // null clears both sides.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, drawable, null)
            }
        }

        init {
            itemBinding.opponentAnswers.apply {
                adapter = opponentAnswersAdapter
                (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 3
                // The shared pool lets answer item views move between the two lists and across all
                // round rows instead of being inflated for each row.
                setRecycledViewPool(answersPool)
                isNestedScrollingEnabled = false
            }
            itemBinding.myAnswers.apply {
                adapter = myAnswersAdapter
                (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 3
                setRecycledViewPool(answersPool)
                isNestedScrollingEnabled = false
            }
        }

        fun bindView(digest: TriviaRoundDigest?) {
            super.bindView()
            val binding = binding

            // Both nested lists are reset before the null check, so a placeholder row passes null
            // to each of them.
            opponentAnswersAdapter.checkAndResetAdapter(digest?.opponentAnswers)
            myAnswersAdapter.checkAndResetAdapter(digest?.playerAnswers)

            if (digest != null) {
                val subject = digest.subject
                binding.subject.text = subject.name
                // The icon strip takes the subject's own colour, with 8dp rounded corners.
                val backgroundDrawable = DrawableBuilder.gradient()
                    .color(subject.color)
                    .cornersDp(8f)
                    .build()
                with(binding.icons) {
                    background = backgroundDrawable
                    // 18dp is turned into pixels and passed to override, so the icon is decoded at
                    // the size it is shown.
                    val iconSize = 18.dp(context)
                    imageRequestManager.load(subject.iconFull)
                        .override(iconSize, iconSize)
                        .into(object : CustomViewTarget<TextView, Drawable>(this) {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                setSubjectDrawable(this@with, resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                setSubjectDrawable(this@with, errorDrawable)
                            }

                            override fun onResourceCleared(placeholder: Drawable?) {
                                setSubjectDrawable(this@with, placeholder)
                            }
                        })
                    visibility = View.VISIBLE
                }
                binding.subject.visibility = View.VISIBLE
                // Rounds that have a digest get the light surface background, and placeholder rows
                // get colorPrimary.
                val background = DrawableBuilder.gradient()
                    .colorRes(getContext(binding), R.color.colorLightSurface)
                    .cornersDp(8f)
                    .build()
                binding.root.background = background
            } else {
                with(binding.icons) {
                    background = null
                    // Clears any icons left from an earlier bind. INVISIBLE rather than GONE keeps
                    // the row's layout size the same as a filled row.
                    setSubjectDrawable(this, null)
                    visibility = View.INVISIBLE
                }
                binding.subject.visibility = View.INVISIBLE
                val background = DrawableBuilder.gradient()
                    .colorRes(getContext(binding), R.color.colorPrimary)
                    .cornersDp(8f)
                    .build()
                binding.root.background = background
            }
        }
    }

    class HeaderViewHolder(itemBinding: TriviaGameHeaderItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaGameHeaderItemBinding, Listener>(itemBinding, listener) {
        /**
         * Binds the header from the game plus the local user's stored profile; the side whose turn
         * it is gets accent colours.
         */
        fun bindView(game: TriviaGameInfo) {
            super.bindView()
            val binding = binding

            // Scores are formatted for the default locale, for example 1234 shows as "1,234" under
            // a US locale.
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())
            binding.opponentScore.text = numberFormat.format(game.opponentScore)
            // A random opponent shows a bundled drawable instead of a picture URL, and its name is
            // the random_opponent string.
            imageRequestManager
                .load(if (!game.isRandomOpponent()) game.opponentPictureFull else DrawableBuilder.ofResource(getContext(binding), R.drawable.random_opponent))
                .placeholder(DrawableBuilder.ofResource(getContext(binding), R.drawable.user_avatar_placeholder))
                .into(binding.opponentAvatar)
            binding.opponentName.text = if (!game.isRandomOpponent()) game.opponentName else string(R.string.random_opponent)
            // A listener is set on every bind, but clicks do nothing for a random opponent; for a
            // real opponent the username is passed as null.
            binding.opponentContainer.setOnClickListener {
                if (!game.isRandomOpponent()) {
                    listener.onUserClicked(game.opponentSId, null, game.opponentPicture, game.opponentName)
                }
            }
            binding.myScore.text = numberFormat.format(game.playerScore)
            // The player's own avatar and name come from the default preferences, not from the
            // game object.
            imageRequestManager
                .load(SharedPreference.Default.getInstance().userPictureFull)
                .placeholder(DrawableBuilder.ofResource(getContext(binding), R.drawable.user_avatar_placeholder))
                .into(binding.myAvatar)
            binding.myName.text = SharedPreference.Default.getInstance().getUserFullName()

            // Highlight the score of the side whose turn it is
            val (opponentBackground, opponentText) =
                if (game.state == TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT || game.state == TriviaGameState.OPPONENTS_TURN_TO_PLAY) getColorAccentRes(getContext(binding)) to getColorOnAccentRes(getContext(binding))
                else R.color.colorLightSurface to R.color.colorOnLightSurface
            // Only the two PLAYERS_TURN states give the player accent colours, and only the two
            // OPPONENTS_TURN states do so for the opponent; any other state leaves both scores on
            // the light surface.
            val (myBackground, myText) =
                if (game.state == TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT || game.state == TriviaGameState.PLAYERS_TURN_TO_PLAY) getColorAccentRes(getContext(binding)) to getColorOnAccentRes(getContext(binding))
                else R.color.colorLightSurface to R.color.colorOnLightSurface
            binding.opponentScore.background = DrawableBuilder.gradient()
                .colorRes(getContext(binding), opponentBackground)
                .cornersDp(8f)
                .build()
            with(binding.opponentScore) {
                setTextColorRes(opponentText)
            }
            binding.myScore.background = DrawableBuilder.gradient()
                .colorRes(getContext(binding), myBackground)
                .cornersDp(8f)
                .build()
            with(binding.myScore) {
                setTextColorRes(myText)
            }

            val reputationMultiplier = SharedPreference.Default.getInstance().getActiveReputationMultiplier()
            // The shown reward is winReputation times the active multiplier, for example 10 × 2
            // shows 20.
            binding.description.text = string(R.string.trivia_game_description, game.winReputation * reputationMultiplier)
        }

        /**
         * Clearing the avatar requests stops a slow load from a past bind landing on a recycled
         * header.
         */
        override fun recycleView() {
            super.recycleView()
            val binding = binding
            imageRequestManager.clear(binding.opponentAvatar, binding.myAvatar)
        }
    }

    /**
     * Adds a user click callback to the base listener; the header calls it with the opponent's id,
     * picture and name.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(sid: Int, username: String?, profilePicture: String?, name: String?)
    }
}
