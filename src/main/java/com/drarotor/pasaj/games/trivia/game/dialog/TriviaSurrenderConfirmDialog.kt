/*
 * Asks the player to confirm giving up a trivia game and reports the confirmed game to its
 * listener. The game is passed in the fragment arguments under the key "game" and read back in
 * onCreate. Because the message text shows the game's surrender cost, it can only be built after
 * onCreate.
 */
package com.drarotor.pasaj.games.trivia.game.dialog

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.util.Config

import java.util.Locale

class TriviaSurrenderConfirmDialog : BaseTextConfirmationDialog<TriviaSurrenderConfirmDialog.Listener>() {
    companion object {
        fun newInstance(screenName: String, game: TriviaGameInfo) = TriviaSurrenderConfirmDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(screenName)).run {
                inAs(game, "game")
                build()
            }
        }
    }

    private lateinit var game: TriviaGameInfo

    @DrawableRes override fun getIconResId() = R.drawable.surrender_icon
    @StringRes override fun getTitleResId() = R.string.give_up_game
    /**
     * surrenderCost both picks the plural form and supplies the number, with its digits grouped
     * for the locale.
     */
    override fun getMessageString() = string(R.string.give_up_game_warning,
        getQuantityString(R.plurals.count_coins, game.surrenderCost, Config.separateCurrencyByThreeDigits(Locale.getDefault(), game.surrenderCost)))
    /**
     * The OK button carries the cancelling label and the cancel button carries the agreeing one,
     * so onCancelClicked is the path that confirms the surrender.
     */
    @StringRes override fun getOkButtonResId() = R.string.no_cancel
    @StringRes override fun getCancelButtonResId() = R.string.yeah

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the arguments lack the game, which happens if the dialog is not built
        // through newInstance.
        game = requireArguments().getParcelable<TriviaGameInfo>("game")!!
    }

    override fun onCancelClicked() {
        super.onCancelClicked()
        mListener?.onSurrenderConfirmed(game)
    }

    interface Listener {
        fun onSurrenderConfirmed(game: TriviaGameInfo)
    }
}
