package com.drarotor.pasaj.games.trivia.round

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaRoundInfo
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference

/**
 * This is the base class for any presenter that follows the trivia round logic.
 *
 * @param View The view to interact with the current presenter. This view must implement the [TriviaRoundContract.View] contract interface.
 * @param Round The round info type used by this presenter.
 * @param Request The trivia round request instance (type) to implement this base class with.
 */
abstract class TriviaRoundPresenter<View : TriviaRoundContract.View, Round : TriviaRoundInfo<*>, Request : TriviaRoundRequest<*>>(view: View, private val gameId: Long, private val roundNumber: Int) : WebSocketBasePresenter(view), TriviaRoundContract.Presenter<Round>, Common.Presenter {

    // View
    val viewWeakReference: WeakReference<View> = view.weak
    /**
     * A view that is still referenced but no longer added is treated as gone.
     */
    fun WeakReference<View>.getIfAvailable(): View? = get()?.let { if (it.isAdded) it else null }

    // Requests
    override fun getRequest(): Request = getRequestInstance()
    abstract fun getRequestInstance(): Request

    open fun restoreViewState() {
        viewWeakReference.getIfAvailable()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.TRIVIA_GAME_ROUND), false)
    }

    // Request functions
    final override fun purchaseHelper(question: Int, helper: TriviaQuestionHelper, price: Int, multiplier: Int) {
        // Coins are deducted locally first so the UI reflects the purchase at once; nothing here
        // restores them if the request fails.
        getRequestInstance().setCoinsLocally(SharedPreference.SecureUserBasedDefault.getInstance().coins - price)
        getRequestInstance().purchaseHelper(gameId, roundNumber, question, helper, multiplier)
        // The helper is applied immediately rather than after a server reply.
        runBlockingOnUiThread(viewWeakReference.get()?.applyHelper(helper))
    }

    final override fun showAdverts(adverts: Adverts) {
        // Uses the one-argument overload, which returns a Runnable for the UI thread.
        runBlockingOnUiThread(viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.TRIVIA_GAME_ROUND)))
    }
}
