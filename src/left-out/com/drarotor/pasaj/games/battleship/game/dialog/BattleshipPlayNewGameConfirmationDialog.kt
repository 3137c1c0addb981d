/*
 * Shows a confirmation dialog after a finished Battleship game that offers another game and
 * reports the player's class to a listener. newInstance packs a key and the finished-game result
 * into the fragment arguments, and onCreate reads the result back. The icon, title and message
 * getters all read that result, so they only work after onCreate has run. canPlayHigher picks
 * between the warning and games icons and between the paired title and message texts. Pressing OK
 * runs the base handling and then passes the class to the listener.
 */
package com.drarotor.pasaj.games.battleship.game.dialog

import android.os.Bundle

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.games.battleship.base.dialog.confirmation.BaseBattleshipConfirmationDialog
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult

class BattleshipPlayNewGameConfirmationDialog : BaseBattleshipConfirmationDialog<BattleshipPlayNewGameConfirmationDialog.Listener>() {

    /**
     * Assigned only in onCreate from the "result" argument; as a lateinit field, any read before
     * that throws.
     */
    private lateinit var result: BattleshipFinishedGameResult

    /**
     * A getter rather than a stored value, so it is evaluated on each read against the result set
     * in onCreate.
     */
    override val iconResId get() = when {
        result.canPlayHigher -> R.drawable.ic_battleship_warning
        else -> R.drawable.ic_battleship_games
    }

    override val titleResId get() = when {
        result.canPlayHigher -> R.string.higher_class_available
        else -> R.string.class_completed
    }

    /**
     * With sameTableCount 0 a plain string is used; otherwise the plural form is chosen by the
     * count, and the count is also formatted into the text through separateBy3Digits.
     */
    override val messageText: String get() = result.playerClass.sameTableCount.let { sameTableCount ->
        when {
            // Example: sameTableCount 1234 with canPlayHigher false selects the plural ending in
            // _pd with quantity 1234, while canPlayHigher true selects the one ending in _more_pd.
            sameTableCount == 0 -> string(if (result.canPlayHigher) R.string.you_can_play_another_game_from_a_higher_class else R.string.you_can_play_another_game_from_a_higher_class_this_is_the_only_game_from_your_current_class)
            else -> getQuantityString(if (result.canPlayHigher) R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_more_pd else R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_pd, sameTableCount, sameTableCount.separateBy3Digits())
        }
    }

    override val okButtonText = R.string.play
    override val cancelButtonText = R.string.cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "result" must match the key newInstance writes, and requireArguments fails if
        // the dialog was created without arguments.
        result = ParcelableParser(requireArguments()).get("result")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // super.onOkClicked runs first; the ?. call skips notification when no listener is set.
        listener?.onPlayNewGameConfirmed(result.playerClass)
    }

    companion object {
        fun newInstance(key: String, result: BattleshipFinishedGameResult) = BattleshipPlayNewGameConfirmationDialog().apply {
            // BaseFragment.init(key) supplies the base arguments, and the result is added under
            // "result", which is the key onCreate reads.
            arguments = ParcelableBuilder.of(BaseFragment.init(key)).also { it.inAs(result, "result") }.build()
        }
    }

    interface Listener {
        fun onPlayNewGameConfirmed(`class`: BattleshipClass)
    }
}
