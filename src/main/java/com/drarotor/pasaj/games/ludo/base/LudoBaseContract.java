/*
 * Declares the Ludo View and Presenter marker interfaces, adding nothing beyond the
 * WebSocketBaseContract ones they extend.
 */
package com.drarotor.pasaj.games.ludo.base;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import androidx.annotation.Keep;

@Keep
public interface LudoBaseContract {

    @Keep
    interface View extends WebSocketBaseContract.View {

    }

    @Keep
    interface Presenter extends WebSocketBaseContract.Presenter {

    }
}
