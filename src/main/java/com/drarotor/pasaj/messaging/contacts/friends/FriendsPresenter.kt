/*
 * Drives the friends screen: it sends contact-list and privacy-setting requests through
 * FriendsRequest and routes the replies back to the view. The view is held only through a weak
 * reference. Each reply builds a Runnable from the view and passes it to runBlockingOnUiThread, or
 * passes null if the view is gone. The presenter also keeps a progress flag, the id of the latest
 * contacts request, a one-page-at-a-time paging flag and the id of the latest privacy request.
 */
package com.drarotor.pasaj.messaging.contacts.friends

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Contact
import com.drarotor.pasaj.messaging.request.model.Preferences
import com.drarotor.pasaj.model.im.contacts.friends.Friends
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends
import com.drarotor.pasaj.model.im.preferences.PrivacySetting

import org.json.JSONObject

class FriendsPresenter(view: FriendsContract.View) : WebSocketBasePresenter(view), FriendsContract.Presenter, Contact.Presenter, Preferences.Presenter
{
    private val viewWeakReference = view.getWeak()
    private val request: FriendsRequest = FriendsRequest(this)
    // Kept here, not in the view, so that restoreViewState can reapply it to a recreated view.
    private var isInProgress = false
    // The first-page request and the next-page requests share this id, so whichever was sent last
    // replaces the one before it.
    private var requestId: Long = 0
    // Allows only one next-page request at a time; it is cleared by a matching reply or by a
    // failure.
    private var isRequestingMoreUsers = false
    // Stays 0 until this screen sends its first privacy update.
    private var privacySettingRequestId: Long = 0

    private fun hideProgress()
    {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    private fun showProgress()
    {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    override fun getFriends()
    {
        showProgress()
        requestId = request.getContacts()
    }

    override fun getMoreFriends(friends: Friends)
    {
        if (!friends.isEnded && !isRequestingMoreUsers) {
            isRequestingMoreUsers = true
            // A Friends that has not ended is expected to carry nextObject; its json becomes the
            // cursor for the next page.
            requestId = request.getContacts(friends.nextObject!!.json)
        }
    }

    override fun loadRegisteredContacts(requestId: Long, friends: Friends)
    {
        // The view takes the list first, and only then is the progress bar hidden.
        runBlockingOnUiThread(viewWeakReference.get()?.loadContacts(friends))
        hideProgress()
    }

    override fun loadMoreRegisteredContacts(requestId: Long, newUsers: MoreFriends)
    {
        // A reply to an older request is dropped. If request 5 is followed by request 6, the reply
        // to 5 is ignored and the paging flag stays set until 6 answers.
        if (requestId != this.requestId) return
        isRequestingMoreUsers = false
        runBlockingOnUiThread(viewWeakReference.get()?.loadMoreContacts(newUsers))
    }

    override fun failedToLoadContacts() = if (requestId == this.requestId) { isRequestingMoreUsers = false; hideProgress() } else Unit

    override fun restoreViewState() = if (isInProgress) showProgress() else hideProgress()

    override fun updatePrivacySetting(setting: PrivacySetting)
    {
        // The setting is serialized to a JSON string with Gson, then parsed back into a JSONObject
        // for the request.
        privacySettingRequestId = request.updatePrivacySetting(JSONObject(GsonBuilder().create().toJson(setting, PrivacySetting::class.java)))
    }

    override fun setPrivacySetting(requestId: Long, setting: PrivacySetting)
    {
        if (requestId == this.privacySettingRequestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.setPrivacySetting(setting))
    }

    override fun failedToSetPrivacySetting(setting: PrivacySetting)
    {
        // The failure carries no request id, so it is reported once this screen has sent a setting.
        if (privacySettingRequestId == 0L) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToSetPrivacySetting(setting))
    }

    override fun getRequest(): FriendsRequest = request
}
