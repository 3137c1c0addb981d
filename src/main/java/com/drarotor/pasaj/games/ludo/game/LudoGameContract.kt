package com.drarotor.pasaj.games.ludo.game

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoUpdateResult

/**
 * Contract between the ludo game screen and its presenter.
 */
interface LudoGameContract {

    /**
     * Every callback returns a Runnable instead of acting at once, so the caller decides when the
     * UI work is run.
     */
    interface View : LudoBaseContract.View {
        /**
         * Called when the game must get updated after an event happens (player action, dice rolled, etc...)
         */
        fun onGameUpdated(data: LudoUpdateResult): Runnable

        /**
         * Called when the game is finished
         */
        fun onGameFinished(data: LudoFinishedGameResult): Runnable

        /**
         * Called when a new chat message gets sent to the game
         */
        fun showNewChatMessage(player: LudoGameInfo.Player, phrase: Int): Runnable

        /**
         * Called to update the network connection state for the game
         */
        fun updateNetworkConnectionState(connected: Boolean): Runnable

        /**
         * Called to update the action update response progress state for the game
         */
        fun updateActionUpdateResponseProgress(active: Boolean): Runnable

        /**
         * Called to indicate a chat pack is purchased for use
         */
        fun onChatPackPurchased(): Runnable

        /**
         * Called to update the ui while the chat pack is being purchased. [inProgress] will be true if purchase is currently in progress, false otherwise.
         */
        fun updateChatPackPurchaseProgress(inProgress: Boolean): Runnable
    }

    /**
     * Actions the screen asks the presenter to carry out for the running game.
     */
    interface Presenter : LudoBaseContract.Presenter {
        /**
         * Called to move the token [index] for the game
         */
        fun moveToken(index: Int)

        /**
         * Called to roll the dice for the game
         */
        fun rollDice()

        /**
         * Schedules a get state call for the game
         */
        fun scheduleToGetState()

        /**
         * Called to surrender the game for the current player
         */
        fun surrender()

        /**
         * Called to send a single chat message from the predefined ones of phrase [index]
         */
        fun chat(index: Int)

        /**
         * Called to buy a chat pack [index] for the game
         */
        fun buyChatPack(index: Int)
    }
}
