/*
 * Loads the list of battleship classes for an optional opponent and drives the view's progress
 * indicator around that load. getClassesInfo raises the in-progress flag, shows progress and sends
 * the request. loadBattleshipClasses or failedToLoadBattleshipClasses then clears the flag and
 * hides progress. The view is held only weakly, so each view call is skipped once it is gone, and
 * restoreViewState reapplies the indicator from the flag.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionContract.Presenter
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionContract.View
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses

class BattleshipClassSelectionPresenter(view: View, private val opponent: Int?) : LudoBasePresenter(view), Presenter, Battleship.Presenter {
    private val request: BattleshipClassSelectionRequest = BattleshipClassSelectionRequest(this)
    override fun getRequest(): BattleshipClassSelectionRequest = request
    private val viewWeakReference = view.weak
    /**
     * Kept in the presenter and not the view, so a recreated view can be told through
     * restoreViewState whether a load is still outstanding.
     */
    private var isInProgress = false

    override fun getClassesInfo() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getClasses(opponent)
    }

    override fun loadBattleshipClasses(classes: BattleshipClasses) {
        isInProgress = false
        // The classes are shown before progress is hidden.
        runBlockingOnUiThread(viewWeakReference.get()?.showClasses(classes))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadBattleshipClasses() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        runBlockingOnUiThread(viewWeakReference.get()?.run { if (isInProgress) showProgress() else hideProgress() })
    }
}
