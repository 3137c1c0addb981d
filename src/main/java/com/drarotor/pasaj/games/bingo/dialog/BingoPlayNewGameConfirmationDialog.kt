/*
 * Asks the player whether to play another round at the same Bingo class, showing that class's
 * ticket price in the message. newInstance packs the finished-game result into the fragment
 * arguments under "result", and onCreate parses it back into the lateinit result field. When OK is
 * pressed, the class from that result is passed to the optional listener.
 */
package com.drarotor.pasaj.games.bingo.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.games.bingo.base.dialog.confirmation.BaseBingoConfirmationDialog
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult

class BingoPlayNewGameConfirmationDialog : BaseBingoConfirmationDialog<BingoPlayNewGameConfirmationDialog.Listener?>() {
    override val okButtonText = R.string.lets_play
    override val cancelButtonText = R.string.never_mind

    private lateinit var result: BingoFinishedGameResult

    override val iconResId get() = R.drawable.ludo_play_same_match

    override val titleResId get() = R.string.play_on_the_same_table_title



    /**
     * The ticket price does two jobs: it picks the plural form, and it fills the text after being
     * split into three-digit groups. This getter must not run before onCreate sets result, because
     * reading an unset lateinit property throws.
     */
    override val messageText get() = getQuantityString(R.plurals.bingo_play_game_again, result.currentClass.ticketPrice, result.currentClass.ticketPrice.separateBy3Digits())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "result" must match the one newInstance writes with inAs, or the lookup will not
        // find the stored result.
        result = ParcelableParser(requireArguments()).get("result") as BingoFinishedGameResult
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The listener is nullable, so if none is attached the confirmation only does what the
        // base onOkClicked does.
        listener?.onPlayNewGameConfirmed(result.currentClass)
    }

    interface Listener {
        fun onPlayNewGameConfirmed(bingoClass: BingoClass)
    }

    companion object {
        fun newInstance(name: String, result: BingoFinishedGameResult): BingoPlayNewGameConfirmationDialog {
            val fragment = BingoPlayNewGameConfirmationDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(result, "result")
            fragment.arguments = builder.build()
            return fragment
        }
    }
}
