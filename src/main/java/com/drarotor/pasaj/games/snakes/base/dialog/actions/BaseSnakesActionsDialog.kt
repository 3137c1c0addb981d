/*
 * Builds an actions dialog for the snakes game whose rows are drawn by
 * BaseSnakesActionsDialogAdapter, which calls back into this dialog for each row's title, switch
 * track, checked state and visibility. createView inflates the layout, makes the back button
 * dismiss the dialog and shows the leave button only when the subclass asks for it. A tapped row
 * comes back through onSelected, and the row is redrawn if the subclass reports a change.
 */
package com.drarotor.pasaj.games.snakes.base.dialog.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseSnakesActionsDialogLayoutBinding
import com.drarotor.pasaj.games.snakes.base.dialog.BaseSnakesDialog
import androidx.annotation.Keep

abstract class BaseSnakesActionsDialog<Listener> : BaseSnakesDialog<Listener>(), BaseSnakesActionsDialogAdapter.Listener {
    private var adapter: BaseSnakesActionsDialogAdapter? = null

    override fun getSwitchTrack(position: Int): Int = 0
    override fun getTitle(position: Int): Any? = 0

    override fun isActivated(position: Int) = true

    override fun isHidden(position: Int) = false

    /**
     * Return true when the click changed the action, so its row gets redrawn; the default false
     * leaves the list as it is.
     */
    open fun onClicked(position: Int): Boolean = false

    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    /**
     * position is an action index, and the adapter expects a row index, so hidden actions before
     * it are subtracted: position 3 with action 1 hidden refreshes row 2. The adapter only exists
     * after createView.
     */
    final override fun onSelected(position: Int) {
        if(onClicked(position)) adapter?.updatePosition(position - (0 until position).count { isHidden(it) })
    }

    abstract val showLeaveGameButton: Boolean

    open fun onLeaveGameClicked() {}

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return BaseSnakesActionsDialogLayoutBinding.inflate(inflater, group, false).also { binding ->
            binding.backButton.setOnClickListener(::onBackButtonClicked)

            adapter = BaseSnakesActionsDialogAdapter(BaseSnakesActionsDialogAdapter.ListenerDelegate(this), this).also { binding.recycler.adapter = it }

            val leaveButton = binding.leave
            if (showLeaveGameButton) {
                leaveButton.setOnClickListener(::onLeaveButtonClicked)
                leaveButton.show()
            } else {
                leaveButton.hide()
            }
        }.root
    }

    private fun onBackButtonClicked(view: View) {
        dismissDialog()
    }

    private fun onLeaveButtonClicked(view: View) {
        onLeaveGameClicked()
    }

    @Keep
    interface BaseListener
}
