/*
 * Asks the user to accept a bingo game invitation. newInstance packs the request into the
 * arguments, and onCreate parses it back out. The message getter builds its text from the
 * request's game class, and ok dismisses the dialog and then hands the same request to the
 * listener.
 */
package com.drarotor.pasaj.games.bingo.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.games.bingo.base.dialog.confirmation.BaseBingoConfirmationDialog
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.util.prefs.SharedPreference

class BingoAcceptGameRequestConfirmationDialog : BaseBingoConfirmationDialog<BingoAcceptGameRequestConfirmationDialog.Listener>() {

    interface Listener {
        fun onGameRequestInvitationConfirmed(request: BingoGameRequest)
    }

    companion object {
        fun newInstance(name: String, request: BingoGameRequest) = BingoAcceptGameRequestConfirmationDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(request, "request") }.build()
        }
    }

    override val titleResId = R.string.accept_game_invitation
    override val okButtonText = R.string.lets_play
    override val cancelButtonText = R.string.no_cancel

    private lateinit var request: BingoGameRequest

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If arguments are null, request stays uninitialized, and reading messageText would then
        // throw when the view is built.
        arguments?.let { request = ParcelableParser(it).get("request") }
    }

    override val messageText: String
        get() = request.gameClass.run {
            // Branches are tried in order: a zero ticket price takes the free text even when
            // rewards exist, then membership, then coins, and otherwise the no-reward text. For
            // example, ticketPrice 500 with winnerMembership 3 takes the second branch and passes
            // 3 as the plural count, along with the price formatted with digit grouping.
            when {
                ticketPrice == 0 -> string(R.string.accept_free_game_invitation_description)
                winnerMembership > 0 -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description,
                    winnerMembership,
                    ticketPrice.separateBy3Digits().toLocalized(),
                    (reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    winnerMembership.toString().toLocalized(),
                    winnerScore.toString().toLocalized())
                // This branch passes awardedCoins as the plural count.
                awardedCoins > 0 -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description_coin,
                    awardedCoins,
                    ticketPrice.separateBy3Digits().toLocalized(),
                    (reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    awardedCoins.toString().toLocalized(),
                    winnerScore.toString().toLocalized())
                else -> getQuantityString(
                    R.plurals.accept_bingo_game_invitation_description_none,
                    winnerMembership,
                    ticketPrice.separateBy3Digits().toLocalized(),
                    (reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).separateBy3Digits().toLocalized(),
                    winnerScore.toString().toLocalized())
            }
        }

    override fun onOkClicked() {
        // super dismisses first; the request is held by this instance, so it is still passed to
        // the listener afterwards.
        super.onOkClicked()
        listener?.onGameRequestInvitationConfirmed(request)
    }
}
