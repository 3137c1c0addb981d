/*
 * Coordinates jackpot spins between the dialog view and JackpotRequest. A spin first checks the
 * local coin balance, then fires the request and resets the run counters. The request reports back
 * through showJackpotSpinResult, showErrorMessage or hideProgressBar, and the view's animation
 * then calls onSpinStarted and onSpinFinished. remainingSpins counts a run down from 1 or 10, and
 * state keeps the last progress state so restoreViewState can reapply it.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot

import android.util.Log
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract.Presenter
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract.View
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.json.JSONObject

open class JackpotPresenter @Inject constructor(view: View) : Presenter {
    private val viewWeakReference: WeakReference<View>
    private val request: JackpotRequest
    /**
     * One of STATE_NONE, STATE_PROGRESS or STATE_FAILED; only restoreViewState reads it.
     */
    private var state = 0
    /**
     * Spins left in the current run: 1 for a single spin, 10 for a 10x run.
     */
    var remainingSpins = 1
    /**
     * Count shown on the 10x row: null during a single spin, starting at 0 for a 10x run.
     */
    var visibleSpinCount: Int? = null

    // The view is only handed out while it is still added
    private fun WeakReference<View>.getIfAvailable(): View? {
        return get()?.takeIfThis { isAdded() }
    }

    private fun setAndUpdateSpinCount(spinCount: Int?) {
        visibleSpinCount = spinCount
        viewWeakReference.getIfAvailable()?.let {
            it.updateSpinCount(visibleSpinCount)
        }
    }

    override fun hideProgressBar() {
        state = STATE_NONE
        viewWeakReference.getIfAvailable()?.let { it.hideProgressBar() }
    }

    /**
     * Compares against locally stored coins. On a shortfall the view gets the difference, e.g. 500
     * required with 320 held passes 180, and false stops the spin.
     */
    open fun isBalanceSufficient(requiredCoins: Int): Boolean {
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        if (requiredCoins <= coins) return true
        viewWeakReference.getIfAvailable()?.let {
            it.onCoinExchangeClicked(requiredCoins - coins)
        }
        return false
    }

    override fun onSpinFinished() {
        state = STATE_NONE
        // In a 10x run the first finish takes 10 to 9 and schedules a respin. The tenth finish
        // reaches 0, hides progress and clears the count, and only then is the view told the run
        // finished.
        --remainingSpins
        if (remainingSpins == 0) {
            viewWeakReference.getIfAvailable()?.let {
                it.hideProgressBar()
            }
            setAndUpdateSpinCount(null)
        } else {
            viewWeakReference.getIfAvailable()?.let {
                it.scheduleForRespin()
            }
        }
        viewWeakReference.getIfAvailable()?.let { it.onSpinFinished(remainingSpins == 0) }
    }

    override fun onSpinStarted() {
        state = STATE_PROGRESS
        viewWeakReference.getIfAvailable()?.let {
            it.showProgressBar()
        }
        viewWeakReference.getIfAvailable()?.let { it.onSpinStarted() }
        // Adds one only in a 10x run, e.g. 0 becomes 1 on the first start; a single spin's null
        // count stays null.
        setAndUpdateSpinCount(visibleSpinCount?.plus(1))
    }

    override fun respin(jackpotResult: JackpotResult?) {
        // Continues the current run, because unlike spin10x it does not reset the counters.
        request.spin10x(jackpotResult)
        showProgressBar()
    }

    override fun restoreViewState() {
        viewWeakReference.getIfAvailable()?.let {
            when (state) {
                STATE_NONE,
                STATE_FAILED -> it.hideProgressBar()
                STATE_PROGRESS -> it.showProgressBar()
            }
        }
    }

    override fun showErrorMessage(message: Any?) {
        state = STATE_FAILED
        viewWeakReference.getIfAvailable()?.let {
            it.hideProgressBar()
            it.showErrorMessage(message)
        }
    }

    /**
     * The same response is parsed twice, as JackpotResult and as Competition, and both go to the
     * view with the animation flag false. hideProgressBar runs first and also resets state to
     * none.
     */
    override fun showJackpotSpinResult(response: JSONObject) {
        val gson = GsonBuilder().create()
        val jackpotResultJson = response.toString()
        val jackpotResult: JackpotResult = gson.fromJson(jackpotResultJson, JackpotResult::class.java)
        val updatedProfileTest = gson.fromJson(jackpotResultJson, Competition::class.java)
        Log.v("JackpotRequest", "response=" + response + "\njackpotResult=" + jackpotResult)
        val symbols = updatedProfileTest.jackpot.symbols
        Log.e(
            "JackpotRequest",
            "updatedCompetition: symbols=" + symbols + "    --- all=" + updatedProfileTest
        )
        hideProgressBar()
        viewWeakReference.getIfAvailable()?.let {
            it.showJackpotSpinResult(jackpotResult, updatedProfileTest, false)
        }
    }

    override fun showProgressBar() {
        state = STATE_PROGRESS
        viewWeakReference.getIfAvailable()?.let {
            it.showProgressBar()
        }
    }

    override fun showUnauthorized() {
        viewWeakReference.getIfAvailable()?.let {
            it.showUnauthorized()
        }
    }

    override fun spin(jackpot: Challenges.Jackpot, paid: Boolean) {
        // Only paid spins are checked, against respinCost; a free spin goes straight to the
        // request.
        if (paid && !isBalanceSufficient(jackpot.respinCost)) return

        request.spin(paid)
        remainingSpins = 1
        visibleSpinCount = null
        showProgressBar()
    }

    override fun spin10x(jackpot: Challenges.Jackpot, jackpotResult: JackpotResult?) {
        val cost10x = jackpot.cost10x
        // The whole 10x cost is checked once, before any of the ten spins.
        if (!isBalanceSufficient(cost10x)) return

        request.spin10x(jackpotResult)
        remainingSpins = 10
        visibleSpinCount = 0
        showProgressBar()
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_PROGRESS = 1
        private const val STATE_FAILED = 2
    }

    init {
        // The weak reference keeps the presenter from holding the view alive, and JackpotRequest
        // in turn holds this presenter weakly.
        viewWeakReference = getWeak(view)
        request = JackpotRequest(this)
    }
}
