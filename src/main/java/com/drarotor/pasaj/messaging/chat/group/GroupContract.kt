/*
 * Contract between the group chat screen and its presenter. The presenter handles kicking, leaving
 * and online-count registration. The view returns its updates as Runnables, which GroupPresenter
 * runs on the UI thread.
 */
package com.drarotor.pasaj.messaging.chat.group

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.chat.ConversationContract
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.group.info.GroupInfo

@Keep
interface GroupContract {
    @Keep
    interface View : ConversationContract.View {
        fun setMembersStat(membersStats: ConversationMembersStats): Runnable
        fun updateInfo(groupInfo: GroupInfo): Runnable
    }

    interface Presenter : ConversationContract.Presenter {
        fun kickMember(userSId: Int, block: Boolean)
        fun leaveGroup()
        fun registerForOnlineCountChanges()
        fun unregisterOnlineCountChanges()
    }
}
