/*
 * Declares the presenter and view roles for pay-to-chat extension, each built on the web-socket
 * base contract; every view method returns a Runnable.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract

interface PayToChatContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun extend(parent: Int = 0)
    }

    interface View : WebSocketBaseContract.View {
        fun showExtendingProgress(): Runnable
        fun hideExtendingProgress(): Runnable
        fun onStrangerChatExtensionSuccessful(): Runnable
        fun failedToExtendStrangerChats(): Runnable
    }
}
