package com.drarotor.pasaj.notification;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Used for communication between Presenter and NotificationCenter UI.
 */
public interface NotificationCenterContract {

    /**
     * Adds nothing to the base WebSocket view contract.
     */
    interface View extends WebSocketBaseContract.View {

    }

    /**
     * Adds nothing to the base WebSocket presenter contract.
     */
    interface Presenter extends WebSocketBaseContract.Presenter {

    }

}
