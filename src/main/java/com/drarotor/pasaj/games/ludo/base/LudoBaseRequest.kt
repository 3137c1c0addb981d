/*
 * Abstract WebSocket request base for Ludo, constructed with a Ludo presenter.
 */
package com.drarotor.pasaj.games.ludo.base

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

@Keep
abstract class LudoBaseRequest(presenter: LudoBaseContract.Presenter) : WebSocketBaseRequest(presenter)
