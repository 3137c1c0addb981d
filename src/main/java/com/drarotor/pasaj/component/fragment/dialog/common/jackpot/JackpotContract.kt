/*
 * Defines both sides of the jackpot dialog's view/presenter pair. The Presenter takes user actions
 * (spin, spin10x, respin), request outcomes and spin animation events, and it pushes display state
 * to the View.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot

import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.model.compete.Competition
import org.json.JSONObject

interface JackpotContract {
    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun showErrorMessage(message: Any?)
        /**
         * Receives the number of coins still missing, not the full cost.
         */
        fun onCoinExchangeClicked(sharedRequestCode: Int)
        fun showUnauthorized()
        fun showJackpotSpinResult(jackpotResult: JackpotResult, competition: Competition, isAnimationDisplayed: Boolean)
        /**
         * Lets the presenter skip calls once the view is no longer added.
         */
        fun isAdded(): Boolean
        fun updateSpinCount(spinCount: Int?)
        fun onSpinStarted()
        /**
         * isFinished is true only after the last spin of a run.
         */
        fun onSpinFinished(isFinished: Boolean)
        fun scheduleForRespin()
    }

    interface Presenter {
        fun showErrorMessage(message: Any?)
        fun showProgressBar()
        fun hideProgressBar()
        fun showUnauthorized()
        fun showJackpotSpinResult(response: JSONObject)
        fun spin(jackpot: Challenges.Jackpot, paid: Boolean)
        fun spin10x(jackpot: Challenges.Jackpot, jackpotResult: JackpotResult?)
        fun respin(jackpotResult: JackpotResult?)
        fun restoreViewState()
        fun onSpinStarted()
        fun onSpinFinished()
    }
}
