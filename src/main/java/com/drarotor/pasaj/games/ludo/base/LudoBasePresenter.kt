/*
 * Base presenter for Ludo screens over the WebSocket presenter. It holds its view only weakly and
 * forwards error messages only while that view is added.
 */
package com.drarotor.pasaj.games.ludo.base

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import java.lang.ref.WeakReference

abstract class LudoBasePresenter(view: LudoBaseContract.View) : WebSocketBasePresenter(view), LudoBaseContract.Presenter, Ludo.Presenter {
    private val viewWeakReference: WeakReference<LudoBaseContract.View> = getWeak(view)

    override fun showLudoErrorMessage(message: Any?) {
        // The weak reference is read twice; if the view is collected between reads, the safe call
        // skips showing.
        if (viewWeakReference.get()?.isAdded == true) viewWeakReference.get()?.showErrorMessage(message)
    }

    /**
     * Narrows the request type to LudoBaseRequest.
     */
    abstract override fun getRequest(): LudoBaseRequest
}
