/*
 * Confirmation dialog shown before a friendly game request is sent. newInstance packs the opponent
 * into the arguments under "user", and onCreate reads it back. The message names that opponent,
 * and OK passes the same user to the listener.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser

class TriviaSendGameRequestConfirmDialog : BaseTextConfirmationDialog<TriviaSendGameRequestConfirmDialog.Listener>() {

    interface Listener {
        fun onSendGameRequestConfirmed(user: TriviaFriendlyGameUser)
    }

    private lateinit var user: TriviaFriendlyGameUser

    override fun getOkButtonResId(): Int = R.string.send

    override fun getCancelButtonResId(): Int = R.string.cancel

    override fun getIconResId(): Int = R.drawable.circular_check_icon

    override fun getTitleResId(): Int = R.string.send_game_request

    /**
     * Uses user, so it must not run before onCreate has read the arguments.
     */
    override fun getMessageString(): String = string(R.string.send_game_request_description, user.name)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The key must match the one written in newInstance. The !! throws if the argument is
        // missing.
        user = requireArguments().getParcelable("user")!!
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // With no listener attached, the confirmation is dropped without any error.
        mListener?.onSendGameRequestConfirmed(user)
    }

    companion object {

        fun newInstance(name: String, user: TriviaFriendlyGameUser) = TriviaSendGameRequestConfirmDialog().also {
            // Starts from the base bundle built from name and adds the user to it.
            it.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(user, "user")
            }.build()
        }
    }
}
