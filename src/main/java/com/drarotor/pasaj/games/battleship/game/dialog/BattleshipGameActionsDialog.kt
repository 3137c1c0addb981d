/*
 * A settings dialog with four fixed actions: toggles for music, sound effects and vibration,
 * backed by the battleship settings preferences, and a leave-game entry. Each position-based
 * override maps an index from 0 to 3 to an icon, title, detail, state or visibility, and defers to
 * the base class for any other index. A toggle click flips and commits the stored value before
 * telling the listener. The leave-game row shows only when the showLeaveGame argument, read in
 * onCreate, is true.
 */
package com.drarotor.pasaj.games.battleship.game.dialog

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.battleship.base.dialog.actions.BaseBattleshipActionsDialog
import com.drarotor.pasaj.util.prefs.SharedPreference

class BattleshipGameActionsDialog : BaseBattleshipActionsDialog<BattleshipGameActionsDialog.Listener>() {
    /*********************** Parcelable **************************/

    private var showLeaveGame = false
    /************************ Override **************************/

    override fun getDialogTitle() = R.string.settings

    /**
     * Positions 0 to 3; every when below uses these indexes and sends others to super.
     */
    override fun getActionsCount(): Int = 4

    /**
     * Music and sounds take one span each and share a row; vibration and leave game take two spans
     * each.
     */
    override fun getSpanSize(position: Int): Int {
        return when (position) {
            0, 1 -> 1
            else -> 2
        }
    }

    @DrawableRes
    override fun getIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.battleship_music
            1 -> R.drawable.battleship_sounds
            2 -> R.drawable.battleship_vibration
            3 -> R.drawable.battleship_leave_game
            else -> super.getIcon(position)
        }
    }

    @ColorRes
    override fun getIconTint(position: Int): Int {
        return when (position) {
            // Only the leave-game action gets a red tint; the rest use the base tint.
            3 -> R.color.red
            else -> super.getIconTint(position)
        }
    }

    override fun getTitle(position: Int): Any? {
        return when (position) {
            0 -> R.string.music
            1 -> R.string.sounds
            2 -> R.string.battleship_vibrate_with_fire_and_explosion
            3 -> R.string.leave_game
            else -> super.getTitle(position)
        }
    }

    override fun getDetail(position: Int): Any? {
        return when (position) {
            // The state is read fresh from the preferences on each call, so after a click the
            // detail shows the newly committed value.
            0, 1, 2 -> if (isActivated(position)) R.string.enabled else R.string.disabled
            3 -> R.string.battleship_leave_game_warning
            else -> super.getTitle(position)
        }
    }

    override fun isActivated(position: Int): Boolean {
        return when (position) {
            0 -> SharedPreference.BattleshipSettings.getInstance().isMusicEnabled()
            1 -> SharedPreference.BattleshipSettings.getInstance().isSfxSoundsEnabled()
            2 -> SharedPreference.BattleshipSettings.getInstance().isVibrationEnabled()
            else -> super.isActivated(position)
        }
    }

    override fun isHidden(position: Int): Boolean {
        return when (position) {
            // Hidden whenever the dialog was created with showLeaveGame false.
            3 -> !showLeaveGame
            else -> super.isHidden(position)
        }
    }

    /**
     * Returns true after a toggle and false for leave game or any unknown position.
     */
    override fun onClicked(position: Int): Boolean {
        when (position) {
            0 -> {
                // Negating the current state flips it, for example enabled to disabled. commit()
                // writes it before onMusicToggled runs, so the listener reads the new value.
                SharedPreference.BattleshipSettings.getInstance().setMusicEnabled(!isActivated(position)).commit()
                listener?.onMusicToggled()
                return true
            }
            1 -> {
                SharedPreference.BattleshipSettings.getInstance().setSfxSoundsEnabled(!isActivated(position)).commit()
                listener?.onSoundsToggled()
                return true
            }
            2 -> {
                SharedPreference.BattleshipSettings.getInstance().setVibrationEnabled(!isActivated(position)).commit()
                listener?.onVibrationToggled()
                return true
            }
            3 -> {
                // The dialog is dismissed before the listener is told to leave.
                dismissDialog()
                listener?.onLeaveGameClicked()
                return false
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parser yields null, showLeaveGame keeps its false default.
        ParcelableParser.of(requireArguments())?.also { showLeaveGame = it["showLeaveGame"] }
    }

    companion object {
        /**
         * Creates a new instance of the [BattleshipGameActionsDialog].
         */
        fun newInstance(name: String, showLeaveGame: Boolean) = BattleshipGameActionsDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                // The key must match the one read back in onCreate.
                inAs(showLeaveGame, "showLeaveGame")
            }.build()
        }
    }

    /************************* Interface *************************/

    interface Listener {
        fun onMusicToggled()
        fun onSoundsToggled()
        fun onVibrationToggled()
        fun onLeaveGameClicked()
    }
}
