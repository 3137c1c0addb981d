/*
 * Declares view and presenter roles on top of the web-socket base contract: the presenter takes
 * privacy-setting updates, and the view returns Runnable results for success, failure and
 * subscription changes.
 */
package com.drarotor.pasaj.user.inspector

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.im.preferences.PrivacySetting

interface InspectorContract {
    interface View : WebSocketBaseContract.View {
        fun setPrivacySetting(setting: PrivacySetting): Runnable
        fun failedToSetPrivacySetting(setting: PrivacySetting): Runnable
        fun onSubscriptionUpdated(userId: Long): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun updatePrivacySetting(setting: PrivacySetting)
    }
}
