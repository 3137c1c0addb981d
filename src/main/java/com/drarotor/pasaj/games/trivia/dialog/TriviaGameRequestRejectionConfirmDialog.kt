/*
 * Confirms declining a trivia game request, with a checkbox to block further requests from the
 * same user. The request digest goes from newInstance through the arguments to onCreate, and its
 * name fills the message. When the confirming button is pressed, the request and the checkbox
 * state are reported to the listener.
 */
package com.drarotor.pasaj.games.trivia.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckHintConfirmationDialog
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest

class TriviaGameRequestRejectionConfirmDialog : BaseTextCheckHintConfirmationDialog<TriviaGameRequestRejectionConfirmDialog.Listener>() {
    private lateinit var request: TriviaGameDigest

    interface Listener {
        fun onRequestRejectionConfirmed(request: TriviaGameDigest, ignoreSimilarRequests: Boolean)
    }

    companion object {
        fun newInstance(
            name: String,
            request: TriviaGameDigest
        ) = TriviaGameRequestRejectionConfirmDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(request, "request")
            }.build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the entry is missing; newInstance always stores the non-null request
        // under this key.
        request = requireArguments().getParcelable("request")!!
    }

    override fun getTitleResId() = R.string.decline_game_request

    /**
     * This reads request, so it depends on onCreate having run first.
     */
    override fun getMessageString(): String = string(R.string.trivia_reject_game_request_description, request.name)

    override fun getHintResId() = R.string.trivia_decline_game_request_request_again_hint

    override fun getCheckBoxTitleResId() = R.string.block_this_user_s_requests

    override fun getIconResId() = R.drawable.circular_cancel_icon

    /**
     * The OK slot carries the no_cancel label and the cancel slot carries yeah, so the confirming
     * action comes through onCancelClicked.
     */
    override fun getOkButtonResId() = R.string.no_cancel

    override fun getCancelButtonResId() = R.string.yeah

    override fun onCancelClicked(checked: Boolean) {
        super.onCancelClicked(checked)
        // checked is the checkbox state and is passed on as ignoreSimilarRequests.
        mListener?.onRequestRejectionConfirmed(request, checked)
    }
}
