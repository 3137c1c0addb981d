package com.drarotor.pasaj.games.wrongway.play

import android.os.CountDownTimer
import android.widget.Toast
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding
import kotlin.math.ceil

/**
 * Drives the local player's turn clock: updates the progress bar and seconds text on each tick, and when it hits zero
 * locks the own-turn UI ([WrongWayPlayFragment.lockOwnTurnForTimeout]).
 */
class OwnTurnTimer(private val total: Long, private val binding: FragmentWrongwayPlayBinding, private val fragment: WrongWayPlayFragment) : CountDownTimer(total, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // Percent of the turn left, e.g. total 15000 ms with 7500 ms left gives 50.
        binding.turnTimer.setProgressCompat((100 * millisUntilFinished / total).toInt(), false)
        // Rounds up, so 1500 ms shows 2. Anything under a second shows 0 instead of 1.
        val secs = if (millisUntilFinished >= 1000) ceil(millisUntilFinished / 1000.0).toInt() else 0
        binding.turnTimerText.text = "$secs".toLocalized()
        // The UI locks on the last tick under a second, before onFinish. This can happen on more
        // than one tick.
        if (millisUntilFinished < 1000) fragment.lockOwnTurnForTimeout()
    }

    override fun onFinish() {
        // onFinish may run without a final tick, so the bar and text are zeroed here too.
        binding.turnTimer.setProgressCompat(0, false)
        binding.turnTimerText.text = "0".toLocalized()
        fragment.lockOwnTurnForTimeout()
        // Show the timeout toast at most once per turn.
        if (fragment.isAdded && !fragment.timeoutToastShownForTurn) {
            fragment.timeoutToastShownForTurn = true
            Toast.makeText(fragment.requireContext(), R.string.wrongway_turn_timeout, Toast.LENGTH_SHORT).show()
        }
    }
}
