/*
 * Sequences a chat animation. A forward start posts sfxSoundRunnable 109 ms later, a forward end
 * arms a hide that reverses the animator, and a reverse end calls onFinishedListener.
 */
package com.drarotor.pasaj.games.snakes.game

import com.drarotor.pasaj.util.ControlledValueAnimator

internal class SnakesChatAnimatorListener(
    private val chatAnimator: SnakesGameFragment.SnakesChatAnimator
) : ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, isReverse: Boolean, isEnd: Boolean) {
        if (!isReverse)
            chatAnimator.view.postDelayed(chatAnimator.sfxSoundRunnable, 109L)
    }

    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReverse: Boolean, isEnd: Boolean) {
        if (!isReverse) chatAnimator.apply {
            hideRunnable = Runnable {
                // Cleared before reversing, so hideRunnable is null once the reverse starts.
                hideRunnable = null
                animator.reverse()
            }
            scheduleToHide(view)
        } else {
            chatAnimator.onFinishedListener.invoke()
        }
    }
}
