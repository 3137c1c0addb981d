/*
 * Binds a web socket base request to a trivia ready presenter type.
 */
package com.drarotor.pasaj.games.trivia.ready

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

abstract class TriviaReadyRequest<Presenter : TriviaReadyContract.Presenter>(presenter: Presenter) : WebSocketBaseRequest(presenter)
