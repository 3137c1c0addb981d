/*
 * Shows an actions dialog with three switch rows, for music, sounds and vibration. Each row reads
 * its state from BingoSettings and writes it back there. Positions 0 to 2 map each row to its
 * title, state, track drawable and click handling, and any other position falls back to the base
 * class, or to false for clicks. Whether the leave-game button shows comes from the arguments,
 * which onCreate parses.
 */
package com.drarotor.pasaj.games.bingo.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.bingo.base.dialog.actions.BaseBingoActionsDialog
import com.drarotor.pasaj.util.prefs.SharedPreference.BingoSettings

class BingoGameActionDialog : BaseBingoActionsDialog<BingoGameActionDialog.Listener>() {

    interface Listener {
        fun onLeaveGameClicked()
        fun onMusicToggled()
        fun onSoundsToggled()
        fun onVibrationToggled()
    }

    companion object {

        private const val SHOW_LEAVE_GAME_TAG = "SHOW_LEAVE_GAME_TAG"

        fun newInstance(name: String, showLeaveGameButton: Boolean) = BingoGameActionDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(showLeaveGameButton, SHOW_LEAVE_GAME_TAG) }.build()
        }
    }

    /**
     * Must match the three positions handled in each when block below.
     */
    override val actionsCount = 3
    override val showLeaveGameButton get() = showLeaveGame
    var showLeaveGame = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With no arguments, showLeaveGame keeps its default of false.
        ParcelableParser.of(arguments)?.let { showLeaveGame = it.get(SHOW_LEAVE_GAME_TAG) }
    }

    override fun onLeaveGameClicked() {
        // Dismisses before notifying, so the listener acts after the dialog is closing.
        dismissDialog()
        listener?.onLeaveGameClicked()
    }

    override fun getTitle(position: Int) = when (position) {
        0 -> R.string.music
        1 -> R.string.sounds
        2 -> R.string.vibration
        else -> super.getTitle(position)
    }

    override fun isActivated(position: Int) = when(position) {
        0 -> BingoSettings.getInstance().isMusicEnabled()
        1 -> BingoSettings.getInstance().isSfxSoundsEnabled()
        2 -> BingoSettings.getInstance().isVibrationEnabled()
        else -> super.isActivated(position)
    }

    override fun getSwitchTrack(position: Int) = when (position) {
        0 -> R.drawable.bingo_music_switch_track
        1 -> R.drawable.bingo_sounds_switch_track
        2 -> R.drawable.bingo_vibration_switch_track
        else -> super.getSwitchTrack(position)
    }

    /**
     * Returns true for a handled position and false for any other.
     */
    override fun onClicked(position: Int) = when (position) {
        0 -> {
            // Writes the negation of the stored value and commits it before notifying the
            // listener, so a listener that reads BingoSettings sees the new state.
            BingoSettings.getInstance().setMusicEnabled(!isActivated(position)).commit()
            listener?.onMusicToggled()
            true
        }
        1 -> {
            BingoSettings.getInstance().setSfxSoundsEnabled(!isActivated(position)).commit()
            listener?.onSoundsToggled()
            true
        }
        2 -> {
            BingoSettings.getInstance().setVibrationEnabled(!isActivated(position)).commit()
            listener?.onVibrationToggled()
            true
        }
        else -> false
    }
}
