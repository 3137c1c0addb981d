/*
 * Declares the view and presenter roles for a trivia game round. The presenter posts the round's
 * answers, and the view is told when the round has finished.
 */
package com.drarotor.pasaj.games.trivia.round.game

import com.drarotor.pasaj.games.trivia.round.TriviaRoundContract
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRound
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

interface TriviaGameRoundContract {
    interface View : TriviaRoundContract.View {
        fun onRoundFinished()
    }

    interface Presenter : TriviaRoundContract.Presenter<TriviaRound> {
        fun answer(game: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject)
    }
}
