/*
 * Drives a group info screen over a WebSocket: it sends requests through a GroupInfoRequest,
 * receives their results as callbacks, and hands each result to the view through
 * runBlockingOnUiThread. mRequestId holds the id of the latest info, members, search or join
 * request, so replies to an older request are dropped. Pushed updates are matched by conversation
 * id or fragment tag instead. mIsShowingProgress lets restoreViewState replay the last progress
 * state onto the view.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfoPresenter extends WebSocketBasePresenter implements GroupInfoContract.Presenter, Conversation.Presenter, Group.Presenter
{
	/**
	 * Weak so the presenter does not keep the view alive; get() is called fresh in each callback.
	 */
	private WeakReference<GroupInfoContract.View> mViewWeakReference;
	private GroupInfoRequest mRequest;
	private String mFragmentTag;
	private boolean mIsShowingProgress;
	private String mInvitationToken;
	/**
	 * Zero means the id is not known yet, for example when the screen opens with only an
	 * invitation token; loadGroupInfo then takes the id from the first reply.
	 */
	private long mConversationId;
	/**
	 * Overwritten by each getGroupInfo, getGroupMembers, searchGroupMembers and joinGroup call, so
	 * only the most recent of these gets its replies through the id checks below.
	 */
	private long mRequestId;

	public GroupInfoPresenter(GroupInfoContract.View view, String fragmentTag, long conversationId, String invitationToken)
	{
		super(view);

		mViewWeakReference = new WeakReference<>(view);
		mFragmentTag = fragmentTag;
		mConversationId = conversationId;
		mInvitationToken = invitationToken;

		mRequest = new GroupInfoRequest(this);
	}

	private void hideProgress()
	{
		mIsShowingProgress = false;
		runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
	}

	private void showProgress()
	{
		mIsShowingProgress = true;
		runBlockingOnUiThread(mViewWeakReference.get().showProgress());
	}

	@Override
	public void deleteConversationSuccessful(long requestId, long conversationId, boolean reload, int messagesCount, @Nullable UnseenCounts unseenCounts)
	{
		// The base class handles the delete first; only a delete of this conversation hides
		// progress and notifies the view.
		super.deleteConversationSuccessful(requestId, conversationId, reload, messagesCount, unseenCounts);
		if(conversationId != mConversationId)
			return;

		hideProgress();
		runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
	}

	@Override
	public void deleteGroup()
	{
		showProgress();
		mRequest.deleteGroup(mConversationId);
	}

	@NonNull
	@Override
	public GroupInfoRequest getRequest()
	{
		return mRequest;
	}

	@Override
	public void getGroupInfo()
	{
		mRequestId = mRequest.getGroupInfo(mConversationId, mInvitationToken, null, null);
	}

	@Override
	public void getGroupMembers(JSONObject extras)
	{
		// Sends id 0 and no token, so only the extras describe what to fetch.
		mRequestId = mRequest.getGroupInfo(0, null, extras, null);
	}

	@Override
	public void joinGroup(String invitationToken)
	{
		mRequestId = mRequest.joinGroup(invitationToken);
	}

	@Override
	public void leaveGroup()
	{
		// Leaving is sent as a removal of the current user's id alone, without blocking.
		mRequest.removeGroupMembers(mConversationId, new JSONArray(Collections.singletonList(MainApplication.getUserId_2())), false);
	}

	@Override
	public void loadGroupInfo(long requestId, GroupInfo info)
	{
		if(requestId != mRequestId)
			return;

		// For a screen opened without an id, the first reply supplies it, and online-count
		// tracking starts then, because registerForOnlineCountChanges does nothing while the id is
		// 0.
		if(mConversationId == 0)
		{
			mConversationId = info.getId();
			registerForOnlineCountChanges();
		}

		runBlockingOnUiThread(mViewWeakReference.get().loadGroupInfo(info));
	}

	@Override
	public void loadGroupMembers(long requestId, ArrayList<GroupMember> members, JSONObject loadContext)
	{
		if(requestId != mRequestId)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().loadMembers(members, loadContext));
	}

	@Override
	public void loadMoreGroupMembers(long requestId, ArrayList<GroupMember> members, JSONObject loadContext)
	{
		if(requestId != mRequestId)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().loadMoreMembers(members, loadContext));
	}

	@Override
	public void onGroupJoinFailed(long requestId)
	{
		if(requestId != mRequestId)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().onGroupJoinFailed());
	}

	@Override
	public void onNewConversationCreated(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, @Nullable String filters, int messagesCount)
	{
		// Only the reply to the pending request counts, and only when the conversation has user
		// SId 0 and no filters; any other conversation is ignored.
		if(requestId == mRequestId && conversation.getUserSId() == 0 && filters == null)
			runBlockingOnUiThread(mViewWeakReference.get().onGroupJoinSuccessful(conversation));
	}

	@Override
	public void registerForOnlineCountChanges()
	{
		// Zero or negative ids are not registered.
		if(mConversationId > 0)
			WebSocketGlobalPresenter.getInstance().registerForOnlineCountChanges(mFragmentTag, mConversationId);
	}

	@Override
	public void removeGroupMembers(List<GroupMember> members, boolean block)
	{
		JSONArray userIds = new JSONArray();
		for(GroupMember member : members)
			userIds.put(member.getId());
		mRequest.removeGroupMembers(mConversationId, userIds, block);
	}

	@Override
	public void restoreViewState()
	{
		if(mIsShowingProgress)
			showProgress();
		else
			hideProgress();
	}

	@Override
	public void searchGroupMembers(String term)
	{
		// Null terms and terms of 1 or 2 characters are ignored. An empty string is still sent,
		// "ab" is dropped, and "abc" is sent.
		if(term == null || term.length() > 0 && term.length() < 3)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().showMembersSearchProgress());
		// Replaces mRequestId, so a reply to an earlier search or load that arrives later is
		// dropped.
		mRequestId = mRequest.getGroupInfo(mConversationId, mInvitationToken, null, term);
	}

	@Override
	public void setGroupAdminsStatus(String userIds, boolean admin)
	{
		mRequest.setGroupAdminsStatus(mConversationId, userIds, admin);
	}

	@Override
	public void setGroupRole(long requestId, long conversationId, GroupMember role)
	{
		// Role changes are matched by conversation id, not request id, so the requestId argument
		// is not used.
		if(conversationId != mConversationId)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().setRole(role));
	}

	@Override
	public void setMembersStat(@NonNull String tag, @NonNull ConversationMembersStats stats)
	{
		// Filtered by tag because the online-count registration with WebSocketGlobalPresenter is
		// keyed by mFragmentTag.
		if(!tag.equals(mFragmentTag))
			return;

		runBlockingOnUiThread(mViewWeakReference.get().setMembersStat(stats));
	}

	@Override
	public void unregisterOnlineCountChanges()
	{
		// Unlike registration, this runs even while the id is still 0.
		WebSocketGlobalPresenter.getInstance().unregisterOnlineCountChanges(mFragmentTag, mConversationId);
	}

	@Override
	public void updateGroupInfo(long requestId, GroupInfo info)
	{
		if(info.getId() != mConversationId)
			return;

		// The stored token is kept when an update carries none, so later searches still send a
		// token.
		if(info.getInvitationToken() != null)
			mInvitationToken = info.getInvitationToken();
		runBlockingOnUiThread(mViewWeakReference.get().updateGroupInfo(info));
	}

	@Override
	public void updateGroupMembers(UpdateGroupMembers updateMembers)
	{
		if(updateMembers.getConversationId() != mConversationId)
			return;

		runBlockingOnUiThread(mViewWeakReference.get().updateMembers(updateMembers));
	}
}
