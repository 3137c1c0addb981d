/*
 * Request bound to the record result presenter, adding nothing to WebSocketBaseRequest.
 */
package com.drarotor.pasaj.games.trivia.record.result

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

class TriviaRecordResultRequest(presenter: TriviaRecordResultContract.Presenter) : WebSocketBaseRequest(presenter)
