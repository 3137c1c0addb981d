/*
 * Settings dialog with three switches backed by SnakesSettings, plus an optional leave-game
 * button. Positions 0, 1 and 2 map to music, sounds and vibration in every per-position override.
 * newInstance stores the leave-game flag in the fragment arguments, onCreate reads it back into
 * showLeaveGame, and showLeaveGameButton exposes it to the base class. A click flips and commits
 * the matching setting, then notifies the Listener.
 */
package com.drarotor.pasaj.games.snakes.game.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.snakes.base.dialog.actions.BaseSnakesActionsDialog
import com.drarotor.pasaj.util.prefs.SharedPreference.SnakesSettings

class SnakesGameActionsDialog : BaseSnakesActionsDialog<SnakesGameActionsDialog.Listener>() {
    var showLeaveGame: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.w("OpenDialogTest", "onCreate: CALLED  ")
        // When ParcelableParser.of yields null, showLeaveGame keeps its default of false.
        ParcelableParser.of(arguments)?.let {
            showLeaveGame = it.get<Boolean>(KEY_SHOW_LEAVE_GAME)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.w("OpenDialogTest", "onAttach: CALLED  ")
    }

    /**
     * Must match the positions 0 to 2 handled by the overrides below; any other position falls
     * back to the base class.
     */
    override fun getActionsCount() = 3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.w("OpenDialogTest", "onViewCreated: CALLED  ")
    }

    override fun getSwitchTrack(position: Int) = when (position) {
        0 -> R.drawable.snakes_music_switch_track
        1 -> R.drawable.snakes_sounds_switch_track
        2 -> R.drawable.snakes_vibration_switch_track
        else -> super.getSwitchTrack(position)
    }

    override fun getTitle(position: Int) = when (position) {
        0 -> R.string.music
        1 -> R.string.sounds
        2 -> R.string.vibration
        else -> super.getTitle(position)
    }

    override fun isActivated(position: Int) = when (position) {
        0 -> SnakesSettings.getInstance().isMusicEnabled()
        1 -> SnakesSettings.getInstance().isSfxSoundsEnabled()
        2 -> SnakesSettings.getInstance().isVibrationEnabled()
        else -> super.isActivated(position)
    }

    override val showLeaveGameButton get() = showLeaveGame

    override fun onLeaveGameClicked() {
        // Dismisses first and then notifies; with a null listener, only the dismissal happens.
        dismissDialog()
        listener?.onLeaveGameClicked()
    }

    /**
     * Returns true for the three handled positions and false for any other, without changing a
     * setting.
     */
    override fun onClicked(position: Int) = when (position) {
        0 -> {
            // isActivated reads the stored value, so negating it toggles it. For example, music
            // stored as true is written as false and committed before onMusicToggled fires.
            SnakesSettings.getInstance().setMusicEnabled(!isActivated(position)).commit()
            listener?.onMusicToggled()
            true
        }

        1 -> {
            SnakesSettings.getInstance().setSfxSoundsEnabled(!isActivated(position)).commit()
            listener?.onSoundsToggled()
            true
        }

        2 -> {
            SnakesSettings.getInstance().setVibrationEnabled(!isActivated(position)).commit()
            listener?.onVibrationToggled()
            true
        }

        else -> false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.w("OpenDialogTest", "onDestroyView: CALLED  ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.w("OpenDialogTest", "onDestroy: CALLED  ")
    }

    override fun onDetach() {
        super.onDetach()
        Log.w("OpenDialogTest", "onDetach: CALLED  ")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.w("OpenDialogTest", "onDismiss: CALLED  ")
    }

    companion object {
        private const val KEY_SHOW_LEAVE_GAME = "showLeaveGame"

        /**
         * Builds the arguments from BaseFragment.init(name) and adds the flag under
         * KEY_SHOW_LEAVE_GAME, the same key onCreate reads.
         */
        fun newInstance(name: String, showLeaveGame: Boolean): SnakesGameActionsDialog {
            val fragment = SnakesGameActionsDialog()
            ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(showLeaveGame, KEY_SHOW_LEAVE_GAME)
            }.also {
                fragment.arguments = it.build()
            }
            return fragment
        }
    }

    /**
     * Implemented by the host to handle a leave request and to react to each toggle after its new
     * value is saved.
     */
    interface Listener {
        fun onLeaveGameClicked()
        fun onMusicToggled()
        fun onSoundsToggled()
        fun onVibrationToggled()
    }
}
