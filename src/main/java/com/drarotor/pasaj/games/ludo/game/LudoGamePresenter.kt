/*
 * Drives one live Ludo game screen. User actions go out through LudoGameRequest on the UI-updater
 * thread, and server messages come back through the Ludo.Presenter callbacks. Dice rolls and token
 * moves are applied at once to a copy of the payload and fed through updateLudoGame, the same path
 * the server updates take. Each incoming message is dropped unless its game id matches the shown
 * game. requestId marks an action that is waiting for a turn change, and while it is set
 * scheduleToGetState does nothing. The view is held weakly, so once it is gone the view calls turn
 * into no-ops.
 */
package com.drarotor.pasaj.games.ludo.game

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.ludo.LudoChat
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoGamePayload
import com.drarotor.pasaj.model.games.ludo.LudoUnlockChat
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedGame
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class LudoGamePresenter(view: LudoGameContract.View, game: LudoGameInfo) : LudoBasePresenter(view), LudoGameContract.Presenter, Ludo.Presenter {
    private val request = LudoGameRequest(this)
    override fun getRequest() = request
    /**
     * Id of the last roll or move sent while waiting for a turn change. A value of 0 means nothing
     * is pending. It is cleared only when an update arrives carrying this same id.
     */
    private var requestId = 0L
    /**
     * Id of the last unlock-chat request. It lets failedToUnlockLudoChat ignore failures that
     * belong to other requests.
     */
    private var unlockChatPackRequestId = 0L
    /**
     * The delayed getState poll. It is cancelled by every game update and when the game finishes.
     */
    private var getStateFuture: ScheduledFuture<*>? = null

    /* The game this presenter is showing. Its id is used
     * to discard messages that are not related to the current game. */
    private val game: LudoGameInfo = game
    private val viewWeakReference = getWeak(view)

    private val LudoGamePayload.movedTokensJson: JSONArray
        get() = JSONArray(movedTokens)

    private val LudoGameInfo.payloadJson: JSONObject
        get() = JSONObject(immutablePayload)

    private fun runOnUiUpdaterThread(block: () -> Unit) = WebSocketGlobalPresenter.getInstance().runOnUiUpdater(block)

    /**
     * The view is shown as connected only when the device has a network and the socket is
     * connected.
     */
    private fun updateNetworkConnectionState() = runBlockingOnUiThread(
        viewWeakReference.get()?.updateNetworkConnectionState(WebSocketBasePresenter.isNetworkConnected && WebSocketBasePresenter.isConnected)
    )

    override fun buyChatPack(packId: Int) {
        val game = game
        runBlockingOnUiThread(viewWeakReference.get()?.updateChatPackPurchaseProgress(true))
        // The id is stored inside the updater block, which is the same place the request is sent
        // from.
        runOnUiUpdaterThread { unlockChatPackRequestId = request.unlockChat(packId, game.payloadJson, game.signature) }
    }

    override fun chat(phraseId: Int) = runOnUiUpdaterThread {
        val game = game
        request.chat(phraseId, game.payloadJson, game.signature)
        // The sender's own chat is shown locally with requestId 0. It goes through the same checks
        // as server chats, so it is dropped if its phrase is unknown or if the user is not a
        // player.
        handleLudoChat(0, LudoChat().also {
            it.phraseId = phraseId
            it.gameId = game.payload.gameId
            it.userSId = MainApplication.getUserSId()
        })
    }

    override fun failedToUnlockLudoChat(requestId: Long) {
        if (requestId != unlockChatPackRequestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.updateChatPackPurchaseProgress(false))
    }

    override fun handleFinishedLudoGame(result: LudoFinishedGameResult) {
        if (game.payload.gameId != result.gameId) return
        // Zeroing the id makes later messages for this game fail the game-id checks in the other
        // handlers.
        game.payload.gameId = 0
        getStateFuture.cancel(true)
        runBlockingOnUiThread(viewWeakReference.get()?.onGameFinished(result))
    }

    override fun handleLudoChat(requestId: Long, chat: LudoChat) {
        // Check if this is a chat for the current game
        if (game.payload.gameId != chat.gameId) return

        val game = game
        var chatExists = false
        for (pack in game.chatPacks) {
            // The first pack that holds the phrase id wins, and its phrase is attached to the
            // chat.
            val phrase = pack.phrases.firstOrNull { it.id == chat.phraseId } ?: continue
            chat.phrase = phrase
            chatExists = true
            break
        }

        // A chat with unknown phrase was handled... ignore it :)
        if (!chatExists) return

        // Which player in the current game is sending the chat?
        val players = game.players
        val playerIndex = players.indexOfFirst { it.sId == chat.userSId }
        // Chats from a user who is not in this game's players are ignored.
        if (playerIndex == -1) return

        // Show the chat.
        val player = players[playerIndex]
        // The chat is stored on the player before the view is told to show it.
        player.chat = chat
        runBlockingOnUiThread(viewWeakReference.get()?.showNewChatMessage(player, playerIndex))
    }

    override fun moveToken(index: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(true))
        runOnUiUpdaterThread {
            val game = game
            val oldPayload = game.payload
            // The change is made on a copy, so the stored payload changes only through game.update
            // in updateLudoGame.
            val freshPayload = oldPayload.copy()
            freshPayload.onTokenMoved(index)
            // An id comes back only when waitingForTurnChange is true; otherwise requestId keeps
            // its previous value.
            request.moveToken(
                freshPayload.movedTokensJson,
                freshPayload.rolledCount,
                game.payloadJson,
                game.signature,
                freshPayload.waitingForTurnChange
            )?.let { requestId = it }
            val updatedGame = LudoUpdatedGame(freshPayload, game.immutablePayload, game.signature)
            // The requestId passed here is 0L. For example, if requestId was just set to 42, then
            // 0 is not 42, so 42 stays pending until the server's reply with id 42 arrives.
            updateLudoGame(0L, updatedGame)
        }
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        super.onConnectionClosed(code, reason, remote)
        updateNetworkConnectionState()
    }

    override fun onConnectionEstablished() {
        super.onConnectionEstablished()
        updateNetworkConnectionState()
    }

    override fun onLudoChatUnlocked(requestId: Long, unlockChat: LudoUnlockChat) {
        if (game.payload.gameId != unlockChat.gameId) return
        // If the pack id is unknown, nothing is marked, but the progress indicator is still
        // cleared.
        game.chatPacks.firstOrNull { it.id == unlockChat.packId }?.markAsPurchased()
        runBlockingOnUiThread(viewWeakReference.get()?.updateChatPackPurchaseProgress(false))
        runBlockingOnUiThread(viewWeakReference.get()?.onChatPackPurchased())
    }

    override fun onNetworkConnectivityChanged() {
        super.onNetworkConnectivityChanged()
        updateNetworkConnectionState()
    }

    fun restoreViewState() = updateNetworkConnectionState()

    override fun rollDice() {
        runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(true))
        runOnUiUpdaterThread {
            val game = game
            val oldPayload = game.payload
            val freshPayload = oldPayload.copy()
            freshPayload.onDiceRolled()
            request.rollDice(
                freshPayload.rolledCount,
                game.payloadJson,
                game.signature,
                freshPayload.waitingForTurnChange
            )?.let { requestId = it }
            val updatedGame = LudoUpdatedGame(freshPayload, game.immutablePayload, game.signature)
            updateLudoGame(0L, updatedGame)
        }
    }

    override fun scheduleToGetState() {
        // No poll is made while a roll or move is waiting for its response.
        if (requestId != 0L) return
        val game = game
        // After 10,000 ms without an update, the state is requested with the game captured at
        // scheduling time.
        getStateFuture = FragmentExecutorHelper.schedule(delay = NO_ACTION_GET_STATE_DELAY, unit = TimeUnit.MILLISECONDS) {
            runOnUiUpdaterThread { request.getState(game.payloadJson, game.signature) }
        }
    }

    override fun surrender() = runOnUiUpdaterThread {
        val game = game
        request.surrender(game.payloadJson, game.signature)
    }

    override fun updateLudoGame(requestId: Long, updatedGame: LudoUpdatedGame) {
        // Check if it's an update for what is running on the current gaming screen.
        if (game.payload.gameId != updatedGame.payload.gameId) return

        // Update the game
        if (requestId == this.requestId) this.requestId = 0L
        getStateFuture.cancel(true)
        // The update is applied to the shared game, and the result is passed to the view.
        val result = game.update(updatedGame)
        runBlockingOnUiThread(viewWeakReference.get()?.onGameUpdated(result))
        runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(false))
    }

    companion object {
        /** Occasionally we get no action from users for a moment, so we call getState after this amount of time anyway.  */
        private const val NO_ACTION_GET_STATE_DELAY = 10_000L
    }
}
