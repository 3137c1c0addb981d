/*
 * Binds the presenter to the base WebSocket request and adds no messages.
 */
package com.drarotor.pasaj.games.trivia.subject.question

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

class TriviaQuestionSubjectSelectionRequest(presenter: TriviaQuestionSubjectSelectionContract.Presenter) : WebSocketBaseRequest(presenter)
