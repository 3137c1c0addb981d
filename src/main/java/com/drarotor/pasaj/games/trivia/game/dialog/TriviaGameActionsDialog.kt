/*
 * Action sheet with a single entry, surrender, and selecting it is passed on to the listener.
 */
package com.drarotor.pasaj.games.trivia.game.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog

class TriviaGameActionsDialog : BaseActionsDialog<TriviaGameActionsDialog.Listener>() {
    companion object {
        fun newInstance(screenName: String) = TriviaGameActionsDialog().apply {
            arguments = BaseFragment.init(screenName)
        }
    }

    override fun getItemCount() = 1

    /**
     * getItemCount allows only index 0, so any other index falls back to the base class.
     */
    override fun getIcon(index: Int) = if (index == 0) R.drawable.surrender_icon else super.getIcon(index)

    override fun getTitleRes(index: Int) = if (index == 0) R.string.give_up else super.getTitleRes(index)

    override fun onActionSelected(index: Int) {
        // The base handling runs first, and the listener is told only if one is attached;
        // otherwise the choice has no further effect.
        super.onActionSelected(index)
        if (index == 0) mListener?.onSurrenderClicked()
    }

    interface Listener {
        fun onSurrenderClicked()
    }
}
