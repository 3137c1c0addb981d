/*
 * Shows the test background for the duration of the circular bingo animation, and hides it when
 * the animation-finish callback reports the end.
 */
package com.drarotor.pasaj.games.bingo.game

import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentBingoGameBinding
import com.drarotor.pasaj.games.bingo.game.find.CustomBingoAnimationCircluar

class RevealAnimationListener(private val binding: FragmentBingoGameBinding) : CustomBingoAnimationCircluar.AnimationFinishListener {
    override fun onAnimationEnd() {
        binding.testBg.gone()
    }

    override fun onAnimationStart() {
        binding.testBg.visible()
    }
}
