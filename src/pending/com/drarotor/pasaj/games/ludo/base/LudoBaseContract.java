package com.drarotor.pasaj.games.ludo.base;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import annotations.CreatorAnnotation;

/**
 * Base MVP contract for ludo screens, built on the web socket contract.
 */
@CreatorAnnotation
public interface LudoBaseContract {

    @CreatorAnnotation
    interface View extends WebSocketBaseContract.View {

    }

    @CreatorAnnotation
    interface Presenter extends WebSocketBaseContract.Presenter {

    }
}
