/*
 * Drives one trivia game screen over the web socket. It sends game-info, surrender and
 * rewarded-video validation requests through TriviaGameRequest, and it receives the replies
 * through the Trivia and Profile presenter callbacks. Each outgoing call stores the id it gets
 * back, and each callback drops replies whose id does not match, so only the newest request of
 * each kind reaches the view. The view is held weakly and every view call goes through
 * runBlockingOnUiThread, so a view that is gone just skips the update.
 */
package com.drarotor.pasaj.games.trivia.game

import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame
import com.drarotor.pasaj.util.Config

import java.nio.ByteBuffer

class TriviaGamePresenter(view: TriviaGameContract.View, gameId: Long) : WebSocketBasePresenter(view), TriviaGameContract.Presenter, Trivia.Presenter, Profile.Presenter {
    private val viewWeakReference = view.weak
    private val request = TriviaGameRequest(this)
    override fun getRequest() = request
    /**
     * getGameInfo and surrender share this id, so whichever ran last decides which reply matches.
     * updateTriviaGame treats a matching id as the surrender reply.
     */
    private var requestId = -1L
    private var validateAdRequestId = -1L
    private var gameId = gameId
    /**
     * Lets restoreViewState put the progress indicator back after the view is recreated. It is
     * cleared on both load success and load failure.
     */
    private var isInProgress = false

    override fun getGameInfo() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        requestId = request.getGameInfo(gameId)
    }

    fun restoreViewState() = runBlockingOnUiThread(viewWeakReference.get()?.run { if (isInProgress) showProgress() else hideProgress() })

    override fun surrender() {
        requestId = request.surrender(gameId)
    }

    override fun onRewardedVideoValidated(id: Long, message: String, gift: Competition?) {
        if (id != validateAdRequestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.onVideoAdValidated(message))
    }

    override fun loadTriviaGame(id: Long, game: TriviaGameInfo) {
        if (id != requestId) return
        isInProgress = false
        // Replaces the constructor id with the one the server returned, because updateTriviaGame
        // filters pushed updates by this value.
        gameId = game.id
        runBlockingOnUiThread(viewWeakReference.get()?.showGameInfo(game))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun updateTriviaGame(id: Long, game: TriviaUpdatedGame) {
        if (game.id != gameId) return
        if (id == requestId) runBlockingOnUiThread(viewWeakReference.get()?.onGameSurrenderedSuccessfully())
        else runBlockingOnUiThread(viewWeakReference.get()?.updateGame(game))
    }

    override fun validateVideoAd(zoneId: String) {
        // A new id on every call means a late reply to an older validation fails the checks in
        // onRewardedVideoValidated and failedToValidateRewardedVideo.
        validateAdRequestId = WebSocketRequest.generateRequestId()
        // Payload binds the zone id to this request id
        request.validateVideoAd(validateAdRequestId, Native.eva(Config.md5(ByteBuffer.allocate(8).putLong(0, validateAdRequestId).array().copyOf()), zoneId.toByteArray()).decodeToString())
    }

    override fun failedToLoadTriviaGame(id: Long) {
        if (id != requestId) return
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToValidateRewardedVideo(id: Long) {
        if (id != validateAdRequestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToValidateVideoAd())
    }
}
