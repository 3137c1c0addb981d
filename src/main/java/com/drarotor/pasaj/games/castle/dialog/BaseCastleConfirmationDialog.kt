/*
 * Builds a confirmation dialog body from properties that subclasses override: title, icon, message
 * and button texts. createView inflates the layout and fills or hides each part according to those
 * values. Ok and cancel clicks go to onOkClicked and onCancelClicked, which dismiss the dialog by
 * default. onAttach also keeps the host context as baseListener when it implements the nested
 * BaseListener interface.
 */
package com.drarotor.pasaj.games.castle.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseCastleConfirmationDialogLayoutBinding

abstract class BaseCastleConfirmationDialog<Listener>: BaseCastleDialog<Listener>() {
    interface BaseListener
    private var baseListener : BaseListener? = null

    open val titleStr: String = ""
    @get:StringRes open val titleResId: Int = 0
    @get:DrawableRes open val iconResId: Int = 0
    /**
     * Typed Any? so a subclass can supply either a String or an Int string resource, which
     * setTextStrOrRes receives unchanged.
     */
    open val messageText: Any? = null
    open val okButtonText: Any? = null
    open val cancelButtonText: Any? = null

    override fun onAttach(context: Context) {
        Log.e("newAttack", "onAttach DIALOG ")
        val isListener = context is BaseListener
        Log.i("testAttach", "res= :$isListener ")
        super.onAttach(context)
        if(isListener){
            baseListener = context as BaseListener
        }
    }

    open fun onOkClicked() {
        dismissDialog()
    }

    open fun onCancelClicked() {
        dismissDialog()
    }



    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        val binding = BaseCastleConfirmationDialogLayoutBinding.inflate(inflater, container, false)
        Log.i("confrmAttackTag", "createView DIALOG : requiredC")
        // An icon id of zero means no icon, so the view is set to gone instead of being left
        // empty.
        if (iconResId == 0) binding.icon.gone()
        else binding.icon.setDrawableRes(iconResId)

        // titleResId wins over titleStr, and if both are unset or blank the layout's own title
        // text stays.
        if (titleResId != 0) binding.title.setTextRes(titleResId)
        else if (!titleStr.isBlank()) binding.title.text = titleStr

        binding.message.setTextStrOrRes(messageText)

        // A null button text hides the button and attaches no click listener, which allows a
        // dialog with a single button.
        binding.ok.run {
            if (okButtonText != null) {
                setTextStrOrRes(okButtonText)
                setOnClickListener { onOkClicked() }
                show()
            } else hide()
        }

        binding.cancel.run {
            if (cancelButtonText != null) {
                setTextStrOrRes(cancelButtonText)
                setOnClickListener { onCancelClicked() }
                show()
            } else hide()
        }

        return binding.root
    }
}
