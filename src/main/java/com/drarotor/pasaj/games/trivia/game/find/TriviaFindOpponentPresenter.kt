/*
 * Tracks one pending trivia opponent search and routes server replies for it to the view. Replies
 * are matched by id: a new game must carry the search's requestId, and cancel results must carry
 * the id of the latest cancel message. The found game is kept so restoreViewState can redraw it
 * after the view is rebuilt. The view is held weakly.
 */
package com.drarotor.pasaj.games.trivia.game.find

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResults
import java.lang.ref.WeakReference

class TriviaFindOpponentPresenter(view: TriviaFindOpponentContract.View, private var requestId: Long, private val interimId: Long) :
    WebSocketBasePresenter(view),
    TriviaFindOpponentContract.Presenter,
    Trivia.Presenter {
    /**
     * Weak, so the presenter does not keep the fragment alive. A cleared reference passes null to
     * runBlockingOnUiThread.
     */
    private val viewWeakReference: WeakReference<TriviaFindOpponentContract.View> = view.weak
    private val request: TriviaFindOpponentRequest = TriviaFindOpponentRequest(this)
    override fun getRequest(): TriviaFindOpponentRequest = request

    /**
     * Holds the id of the newest cancel message, and stays 0 until cancelSearch runs.
     */
    private var cancelRequestId: Long = 0L
    private var gameInfo: TriviaGameInfo? = null

    override fun cancelSearch() {
        // Each call overwrites the id, so only replies to the latest cancel are acted on.
        cancelRequestId = request.cancelSearch(interimId)
    }

    override fun failedToCancelNewTriviaGame(requestId: Long) {
        if (requestId != cancelRequestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToCancelSearch())
    }

    override fun handleNewTriviaGame(requestId: Long, gameInfo: TriviaGameInfo) {
        if (requestId != this.requestId) return
        // Clearing the id makes a repeated notification for the same search be ignored.
        this.requestId = 0L
        this.gameInfo = gameInfo
        runBlockingOnUiThread(viewWeakReference.get()?.onOpponentFound(gameInfo, true))
    }

    override fun handleNewTriviaGameResult(requestId: Long, result: TriviaNewGameResult) {
        // A reply must both match the cancel id and report CANCELLED. Any other result is dropped.
        if (requestId != cancelRequestId || result.results != TriviaNewGameResults.CANCELLED) return
        runBlockingOnUiThread(viewWeakReference.get()?.onSearchCanceled())
    }

    fun restoreViewState() {
        // With a stored game, the found layout is replayed without animation, which also skips the
        // delayed hand-off. Otherwise the searching state is shown.
        runBlockingOnUiThread(viewWeakReference.get()?.run {
            val gameInfo = gameInfo
            if (gameInfo != null) onOpponentFound(gameInfo, false) ?: updateOpponentInfo(this@TriviaFindOpponentPresenter.gameInfo)
            else updateOpponentInfo(this@TriviaFindOpponentPresenter.gameInfo)
        })
    }
}
