/*
 * Sends castle requests through a CastleGameRequest and routes the server callbacks from
 * Castle.Presenter back to the screen. Each request method first puts the view into a loading
 * state. The matching success or failure callback then ends that state or hands the result over.
 * The last loaded info is kept in infoRestore so restoreViewState can redraw it without a new
 * request. The view is held weakly, and every call to it is skipped once it is gone.
 */
package com.drarotor.pasaj.games.castle.game

import android.util.Log
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class CastleGamePresenter @Inject constructor(view: CastleGameContract.View) : CoinPurchasePresenter(view),
    Castle.Presenter, CastleGameContract.Presenter
{
    // Weak, so the presenter does not keep a closed screen alive. Each use calls get() again and
    // does nothing on null.
    private val viewWeakReference: WeakReference<CastleGameContract.View> = view.getWeak()
    private val request: CastleGameRequest

    var infoRestore: CastleInfo? = null

    // Needs both a live view and isAdded. Only showProgress and hideProgress check it; the other
    // calls need just a non-null reference.
    private val isViewAvailable: Boolean
        get() {
            val view: WebSocketBaseContract.View? = viewWeakReference.get()
            return view != null && view.isAdded
        }

    override fun getInfo(withProgress: Boolean)
    {
        // withProgress becomes the showProgressDialog flag. resellSoldiers and takeBack always
        // pass false.
        viewWeakReference.get()?.updateLoading(true, null, withProgress)
        // Reading this property sends the info request. The returned request id is ignored.
        request.info
    }

    override fun loadInfo(requestId: Long, info: CastleInfo)
    {
        val currentView = viewWeakReference.get()
            Log.i("LOADING_CASTLE_DEBUG", "updateAttacks: CALLED in CastkePresenter info=" + info+"\n\n view="+currentView)
        // The info is cached before the view is touched, so restoreViewState still has it if the
        // view was gone at this moment.
        infoRestore = info
        viewWeakReference.get()?.updateLoading(false, info)
        viewWeakReference.get()?.loadInfo(info)
    }


    override fun failedToLoadCastleInfo(requestId: Long) {
        Log.i("LOADING_CASTLE_DEBUG", "updateAttacks: CALLED in ProfilePresenter")
        viewWeakReference.get()?.updateLoading(false, null, false)
    }

    fun restoreViewState()
    {
        // Does nothing until a first load succeeds, and it leaves the loading state alone.
        infoRestore?.let {
            viewWeakReference.get()?.loadInfo(it)
        }
    }

    override fun resellSoldiers(soldiersCount: Int)
    {
        viewWeakReference.get()?.updateLoading(true, null, false)
        request.resellSoldiers(soldiersCount)
    }

    // The soldier and invader callbacks hand the update to the screen, which ends its loading
    // state; the failure callbacks only end it.
    override fun updateSoldiers(requestId: Long, soldiers: UpdateCastleSoldiersModel)
    {
        viewWeakReference.get()?.updateSoldiers(soldiers)
    }

    override fun failedToResellSoldiers(requestId: Long)
    {
        viewWeakReference.get()?.updateLoading(false, null, false)
    }

    override fun showProgress()
    {
        if(isViewAvailable) viewWeakReference.get()?.showActivityProgress()
    }

    override fun hideProgress()
    {
        if(isViewAvailable) viewWeakReference.get()?.hideActivityProgress()
    }

    override fun updateInvader(requestId: Long, invader: UpdateCastleInvaderModel)
    {
        viewWeakReference.get()?.updateInvader(invader)
    }

    override fun takeBack()
    {
        viewWeakReference.get()?.updateLoading(true, null, false)
        request.takeBack()
    }

    override fun failedToTackBack(requestId: Long)
    {
        viewWeakReference.get()?.updateLoading(false, null, false)
    }

    override fun getRequest(): CastleGameRequest
    {
        return request
    }

    // The request is created here and gets this presenter, so its replies arrive at the callbacks
    // above. getRequest returns this same instance.
    init {
        request = CastleGameRequest(this)
    }
}
