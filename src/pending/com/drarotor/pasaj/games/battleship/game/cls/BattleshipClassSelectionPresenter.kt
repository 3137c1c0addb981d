package com.drarotor.pasaj.games.battleship.game.cls

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionContract.Presenter
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionContract.View
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses

/**
 * Passing a null opponent still sends the class request; the opponent id is simply forwarded to
 * the request unchanged.
 */
class BattleshipClassSelectionPresenter(view: View, private val opponent: Int?) : LudoBasePresenter(view), Presenter, Battleship.Presenter {
    override val request: BattleshipClassSelectionRequest = BattleshipClassSelectionRequest(this)
    private val viewWeakReference = view.weak
    /**
     * Kept so restoreViewState can put the progress indicator back after the view is recreated
     * mid-request.
     */
    private var isInProgress = false

    override fun getClassesInfo() {
        isInProgress = true
        viewWeakReference.get()?.showProgress().runBlockingOnUiThread()
        request.getClasses(opponent)
    }

    override fun loadBattleshipClasses(classes: BattleshipClasses) {
        isInProgress = false
        viewWeakReference.get()?.showClasses(classes).runBlockingOnUiThread()
        viewWeakReference.get()?.hideProgress().runBlockingOnUiThread()
    }

    override fun failedToLoadBattleshipClasses() {
        isInProgress = false
        viewWeakReference.get()?.hideProgress().runBlockingOnUiThread()
    }

    fun restoreViewState() {
        // Re-applies whichever progress state was last set, so a view attached while loading shows
        // progress and one attached after success or failure hides it.
        viewWeakReference.get()?.run { if (isInProgress) showProgress() else hideProgress() }.runBlockingOnUiThread()
    }
}
