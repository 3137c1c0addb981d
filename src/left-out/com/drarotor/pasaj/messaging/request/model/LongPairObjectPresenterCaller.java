/*
 * Holds two long ids and a payload and, in run, casts the payload to the type the selected branch
 * expects before calling that branch's static callback with the ids in stored order. The cast
 * happens only in run, so the constructor accepts a payload of the wrong type and the failure
 * shows up later as a ClassCastException.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.LongSparseArray;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.group.members.GroupMember;

/**
 * Passes two stored ids and a payload to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class LongPairObjectPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final long firstId;
    public final long secondId;
    // Required runtime type depends on caseIndex: ClubMember for 0, the model Message for 1,
    // GroupMember for 2, LongSparseArray for any other value.
    public final Object payload;

    public LongPairObjectPresenterCaller(long firstId, long secondId, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstId = firstId;
        this.secondId = secondId;
        this.payload = payload;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Club.O(firstId, secondId, (ClubMember) payload, (Club.Presenter) presenter);
                break;
            case 1:
                // The qualified name keeps the model Message apart from the Message class whose
                // callback the default branch calls.
                Conversation.a(firstId, secondId, (com.drarotor.pasaj.model.im.Message) payload, (Conversation.Presenter) presenter);
                break;
            case 2:
                Group.g(firstId, secondId, (GroupMember) payload, (Group.Presenter) presenter);
                break;
            default:
                Message.a(firstId, secondId, (LongSparseArray) payload, (Message.Presenter) presenter);
                break;
        }
    }
}
