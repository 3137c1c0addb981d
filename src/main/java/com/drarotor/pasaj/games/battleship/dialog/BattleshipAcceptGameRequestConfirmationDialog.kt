/*
 * Asks the user to confirm accepting a Battleship game request. newInstance stores the request in
 * the arguments under "request", and onCreate reads it back into the lateinit field, which
 * messageText needs when createView runs. Pressing OK dismisses the dialog and then passes the
 * same request to the listener.
 */
package com.drarotor.pasaj.games.battleship.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.games.battleship.base.dialog.confirmation.BaseBattleshipConfirmationDialog
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest
import com.drarotor.pasaj.util.prefs.SharedPreference

class BattleshipAcceptGameRequestConfirmationDialog : BaseBattleshipConfirmationDialog<BattleshipAcceptGameRequestConfirmationDialog.Listener>() {

    private lateinit var request: BattleshipGameRequest

    override val iconResId = R.drawable.battleship_play_same_match

    override val titleResId = R.string.accept_game_invitation

    /**
     * A ticket price of 0 gives the fixed free-game text. Any other price picks a plural form by
     * winnerMembership and formats four localized values: grouped price, grouped reputation times
     * the active multiplier, winnerMembership and winnerScore. For example, reputation 50 with
     * multiplier 2 passes 100 before grouping.
     */
    override val messageText: String
        get() {
            val gameClass = request.gameClass
            return if (gameClass.ticketPrice == 0) string(R.string.accept_free_game_invitation_description)
            else getQuantityString(
                R.plurals.accept_bingo_game_invitation_description,
                gameClass.winnerMembership,
                gameClass.ticketPrice.separateBy3Digits().toLocalized(),
                ((gameClass.reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits()).toLocalized(),
                gameClass.winnerMembership.toString().toLocalized(),
                gameClass.winnerScore.toString().toLocalized()
            )
        }

    override val okButtonText = R.string.lets_play

    override val cancelButtonText = R.string.no_cancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes with inAs, or the request cannot be read
        // back.
        request = ParcelableParser(requireArguments()).get("request")
    }

    override fun onOkClicked() {
        // super dismisses first; the listener call is skipped when no listener is set.
        super.onOkClicked()
        listener?.onGameRequestInvitationConfirmed(request)
    }

    interface Listener {
        fun onGameRequestInvitationConfirmed(request: BattleshipGameRequest)
    }

    companion object {
        /**
         * The request is packed on top of the base arguments built from name, so both travel
         * together in one Bundle.
         */
        fun newInstance(name: String, request: BattleshipGameRequest) =
            BattleshipAcceptGameRequestConfirmationDialog().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(request, "request")
                }.build()
            }
    }
}
