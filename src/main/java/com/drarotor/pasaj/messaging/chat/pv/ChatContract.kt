/*
 * Declares the contract between the private chat screen's presenter and view, adding to the shared
 * conversation contract. The presenter deletes the chat and subscribes or unsubscribes to online
 * status. The view reacts to flag, status and advert updates.
 */
package com.drarotor.pasaj.messaging.chat.pv

import com.drarotor.pasaj.messaging.chat.ConversationContract
import com.drarotor.pasaj.model.im.UserOnlineStatus
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.user.UserFlags

interface ChatContract {
    interface Presenter : ConversationContract.Presenter {
        fun deleteChat()
        fun registerForOnlineStatusChanges()
        fun unregisterOnlineStatusChanges()
    }

    interface View : ConversationContract.View {
        fun onUserFlagsChanged(flags: UserFlags): Runnable
        fun setOnlineStatus(status: UserOnlineStatus): Runnable
        fun onAdvertUpdated(advert: Advert?): Runnable
        /**
         * This overload also says whether the advert came from the API, and it returns nothing,
         * unlike the Runnable-returning overload.
         */
        fun onAdvertUpdated(advert: Advert?, fetchedFromApi: Boolean)
    }
}
