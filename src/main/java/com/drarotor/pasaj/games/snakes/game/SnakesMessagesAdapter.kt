/*
 * Shows player chat messages as pop-up bubbles in one of two lists, a top list of three items and
 * a bottom list of two. When a player has a chat, the holder's animator scales and fades the
 * bubble in and plays a sound shortly after it starts. It keeps the bubble visible for a time
 * based on word count, then reverses. When the reverse finishes, the player's chat is cleared.
 * While the player's own bubble is shown, the listener's canChat is turned off.
 */
package com.drarotor.pasaj.games.snakes.game

import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.leftPadding
import com.drarotor.pasaj.component.rightPadding
import com.drarotor.pasaj.component.setBottomPadding
import com.drarotor.pasaj.component.setScale
import com.drarotor.pasaj.component.setTopPadding
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesGameMessageItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.view.text.PivotedTextView

internal class SnakesMessagesAdapter(
    listener: Listener,
    private val dataProvider: SnakesGameInfo,
    private val isBottom: Boolean,
) : BaseModeledRecyclerAdapter<SnakesMessagesAdapter.Listener, BaseViewHolder<*>, SnakesGameInfo.Player>(listener) {

    override fun getList() = dataProvider.players
    /**
     * The top list has three items with no position shift and the bottom list has two items with a
     * shift of -3. The tint choice in bindView covers indices 0 to 4.
     */
    override fun getItemCount() = if (isBottom) 2 else 3
    override val indexedItemsPositionShift get() = if (isBottom) -3 else 0

    /**
     * Inform the user at [index] has updated.
     */
    internal fun updateUser(index: Int) = notifyItemPartiallyChanged(toPosition(index))

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) =
        (holder as MessageViewHolder).bindView(requireItem(position), toIndex(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageViewHolder(isBottom, parent, listener)

    interface Listener : BaseRecyclerAdapterListener {

        /**
         * Determines whether the current player can chat (disabled while their own chat bubble is shown).
         */
        var canChat: Boolean

        /**
         * Triggers playing the chat bubble sound effect.
         */
        fun playChatBubbleSound()
    }

    class MessageViewHolder(isBottom: Boolean, parent: ViewGroup, listener: Listener) :
            BaseBindingViewHolder<SnakesGameMessageItemBinding, Listener>(
                    SnakesGameMessageItemBinding.inflate(parent.inflater, parent, false),
                    listener) {

        /**
         * One drawable per holder, reused across binds and re-tinted on each bind.
         */
        private val bubbleDrawable = SnakesChatBubbleDrawable(binding.message.context, isBottom)

        init {
            binding.message.run {
                // Bubbles grow from their tail edge: the bottom edge for the bottom list, the top
                // edge otherwise.
                // PivotedTextView reads its pivot share from the layout only, so the edge is set
                // after every layout.
                addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
                    v.pivotY = if (isBottom) (bottom - top).toFloat() else 0f
                }
                background = bubbleDrawable
                // The tail edge gets 16dp and the opposite edge 10dp, leaving the tail extra room.
                setTopPadding((if (isBottom) 10 else 16).dp(context))
                setBottomPadding((if (isBottom) 16 else 10).dp(context))

                // The shadow padding is added on top of the layout's own padding and minimum
                // height. This runs only once, in init, so it does not build up across rebinds.
                val paddings = context.resources.getDimensionPixelSize(R.dimen.snakes_game_chat_bubble_shadow_padding)
                leftPadding += paddings
                rightPadding += paddings
                minHeight += (paddings * 2)
            }
        }

        /**
         * Non-null only while a chat is showing. The finish callback resets it to null.
         */
        private var animator: SnakesChatAnimator? = null

        fun bindView(player: SnakesGameInfo.Player, index: Int) {
            super.bindView()
            binding.message.run {
                bubbleDrawable.setTint((when (index) {
                    1 -> R.color.snakes_player_2_color
                    2 -> R.color.snakes_player_3_color
                    3 -> R.color.snakes_player_4_color
                    4 -> R.color.snakes_player_5_color
                    else -> R.color.snakes_player_1_color
                }).toColorInt(context))

                // When an animator already exists, the new chat replaces the text and the
                // animation starts forward again. Otherwise a new animator is created whose finish
                // callback clears the player's chat.
                player.chat?.let {
                    animator?.apply {
                        chat = it
                        animate(false)
                    } ?: run {
                        animator = SnakesChatAnimator(this, it) {
                            player.chat = null
                            animator = null
                        }.also {
                            it.animate(false)
                        }
                    }
                } ?: run {
                    // With no chat, the bubble is hidden at once, without animating.
                    text = null
                    alpha = 0f
                    setScale(0f)
                }
            }
        }

        inner class SnakesChatAnimator(val view: PivotedTextView, _chat: SnakesChat, val onFinishedListener: () -> Unit) {
            /**
             * Drives alpha and scale together from 0 to 1. The overshoot interpolator with a
             * tension of 1.3 briefly pushes the scale past 1 during the 200 ms pop.
             */
            val animator: ControlledValueAnimator<Float> = ControlledValueAnimator.builder(arrayOf(0f, 1f)) {
                view.alpha = it
                view.setScale(it)
            }
                .interpolator(OvershootInterpolator(1.3f))
                .duration(MESSAGE_BUBBLE_POP_ANIMATION_DURATION)
                .withNeutralInitialState()
                .listener(object : ControlledValueAnimator.Listener<Float>() {
                    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, reversed: Boolean, canceled: Boolean) {
                        if (!reversed) {
                            // The sound plays 109 ms after a forward start, partway through the
                            // pop.
                            view.postDelayed(sfxSoundRunnable, 105 + 4)
                        }
                        if (chat.isOwn) {
                            // Chat is disabled while the player's own bubble grows in and stays
                            // shown, and re-enabled when it starts shrinking.
                            listener.canChat = reversed
                        }
                    }

                    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, reversed: Boolean, canceled: Boolean) {
                        // The hide runnable is created only when the forward animation ends, so
                        // the bubble's hide timer starts once it has fully popped. A reverse end
                        // means the bubble is gone and finishes the whole cycle.
                        if (!reversed) {
                            hideRunnable = Runnable {
                                hideRunnable = null
                                animator.reverse()
                            }
                            scheduleToHide(view)
                        } else {
                            onFinishedListener.invoke()
                        }
                    }
                })
                .build()
            val sfxSoundRunnable = Runnable { listener.playChatBubbleSound() }
            var hideRunnable: Runnable? = null

            internal fun animate(reverse: Boolean) = animator.start(reverse)

            internal fun onDestroyView() = animator.onDestroyView()

            var chat: SnakesChat = _chat
                set(value) {
                    field = value
                    // phrase must be non-null here, or !! throws. The new text also restarts the
                    // hide timer, if one exists.
                    value.phrase!!.text.toLocalized().let {
                        view.text = it
                        scheduleToHide(view)
                    }
                }

            init {
                // A property initializer does not run the setter, so assigning again here sets the
                // view text for the first chat. No timer exists yet, so nothing gets scheduled.
                chat = _chat
            }

            private fun scheduleToHide(view: PivotedTextView) {
                // Does nothing until the forward animation has ended. Removing the callback first
                // means each new message restarts the wait.
                hideRunnable?.run {
                    view.removeCallbacks(this)
                    // Wait time is words × 700 ms with a 4000 ms floor. For example, 4 words give
                    // 2800 ms, raised to 4000, and 8 words give 5600 ms. A missing phrase also
                    // uses 4000 ms.
                    view.postDelayed(this, chat.phrase?.text?.run {
                        (split(' ').size * MS_TIME_PER_WORD)
                                .coerceAtLeast(MESSAGE_BUBBLE_SHOW_DURATION.toInt())
                                .toLong()
                    } ?: MESSAGE_BUBBLE_SHOW_DURATION)
                }
            }
        }

        companion object {
            /**
             * Display time per word, minimum display time in ms, and pop animation duration.
             */
            private const val MS_TIME_PER_WORD = 700
            private const val MESSAGE_BUBBLE_SHOW_DURATION = 4000L
            private const val MESSAGE_BUBBLE_POP_ANIMATION_DURATION = 200
        }
    }
}
