/*
 * Wraps WebSocketBaseRequest for the notification presenter, reading composing-media recipients
 * per call and handing raw messages to the shared socket instance.
 */
package com.drarotor.pasaj.notification

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

internal class NotificationRequestDelegate(presenter: NotificationCenterContract.Presenter) : WebSocketBaseRequest(presenter) {
    /**
     * Returns null when there is no upload request or no composing request for callId.
     */
    fun getComposingVideoMediaRecipients(callId: Int) =
        uploadRequest?.getComposingMediaRequest(callId)?.recipients

    fun notifyMessage(message: String) {
        if (sWebSocketInstance.isOpen) return
        sWebSocketInstance.processIncomingMessage(message, true, null, 0)
    }
}
