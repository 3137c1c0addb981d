/*
 * Connects the selector view to ContactSelectorRequest. It builds JSON payloads for adding or
 * inviting members, sends contact queries, and keeps the id of the latest query. Server callbacks
 * are checked against that id or the managed conversation id, and then the Runnable returned by
 * the view is run blocking on the UI thread. The view is held weakly, so callbacks that arrive
 * after it is gone are dropped.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.UnseenCounts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactSelectorPresenter extends WebSocketBasePresenter implements ContactSelectorContract.Presenter, Conversation.Presenter, Contact.Presenter {
    private final WeakReference<ContactSelectorContract.View> mViewWeakReference;
    private final ContactSelectorRequest mRequest;

    private final byte mConversationType;
    private final long mConversationId;

    /**
     * Id of the latest getContacts request. Replies carrying any other id are ignored, so only the
     * newest search or page is applied.
     */
    private long mRequestId;

    public ContactSelectorPresenter(ContactSelectorContract.View view, byte conversationType, long conversationId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationType = conversationType;
        mConversationId = conversationId;

        mRequest = new ContactSelectorRequest(this);
    }

    @Override
    public void addGroupMembers(long groupId, List<Friend> newMembers) {
        JSONArray members = new JSONArray();

        for (Friend member : newMembers) {
            Map<String, Object> m = new HashMap<>();
            m.put("i", member.getId());
            m.put("a", member.isAdmin());
            members.put(new JSONObject(m));
        }

        mRequest.addGroupMembers(groupId, members);
    }

    @Override
    public void deleteConversationSuccessful(long seen, long conversationId, boolean isClubConversation, int userSId, @Nullable UnseenCounts unseenCounts) {
        if (conversationId != mConversationId)
            return;
        ContactSelectorContract.View view = mViewWeakReference.get();
        if (view == null)
            return;
        runBlockingOnUiThread(view.onConversationDeleted());
    }

    @Override
    public void getContacts(String keyword, byte conversationType, long conversationId, JSONObject nextContacts) {
        mRequestId = mRequest.getContacts(keyword, conversationType, conversationId, nextContacts);
    }

    @Override
    public void inviteClubMembers(long clubId, List<Friend> invitees) {
        JSONArray users = new JSONArray();

        for (Friend invitee : invitees)
            users.put(invitee.getId());

        mRequest.inviteClubMembers(clubId, users);
    }

    @Override
    public void loadContacts(long requestId, ArrayList<Friend> contacts, JSONObject nextContacts) {
        if (requestId != mRequestId)
            return;

        ContactSelectorContract.View view = mViewWeakReference.get();
        if (view == null)
            return;
        runBlockingOnUiThread(view.loadContacts(contacts, nextContacts));
    }

    @Override
    public void loadMoreContacts(long requestId, ArrayList<Friend> friends, JSONObject nextContacts) {
        if (requestId != mRequestId)
            return;

        ContactSelectorContract.View view = this.mViewWeakReference.get();
        if (view == null)
            return;
        runBlockingOnUiThread(view.loadMoreContacts(friends, nextContacts));
    }

    @Override
    public void onNewConversationCreated(long seen, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, @Nullable String name, int type) {
        boolean everyoneAdded = conversation.getUserSId() == 0;
        boolean createdConversation = false;
        switch (mConversationType) {
            case 1:
                createdConversation = mConversationId == 0;
                break;
            default:
                break;
        }
        ContactSelectorContract.View view = mViewWeakReference.get();
        if (everyoneAdded && name == null && createdConversation && view != null)
            runBlockingOnUiThread(view.onConversationCreated(conversation));
    }

    @NonNull
    @Override
    public ContactSelectorRequest getRequest() {
        return mRequest;
    }
}
