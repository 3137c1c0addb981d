/*
 * Group chat presenter that sends member removals through its GroupRequest and passes group info
 * and member stats to the view. Each view update goes through a weak reference and
 * runBlockingOnUiThread. Events for another fragment tag, or for another group id, are ignored.
 */
package com.drarotor.pasaj.messaging.chat.group

import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.chat.ConversationPresenter
import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Group
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.group.info.GroupInfo

class GroupPresenter(view: GroupContract.View, fragmentTag: String, private val id: Long) : ConversationPresenter(view, fragmentTag, 0, id), GroupContract.Presenter, Group.Presenter {
    /**
     * A weak reference avoids holding the view. If the view has been collected, get() gives null
     * and null is passed on instead of a Runnable.
     */
    private val viewWeakReference = view.getWeak()

    override fun kickMember(userSId: Int, block: Boolean) = request.removeGroupMembers(id, userSId, block)

    override fun leaveGroup() = request.removeGroupMembers(id, MainApplication.getUserSId(), false)

    override fun registerForOnlineCountChanges() {
        WebSocketGlobalPresenter.getInstance().registerForOnlineCountChanges(fragmentTag, id)
    }

    override fun unregisterOnlineCountChanges() {
        WebSocketGlobalPresenter.getInstance().unregisterOnlineCountChanges(fragmentTag, id)
    }

    override fun updateGroupInfo(conversationId: Long, groupInfo: GroupInfo) {
        // Applies only when idType is 0 and the group info's own id equals this group's id. The
        // conversationId argument is not consulted.
        if (idType == 0.toByte() && id == groupInfo.id) runBlockingOnUiThread(viewWeakReference.get()?.updateInfo(groupInfo))
    }

    /**
     * Both getRequest and conversationRequest return this single instance, so the base presenter
     * and the group calls share one request sender.
     */
    private val request = GroupRequest(this)
    override fun getRequest(): GroupRequest = request
    override val conversationRequest: ConversationRequest get() = request

    override fun setMembersStat(fragmentTag: String, membersStats: ConversationMembersStats) {
        // Online-count events are broadcast with a fragment tag; those for other screens stop
        // here.
        if (fragmentTag != this.fragmentTag) return
        runBlockingOnUiThread(viewWeakReference.get()?.setMembersStat(membersStats))
    }
}
