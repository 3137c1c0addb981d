/*
 * Shows a confirmation dialog after a finished Snakes game that proposes another game and reports
 * the player's class to a listener. newInstance writes a key and the finished-game result into the
 * fragment arguments; onCreate parses the result back into a lateinit field. Icon, title and
 * message are computed getters over that field, so they must not be read before onCreate
 * completes. canPlayHigher decides between the warning and games icons and between the two title
 * and message variants. Confirming with OK runs the base handler, then forwards the class.
 */
package com.drarotor.pasaj.games.snakes.game.dialog

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.games.snakes.base.dialog.confirmation.BaseSnakesConfirmationDialog
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult

class SnakesPlayNewGameConfirmationDialog : BaseSnakesConfirmationDialog<SnakesPlayNewGameConfirmationDialog.Listener>() {

    /**
     * Only onCreate assigns this from the "result" argument; as a lateinit field, earlier access
     * throws.
     */
    private lateinit var result: SnakesFinishedGameResult

    /**
     * Evaluated on each access, so the icon always reflects the stored result.
     */
    @DrawableRes
    override val iconResId get() = when {
        result.canPlayHigher -> R.drawable.ic_warning
        else -> R.drawable.ic_games
    }

    @StringRes
    override val titleResId get() = when {
        result.canPlayHigher -> R.string.higher_class_available
        else -> R.string.class_completed
    }

    /**
     * When no other games share the class, a fixed message is shown; otherwise the plural message
     * is picked by sameTableCount and given the count formatted by separateBy3Digits.
     */
    override val messageText: String get() = result.playerClass.sameTableCount.let { sameTableCount ->
        when {
            // Example: sameTableCount 0 with canPlayHigher false gives the fixed
            // this_is_the_only_game string; sameTableCount 12 gives the plural ending in _pd with
            // quantity 12.
            sameTableCount == 0 -> string(if (result.canPlayHigher) R.string.you_can_play_another_game_from_a_higher_class else R.string.you_can_play_another_game_from_a_higher_class_this_is_the_only_game_from_your_current_class)
            else -> getQuantityString(if (result.canPlayHigher) R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_more_pd else R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_pd, sameTableCount, sameTableCount.separateBy3Digits())
        }
    }

    @StringRes
    override val okButtonText = R.string.play
    @StringRes
    override val cancelButtonText = R.string.cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "result" must stay in step with the key used in newInstance; without arguments
        // requireArguments fails.
        result = ParcelableParser(requireArguments()).get("result")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // Base OK handling happens first; with no listener attached the ?. call does nothing.
        listener?.onPlayNewGameConfirmed(result.playerClass)
    }

    companion object {
        fun newInstance(key: String, result: SnakesFinishedGameResult) = SnakesPlayNewGameConfirmationDialog().apply {
            // Starts from the arguments BaseFragment.init builds for the key and adds the result
            // under "result", the key onCreate reads.
            arguments = ParcelableBuilder.of(BaseFragment.init(key)).also { it.inAs(result, "result") }.build()
        }
    }

    interface Listener {
        fun onPlayNewGameConfirmed(`class`: SnakesClass)
    }
}
