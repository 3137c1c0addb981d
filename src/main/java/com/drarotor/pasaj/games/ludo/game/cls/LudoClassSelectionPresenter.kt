package com.drarotor.pasaj.games.ludo.game.cls

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.ludo.LudoClasses

import org.json.JSONArray

/**
 * Presenter for ludo class selection.
 */
class LudoClassSelectionPresenter(
    view: LudoClassSelectionContract.View,
    private val opponents: IntArray?
) : LudoBasePresenter(view), LudoClassSelectionContract.Presenter, Ludo.Presenter {

    //region Parts
    /** The reference to the view of this presenter. */
    private val viewWeakReference = view.getWeak()

    private val request: LudoClassSelectionRequest = LudoClassSelectionRequest(this)

    override fun getRequest(): LudoClassSelectionRequest = request
    //endregion

    private var isInProgress = false

    fun restoreViewState() {
        // Nothing runs if the view has already been collected.
        runBlockingOnUiThread(viewWeakReference.get()?.let { if (isInProgress) it.showProgress() else it.hideProgress() })
    }

    /**
     * Gets information about all classes.
     */
    override fun getClassesInfo() {
        // The flag is set first so a view restored during the request shows the progress bar.
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // Opponent ids are sent as a JSON array, or null for a random game.
        request.getClasses(opponents?.let { JSONArray(it.toList()) })
    }

    /**
     * Success listener of classes info call.
     */
    override fun loadLudoClasses(classes: LudoClasses) {
        isInProgress = false
        // Classes are shown before the progress bar is hidden.
        runBlockingOnUiThread(viewWeakReference.get()?.showClasses(classes))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    /**
     * Failure listener of classes info call.
     */
    override fun failedToLoadLudoClasses() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }
}
