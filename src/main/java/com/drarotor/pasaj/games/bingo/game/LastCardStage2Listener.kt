/*
 * Adds the just-called card to the read-cards strip when stage 2 of the new-card animation starts.
 * It inflates a small card with the number, colours it by item and reveals it over the time per
 * call. It then plays the tray sound and stores the card by number.
 */
package com.drarotor.pasaj.games.bingo.game

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.databinding.BingoCardSmallBinding
import com.drarotor.pasaj.databinding.FragmentBingoGameBinding

class LastCardStage2Listener(private val fragment: BingoGameFragment, private val binding: FragmentBingoGameBinding, private val lastCardNumber: Byte) : NewCardLayout.StartStage2Listener {
    override fun onStartStage2() {
        // Does nothing once the game is finished.
        if (fragment.isFinish) return
        val card = BingoCardSmallBinding.inflate(LayoutInflater.from(fragment.requireContext()), binding.readCardsLayout, false)
        card.tvCard.text = lastCardNumber.toString()
        card.card.setCardBackgroundColor(ContextCompat.getColor(fragment.requireContext(), fragment.getColorByItem(lastCardNumber)))
        binding.readCardsLayout.addView(card.root, 0)
        card.rootAnim.setAnimTime(fragment.info.timePerCall)
        card.rootAnim.startRevealAnimator()
        fragment.updateBallToTraySound()
        binding.cardsScrollView.isSmoothScrollingEnabled = true
        val lastView = binding.cardsScrollView.getChildAt(binding.cardsScrollView.childCount - 1)
        val lastViewRight = lastView.width
        // Jumps fully right only when the content end lies less than 40.dp() beyond the visible
        // edge plus 40.dp(). For example, dx 30 scrolls and dx 60 doesn't.
        val dx = lastViewRight - (binding.cardsScrollView.scrollX + binding.cardsScrollView.width + 40.dp())
        if (dx < 40.dp()) {
            binding.cardsScrollView.fullScroll(View.FOCUS_RIGHT)
        }
        fragment.readCardsMap.put(lastCardNumber, card)
    }
}
