package com.drarotor.pasaj.games.ludo.base

import annotations.CreatorAnnotation
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

/**
 * Concrete Ludo requests extend this with a Ludo presenter.
 */
@CreatorAnnotation
abstract class LudoBaseRequest(presenter: LudoBaseContract.Presenter) : WebSocketBaseRequest(presenter)
