/*
 * Confirmation dialog for an attack or, when mode is anything other than 1, for sending help
 * troops. The mode chooses the title and message, while the icon and button labels stay the same.
 * newInstance builds the dialog from the name's fragment arguments, the callback and the mode.
 * Pressing ok dismisses the dialog and then calls confirmAttack on the callback.
 */
package com.drarotor.pasaj.games.castle.dialog

import android.util.Log
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment

class CastleConfirmAttackDialog: BaseCastleConfirmationDialog<CastleConfirmAttackDialog.Listener>() {
    var mode = 1
    interface ConfirmAttackListener {
        fun confirmAttack()
    }
    var callback: ConfirmAttackListener? = null
    interface Listener
    companion object {
        @JvmStatic
        fun newInstance(name: String, callback: ConfirmAttackListener, mode: Int = 1) : CastleConfirmAttackDialog {
            Log.i("confrmAttackTag", "newInstance : ")
            var fragment = CastleConfirmAttackDialog()

            var args = BaseFragment.init(name)
            fragment.arguments = args

            fragment.callback = callback
            fragment.mode = mode
            return fragment
        }
    }
    override val titleResId: Int
        get() = if(mode == 1) R.string.confirm_attack_title else R.string.confirm_help_title
    override val iconResId: Int
        get() = R.drawable.icon_castle_attack
    /**
     * getString needs an attached fragment, so this property must only be read while attached, as
     * it is in createView.
     */
    override val messageText: String
        get() = getString(if(mode == 1) R.string.confirm_attack_message else R.string.confirm_send_troops_message)
    override val cancelButtonText: Int = R.string.never_mind
    override val okButtonText: Int = R.string.lets_go

    override fun onOkClicked() {
        super.onOkClicked()
        callback?.confirmAttack()
    }
}
