/*
 * Shows a confirmation dialog after a finished Ludo game that offers another game and hands the
 * player's class to a listener. newInstance stores a key and the finished-game result as fragment
 * arguments, and onCreate restores the result into a lateinit field. The icon, title and message
 * getters all derive from that field, so none of them may be read before onCreate. canPlayHigher
 * chooses the warning or games icon and one of two titles and messages. The OK handler calls the
 * base handler before notifying the listener.
 */
package com.drarotor.pasaj.games.ludo.game.dialog

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult

class LudoPlayNewGameConfirmationDialog : BaseLudoConfirmationDialog<LudoPlayNewGameConfirmationDialog.Listener>() {

    /**
     * Filled only by onCreate from the "result" argument; as a lateinit field, it throws if read
     * earlier.
     */
    private lateinit var result: LudoFinishedGameResult

    /**
     * Recomputed on every read, so it follows whatever result onCreate stored.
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
     * A sameTableCount of 0 picks a fixed string; any other value picks a plural resource
     * quantified by that count, with separateBy3Digits supplying the formatted number.
     */
    override val messageString: String get() = result.playerClass.sameTableCount.let { sameTableCount ->
        when {
            // Example: sameTableCount 3 with canPlayHigher true uses the plural ending in _more_pd
            // with quantity 3; with canPlayHigher false it uses the one ending in _pd.
            sameTableCount == 0 -> string(if (result.canPlayHigher) R.string.you_can_play_another_game_from_a_higher_class else R.string.you_can_play_another_game_from_a_higher_class_this_is_the_only_game_from_your_current_class)
            else -> getQuantityString(if (result.canPlayHigher) R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_more_pd else R.plurals.you_can_play_another_game_from_a_higher_class_and_there_are_d_other_games_you_can_play_with_rounds_played_from_your_current_class_pd, sameTableCount, sameTableCount.separateBy3Digits())
        }
    }

    @StringRes
    override val okButtonResId = R.string.play

    @StringRes
    override val cancelButtonResId = R.string.cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same "result" key that newInstance writes; requireArguments fails when no
        // arguments were set.
        result = ParcelableParser(requireArguments()).get("result")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The listener is told only after super.onOkClicked returns, and nothing is sent if it is
        // null.
        listener?.onPlayNewGameConfirmed(result.playerClass)
    }

    interface Listener {
        fun onPlayNewGameConfirmed(`class`: LudoClass)
    }

    companion object {
        fun newInstance(key: String, result: LudoFinishedGameResult) = LudoPlayNewGameConfirmationDialog().apply {
            // The key-based base arguments from BaseFragment.init are built first, then the result
            // is added under "result" for onCreate to read.
            arguments = ParcelableBuilder.of(BaseFragment.init(key)).also { it.inAs(result, "result") }.build()
        }
    }
}
