/*
 * A confirmation dialog with a castle hero image shows a hint about taking the castle back, built
 * from a soldier count passed in through newInstance. onCreate reads that count from the arguments
 * before the message is formatted. The OK button only dismisses the dialog. Tapping outside or
 * pressing back also cancels it, and the Listener declares no callbacks.
 */
package com.drarotor.pasaj.games.castle.game

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationButtonDialog

class TakeBackCastleDialog : BaseTextHeaderHeroConfirmationButtonDialog<TakeBackCastleDialog.Listener>() {
    /**
     * Stays -1 until onCreate runs; if the key is missing, Bundle.getInt gives 0.
     */
    private var soldiersCount = -1
    override val heroResId: Int = R.drawable.ic_my_castle

    override val heroBackgroundResId: Int = R.drawable.soldiers_dialog_bg

    /**
     * Recomputed on each read and given the count and the count plus one, so 5 yields "5" and "6".
     */
    override val messageString get() = getString(R.string.castle_take_back_hint, soldiersCount.toString(), (soldiersCount + 1).toString())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soldiersCount = requireArguments().getInt("soldiersCount")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("buttonDebugTag", "btnOk=$btnOk")
        // btnOk may be null, in which case nothing is wired. Otherwise this replaces any earlier
        // click listener on it, so a click only dismisses the dialog.
        btnOk?.setOnClickListener {
            Log.v("buttonDebugTag", "CLICK CALLED")
            dismissDialog()
        }
    }

    interface Listener
    companion object {
        @JvmStatic
        fun newInstance(name: String, soldiersCount: Int): TakeBackCastleDialog {
            val dialog = TakeBackCastleDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(soldiersCount, "soldiersCount")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
