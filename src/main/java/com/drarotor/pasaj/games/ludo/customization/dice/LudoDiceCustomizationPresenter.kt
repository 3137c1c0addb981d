/*
 * Sits between the dice customization view and its socket request. Each action sets progress, runs
 * the matching view Runnable and sends a request. Results come back through the Ludo.Presenter
 * callbacks, which turn into view Runnables run on the UI thread.
 */
package com.drarotor.pasaj.games.ludo.customization.dice

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins

import java.lang.ref.WeakReference

/**
 * The presenter for the ludo dice customization screen
 */
class LudoDiceCustomizationPresenter(view: LudoDiceCustomizationContract.View)
    : LudoBasePresenter(view), LudoDiceCustomizationContract.Presenter, Ludo.Presenter {
    /**
     * Held weakly so the presenter does not keep a destroyed fragment alive; if the fragment is
     * gone, null is passed on instead of a Runnable.
     */
    private val viewWeakReference: WeakReference<LudoDiceCustomizationContract.View> = view.getWeak()

    /**
     * Tracks only the skin-list load, not skin setting; restoreViewState reads it to redraw the
     * toolbar spinner.
     */
    private var isInProgress = false

    private val request = LudoDiceCustomizationRequest(this)
    override fun getRequest() = request

    fun restoreViewState() {
        runBlockingOnUiThread(viewWeakReference.get()?.run {
            if (isInProgress) showProgress() else hideProgress()
        })
    }

    override fun getDiceSkins() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getDiceSkins()
    }

    override fun failedToLoadLudoDiceSkins() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadLudoDiceSkins(diceSkins: LudoDiceSkins) {
        isInProgress = false
        // The list is shown before the spinner is hidden.
        runBlockingOnUiThread(viewWeakReference.get()?.showDiceSkins(diceSkins))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun setDiceSkin(skin: LudoDiceSkin) {
        // The row's progress turns on before the request is sent; success and failure both turn it
        // off.
        runBlockingOnUiThread(viewWeakReference.get()?.updateDiceSkinProgress(skin.id, true))
        request.setDiceSkin(skin.id)
    }

    override fun failedToSetDiceSkin(skinId: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateDiceSkinProgress(skinId, false))
    }

    override fun onLudoDiceSkinSet(skinId: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateDiceSkinProgress(skinId, false))
        runBlockingOnUiThread(viewWeakReference.get()?.onDiceSkinSet(skinId))
    }
}
