/*
 * Connects the invasion dialog to the websocket request layer. getInvasions shows the view's
 * progress and sends the request, and loadInvasions, the response callback, hides the progress and
 * passes the list on. The view is held weakly, so a closed dialog is not kept in memory and its
 * calls are skipped.
 */
package com.drarotor.pasaj.games.castle.game

import android.util.Log
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class InvasionCountPresenter @Inject constructor(view: InvasionCountContract.View): Castle.Presenter, WebSocketBasePresenter(view), InvasionCountContract.Presenter {

    private val viewWeakReference: WeakReference<InvasionCountContract.View> = getWeak<InvasionCountContract.View>(view)

    /**
     * The request gets this presenter, which is how responses come back to loadInvasions.
     */
    private val request: InvasionCountRequest = InvasionCountRequest(this)

    override fun getRequest(): InvasionCountRequest = request

    override fun getInvasions(sid: Int) {
        viewWeakReference.get()?.showProgressBar()
        request.getInvasions(sid)
    }

    /**
     * The request id is ignored; each response updates whichever view is still referenced, in the
     * order hide progress, then show list.
     */
    override fun loadInvasions(id: Long, invasions: InvasionsListModel) {
        Log.d("InvasionTagTest", "loadInvasions: CALLED in InvasionCountPresenter invasions="+invasions)
        viewWeakReference.get()?.hideProgressBar()
        viewWeakReference.get()?.showInvasionList(invasions)
    }
}
