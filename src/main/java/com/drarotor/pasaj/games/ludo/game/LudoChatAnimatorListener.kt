/*
 * Runs one chat bubble's life. A forward start plays its sound shortly after, a forward end
 * schedules a reverse that hides it, and a finished reverse calls onFinishedListener.
 */
package com.drarotor.pasaj.games.ludo.game

import com.drarotor.pasaj.util.ControlledValueAnimator

class LudoChatAnimatorListener(
    private val chatAnimator: LudoGameFragment.LudoChatAnimator,
    private val fragment: LudoGameFragment
) : ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, reversed: Boolean, endAnimated: Boolean) {
        when (reversed) {
            // The sound is posted on the bubble view, 109 ms after a forward start.
            false -> with(chatAnimator.view) { postDelayed(chatAnimator.sfxSoundRunnable, 109L) }
            else -> {}
        }

        when (chatAnimator.chat.isOwn()) {
            // For the player's own message, packs are disabled while the bubble opens and enabled
            // again once it starts closing.
            true -> fragment.chatPacksAdapter.canChat = reversed
            false -> {}
        }
    }

    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, reversed: Boolean, endAnimated: Boolean) {
        when (reversed) {
            false -> chatAnimator.view.apply {
                chatAnimator.hideRunnable = Runnable {
                    // Cleared before reversing, so hideRunnable is non-null only while a hide is
                    // still pending.
                    chatAnimator.hideRunnable = null
                    animator.reverse()
                }
                chatAnimator.scheduleToHide(this)
            }
            else -> chatAnimator.onFinishedListener.invoke()
        }
    }
}
