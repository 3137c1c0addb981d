/*
 * Pairs a friends-list View with its Presenter on top of the WebSocket base contract. View methods
 * return a Runnable for each UI change. Presenter methods load the first page, load more given the
 * current Friends, update a privacy setting and restore view state.
 */
package com.drarotor.pasaj.messaging.contacts.friends

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.im.contacts.friends.Friends
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends
import com.drarotor.pasaj.model.im.preferences.PrivacySetting

interface FriendsContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun loadContacts(friends: Friends): Runnable
        fun loadMoreContacts(moreFriends: MoreFriends): Runnable
        fun setPrivacySetting(setting: PrivacySetting): Runnable
        fun failedToSetPrivacySetting(setting: PrivacySetting): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getFriends()
        fun getMoreFriends(friends: Friends)
        fun updatePrivacySetting(setting: PrivacySetting)
        fun restoreViewState()
    }
}
