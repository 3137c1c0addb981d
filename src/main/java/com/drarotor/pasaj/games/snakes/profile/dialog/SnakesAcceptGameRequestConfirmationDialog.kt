/*
 * Shows a confirmation dialog that asks the user to accept a game request and passes the request
 * on once they agree. newInstance stores the request in the fragment arguments, and onCreate reads
 * it back into the lateinit field. The title, icon and button texts are fixed, but messageText is
 * built from the request's game class. Because messageText and onOkClicked both use the field,
 * they must only run after onCreate. On confirmation the request goes to the attached Listener.
 */
package com.drarotor.pasaj.games.snakes.profile.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.games.snakes.base.dialog.confirmation.BaseSnakesConfirmationDialog
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.util.prefs.SharedPreference

class SnakesAcceptGameRequestConfirmationDialog :
    BaseSnakesConfirmationDialog<SnakesAcceptGameRequestConfirmationDialog.Listener>() {

    companion object {
        fun newInstance(
            name: String,
            request: SnakesGameRequest,
        ): SnakesAcceptGameRequestConfirmationDialog {
            val dialog = SnakesAcceptGameRequestConfirmationDialog()
            val bundle = BaseFragment.init(name)
            // The request is stored under the key "request" in a bundle that BaseFragment.init has
            // already filled with the name; onCreate reads it back with the same key.
            with(ParcelableBuilder.of(bundle)) {
                inAs(request, "request")
                dialog.arguments = build()
            }
            return dialog
        }
    }

    private lateinit var request: SnakesGameRequest

    override val iconResId: Int
        get() = R.drawable.battleship_play_same_match

    override val titleResId: Int
        get() = R.string.accept_game_invitation

    override val cancelButtonText: Int = R.string.no_cancel

    override val messageText: String
        get() {
            val gameClass = request.gameClass
            return when {
                // A free game is tested first, so a ticket price of 0 gets the free text even when
                // winnerMembership or awardedCoins is positive.
                gameClass.ticketPrice == 0 -> string(R.string.accept_free_game_invitation_description)
                // The reputation shown is scaled by the active multiplier, so a reputation of 50
                // with a multiplier of 2 is shown as 100, with digit grouping and localized
                // digits.
                gameClass.winnerMembership > 0 -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description,
                    gameClass.winnerMembership,
                    gameClass.ticketPrice.separateBy3Digits().toLocalized(),
                    (gameClass.reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    gameClass.winnerMembership.toString().toLocalized(),
                    gameClass.winnerScore.toString().toLocalized()
                )

                // Only reached when winnerMembership is zero or less; the coin count is the
                // plural quantity.
                gameClass.awardedCoins > 0 -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description_coin,
                    gameClass.awardedCoins,
                    gameClass.ticketPrice.separateBy3Digits().toLocalized(),
                    (gameClass.reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    gameClass.awardedCoins.toString().toLocalized(),
                    gameClass.winnerScore.toString().toLocalized()
                )

                else -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description_none,
                    gameClass.winnerMembership,
                    gameClass.ticketPrice.separateBy3Digits().toLocalized(),
                    (gameClass.reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    gameClass.winnerScore.toString().toLocalized()
                )
            }
        }

    override val okButtonText: Int = R.string.lets_play

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that newInstance wrote; messageText and onOkClicked depend on this
        // field being set here.
        request = ParcelableParser(requireArguments()).get("request")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The base handler runs first; if no listener is attached, the confirmation goes nowhere.
        listener?.onGameRequestInvitationConfirmed(request)
    }

    interface Listener {
        fun onGameRequestInvitationConfirmed(request: SnakesGameRequest)
    }
}
