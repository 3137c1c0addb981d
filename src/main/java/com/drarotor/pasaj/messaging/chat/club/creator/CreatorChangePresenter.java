/*
 * Drives the creator change screen: it loads club or group member pages for one conversation,
 * starts a creator change by asking CreatorChangeRequest to send a verification code, and reacts
 * to socket events. Group data is turned into club types by a Gson JSON round trip, so the view
 * only handles ClubMember and UpdateClubMembers. The progress flag is set in changeCreator and
 * cleared by either send callback, and restoreViewState pushes it again. Incoming events are
 * filtered by the stored conversation id, and member pages are also filtered by the latest request
 * id.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

public class CreatorChangePresenter extends WebSocketBasePresenter implements
        CreatorChangeContract.Presenter, Conversation.Presenter, Group.Presenter, Club.Presenter
{
    /**
     * A weak reference, so the presenter does not keep the view alive; the void view calls check
     * isViewAvailable first.
     */
    private WeakReference<CreatorChangeContract.View> mViewWeakReference;
    private CreatorChangeRequest mRequest;
    /**
     * mConversationId stays 0 until the first getMembers call and is then fixed; mRequestId holds
     * only the id of the latest member request.
     */
    private long mConversationId = 0, mRequestId;
    private boolean mIsInChangeProgress = false;
    @NonNull
    private String mChangingMemberId = "";

    @Inject
    public CreatorChangePresenter(CreatorChangeContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new CreatorChangeRequest(this);
    }

    private boolean isViewAvailable()
    {
        // The view must be reachable and report isAdded(), so callbacks that arrive after the
        // fragment is detached are dropped.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private void updateChangeCreatorProgress()
    {
        if (isViewAvailable())
            mViewWeakReference.get().updateChangeCreatorProgress(mIsInChangeProgress);
    }

    @Override
    public void changeCreator(long conversationId, @NonNull String userId)
    {
        // Progress is shown before the request goes out, and the member id is stored so the later
        // role event can be matched.
        mIsInChangeProgress = true;
        updateChangeCreatorProgress();
        mChangingMemberId = userId;
        mRequest.sendCreatorChangeVerificationCode(conversationId, userId);
    }

    @Override
    public void deleteConversationSuccessful(long mRequestId, long conversationId, boolean isAnnouncement, int status, @Nullable UnseenCounts unseenCounts)
    {
        // The request id parameter is not compared; only the conversation id decides.
        if (mConversationId != conversationId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }

    @Override
    public void failedToSendCreatorChangeVerificationCode()
    {
        mIsInChangeProgress = false;
        updateChangeCreatorProgress();
        if (isViewAvailable())
            mViewWeakReference.get().showCreatorChangeVerificationCodeSendFailed();
    }

    @Override
    public void getMembers(com.drarotor.pasaj.model.im.Conversation conversation, String filter, JSONObject next)
    {
        // Later calls with a different conversation keep the first id, so events for that second
        // conversation are ignored.
        if (mConversationId == 0)
            mConversationId = conversation.getId();

        if (filter == null)
            filter = "";

        // The first page is requested by conversation id, later pages by the next cursor
        if (conversation.is((byte) 2))
            mRequestId = mRequest.getClubMembers(next==null?mConversationId:0, filter, next);
        else
            mRequestId = mRequest.getGroupMembers(next==null?mConversationId:0, filter, next);
    }

    @Override
    public void loadClubMembers(long requestId, ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject next)
    {
        // A response to an older request, such as one sent before the filter changed, is dropped
        // because mRequestId already holds the newer id.
        if (mRequestId != requestId)
            return;

        // Only the first member whose isSelf() is true is removed, and the loop breaks right
        // after, so no shifted index is read. A page without that member passes unchanged.
        for(int i = 0; i < members.size(); i++)
            if (members.get(i).isSelf())
            {
                members.remove(i);
                break;
            }

        runBlockingOnUiThread(mViewWeakReference.get().loadMembers(members, next));
    }

    @Override
    public void loadGroupMembers(long requestId, ArrayList<GroupMember> members, JSONObject next)
    {
        final Gson gson = n1_2.createGson();
        // The list is serialized as GroupMember objects and parsed back as ClubMember objects, so
        // only fields with matching JSON names carry over. The club path then applies the request
        // id check and the self removal.
        final ArrayList<ClubMember> clubMembers = gson.fromJson(gson.toJson(members, TypeToken.getParameterized(ArrayList.class, GroupMember.class).getType()), TypeToken.getParameterized(ArrayList.class, ClubMember.class).getType());
        loadClubMembers(requestId, clubMembers, ParcelizeFriendlyNextObject.fromJSONObject(next));
    }

    @Override
    public void loadMoreClubMembers(long requestId, ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject next)
    {
        // This is the same request id filter as in loadClubMembers, so stale later pages are
        // dropped too.
        if (mRequestId != requestId)
            return;

        for(int i = 0; i < members.size(); i++)
            if (members.get(i).isSelf())
            {
                members.remove(i);
                break;
            }

        runBlockingOnUiThread(mViewWeakReference.get().loadMoreMembers(members, next));
    }

    @Override
    public void loadMoreGroupMembers(long requestId, ArrayList<GroupMember> members, JSONObject next)
    {
        final Gson gson = n1_2.createGson();
        final ArrayList<ClubMember> clubMembers = gson.fromJson(gson.toJson(members, TypeToken.getParameterized(ArrayList.class, GroupMember.class).getType()), TypeToken.getParameterized(ArrayList.class, ClubMember.class).getType());
        // Uses the same JSON round trip as loadGroupMembers, then follows the club path for
        // appended pages.
        loadMoreClubMembers(requestId, clubMembers, ParcelizeFriendlyNextObject.fromJSONObject(next));
    }

    @Override
    public void onCreatorChangeVerificationCodeSent(long conversationId, @NonNull String userId)
    {
        // Success clears progress before showing the result, just as
        // failedToSendCreatorChangeVerificationCode does.
        mIsInChangeProgress = false;
        updateChangeCreatorProgress();
        if (isViewAvailable())
            mViewWeakReference.get().showCreatorChangeVerificationCodeSentSuccessfully(conversationId, userId);
    }

    public void restoreViewState()
    {
        // Sends the current flag again, for example to a recreated view while a send is still in
        // flight.
        updateChangeCreatorProgress();
    }

    @Override
    public void setClubRole(long requestId, long conversationId, ClubMember member)
    {
        if (conversationId != mConversationId)
            return;

        // Only the member passed to changeCreator counts, and only once is((byte) 2) holds for
        // that member.
        if (!member.getId().equals(mChangingMemberId))
            return;

        if (!member.is((byte) 2))
            return;

        runBlockingOnUiThread(mViewWeakReference.get().onCreatorRoleChanged());
    }

    @Override
    public void setGroupRole(long requestId, long conversationId, GroupMember member)
    {
        if (conversationId != mConversationId)
            return;

        // Applies the same three checks as setClubRole, for group role events.
        if (!member.getId().equals(mChangingMemberId))
            return;

        if (!member.is((byte) 2))
            return;

        runBlockingOnUiThread(mViewWeakReference.get().onCreatorRoleChanged());
    }

    @Override
    public void updateClubInfo(long conversationId, @NonNull ClubInfo clubInfo)
    {
        // The conversationId argument is not used; the id inside clubInfo is compared instead.
        if (mConversationId != clubInfo.getId())
            return;

        runBlockingOnUiThread(mViewWeakReference.get().updateClubInfo(clubInfo));
    }

    @Override
    public void updateClubMembers(UpdateClubMembers clubMembers)
    {
        if (mConversationId != clubMembers.getConversationId())
            return;

        runBlockingOnUiThread(mViewWeakReference.get().updateMembers(clubMembers));
    }

    @Override
    public void updateGroupMembers(UpdateGroupMembers groupMembers)
    {
        if (mConversationId != groupMembers.getConversationId())
            return;

        final Gson gson = n1_2.createGson();
        // Converted to UpdateClubMembers by a JSON round trip, so the view receives one update
        // type for both groups and clubs.
        runBlockingOnUiThread(mViewWeakReference.get().updateMembers(gson.fromJson(gson.toJson(groupMembers, UpdateGroupMembers.class), UpdateClubMembers.class)));
    }

    @NonNull
    @Override
    public CreatorChangeRequest getRequest()
    {
        // Returns the single request object created in the constructor, used for the presenter's
        // whole lifetime.
        return mRequest;
    }
}
