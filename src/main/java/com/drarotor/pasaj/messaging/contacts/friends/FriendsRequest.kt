/*
 * Builds contact-list and privacy-setting messages, sends them through the base WebSocket request,
 * and returns each message's id so that the presenter can match the replies to what it sent.
 */
package com.drarotor.pasaj.messaging.contacts.friends

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Contact
import com.drarotor.pasaj.messaging.request.model.Preferences

import org.json.JSONObject

class FriendsRequest(presenter: FriendsContract.Presenter?) : WebSocketBaseRequest(presenter!!)
{
    fun getContacts(nextObject: JSONObject? = null): Long
    {
        // A null nextObject asks for the first page, while a cursor asks for the page after it.
        val registeredList = Contact.getRegisteredList(nextObject)
        send(registeredList)
        return registeredList.id
    }

    fun updatePrivacySetting(settingObject: JSONObject): Long
    {
        val request = Preferences.setPrivacySetting(settingObject)
        send(request)
        return request.id
    }
}
