/*
 * Presenter for a single club conversation. It forwards membership actions to a ClubRequest and
 * relays server events to the view. Each incoming callback first drops events meant for another
 * club or fragment. It then asks the weakly held view for a Runnable and passes it to
 * runBlockingOnUiThread; if the view is gone, null is passed. The two online-count methods
 * subscribe and unsubscribe this fragment tag and club id with the global WebSocket presenter, and
 * the counts come back through setMembersStat.
 */
package com.drarotor.pasaj.messaging.chat.club

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.messaging.chat.ConversationPresenter
import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings

class ClubPresenter(view: ClubContract.View, fragmentTag: String, private val id: Long) : ConversationPresenter(view, fragmentTag, 0.toByte(), id), ClubContract.Presenter, Club.Presenter {
	private val viewWeakReference = view.getWeak()
	private val request = ClubRequest(this)
	override fun getRequest(): ClubRequest = request
	override val conversationRequest: ConversationRequest get() = request

	override fun leaveClub() {
		// Leaving means removing the current user's own id, without blocking.
		request.removeClubMembers(id, MainApplication.getUserSId(), false)
	}

	override fun kickMember(memberId: Int, block: Boolean) {
		request.removeClubMembers(id, memberId, block)
	}

	override fun onClubSettingsUpdated(clubId: Long, updatedSettings: UpdatedClubSettings) {
		// Matches on the id inside the settings rather than on clubId.
		if (idType != 0.toByte() || id != updatedSettings.id) return
		runBlockingOnUiThread(viewWeakReference.get()?.onClubSettingsUpdated(updatedSettings))
	}

	override fun updateClubInfo(clubId: Long, info: ClubInfo) {
		if (idType != 0.toByte() || id != info.id) return
		runBlockingOnUiThread(viewWeakReference.get()?.updateInfo(info))
	}

	override fun showChatIsSuspended(clubId: Long, expirationDate: Long) {
		if (idType != 0.toByte() || clubId != id) return
		runBlockingOnUiThread(viewWeakReference.get()?.showChatIsSuspended(expirationDate))
	}

	override fun registerForOnlineCountChanges() {
		WebSocketGlobalPresenter.getInstance().registerForOnlineCountChanges(fragmentTag, id)
	}

	override fun setMembersStat(fragmentTag: String, membersStats: ConversationMembersStats) {
		// Filtered by fragment tag, since online-count registrations are keyed by it.
		if (fragmentTag != this.fragmentTag) return
		runBlockingOnUiThread(viewWeakReference.get()?.setMembersStat(membersStats))
	}

	override fun unregisterOnlineCountChanges() {
		WebSocketGlobalPresenter.getInstance().unregisterOnlineCountChanges(fragmentTag, id)
	}
}
