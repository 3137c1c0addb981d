/*
 * Adds club-only operations to the generic conversation view and presenter contracts. Each view
 * method returns a Runnable instead of acting directly, and ClubPresenter runs it on the UI
 * thread. The presenter side covers leaving, kicking members and online-count subscriptions.
 */
package com.drarotor.pasaj.messaging.chat.club

import com.drarotor.pasaj.messaging.chat.ConversationContract
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings

interface ClubContract {
	interface View : ConversationContract.View {
		fun updateInfo(clubInfo: ClubInfo): Runnable
		fun showChatIsSuspended(expirationDate: Long): Runnable
		fun onClubSettingsUpdated(updatedSettings: UpdatedClubSettings): Runnable
		fun setMembersStat(membersStats: ConversationMembersStats): Runnable
	}

	interface Presenter : ConversationContract.Presenter {
		fun leaveClub()
		fun kickMember(memberId: Int, block: Boolean)
		fun registerForOnlineCountChanges()
		fun unregisterOnlineCountChanges()
	}
}
