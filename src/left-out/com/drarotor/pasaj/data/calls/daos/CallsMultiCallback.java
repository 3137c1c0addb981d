/*
 * Packs a target, a long, an extra object and a kind into one immutable holder that can serve as
 * several callback types at once. Each interface method casts the stored fields to the types it
 * needs and forwards them together with the long. Only run(Handler) reads kind, using it to choose
 * among four paging calls on the calls, conversations, follow-request and notification DAOs; the
 * other methods ignore it. Whoever creates an instance must therefore fill target and extra with
 * the classes that the invoked method expects, or the casts throw ClassCastException.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.os.Handler;

import com.adivery.sdk.i3_2;
import com.adivery.sdk.n_2;
import com.adivery.sdk.q1_2;
import com.android.volley.z_2;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.gms.tasks.Task;
import com.drarotor.pasaj.data.messaging.daos.ConversationsDao;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.data.notifications.FollowRequestsDao;
import com.drarotor.pasaj.data.notifications.NotificationsDao;
import com.drarotor.pasaj.messaging.calls.CallsContract;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeRequest;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import f1.f;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class CallsMultiCallback implements FragmentExecutorHelper.WorkerThreadCallback, z_2, g1.a_2.a_3, i3_2,
        com.google.android.gms.tasks.b_2
{
    /**
     * Selects the branch in run(Handler): 0, 1 and 2 each pick a specific DAO, and any other value
     * falls through to the notifications dispatch.
     */
    public final int kind;
    public final Object target;
    public final long number;
    public final Object extra;

    /**
     * Stores the same fields as the second constructor and differs only in taking the long before
     * the extra.
     */
    public CallsMultiCallback(Object target, long number, Serializable extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.extra = extra;
    }

    @Override
    public Object a_6(Object error) {
        return q1_2.a((Long) target, (n_2) extra, number, (Throwable) error);
    }

    @Override
    public void b(Object response) {
        CreatorChangeRequest.onSendResponse((CreatorChangeRequest) target, number, (String) extra, (JSONObject) response);
    }

    @Override
    public Object execute() {
        f owner = (f) target;
        k_2 context = (k_2) extra;
        // Adds number to the value of getTime() on owner's g field before passing the sum on with
        // context.
        owner.c.n(owner.g.getTime() + number, context);
        return null;
    }

    @Override
    public void run(Handler handler) {
        switch (kind)
        {
            // For the calls DAO, number is passed as the beforeDate bound of the cached list load.
            case 0:
                ((CallsDao) target).getList(handler, (CallsContract.Presenter) extra, number);
                break;
            case 1:
                ConversationsDao.getListOnHandler((ConversationsDao) target, (ConversationListLoadPresenter) extra, number, handler);
                break;
            case 2:
                FollowRequestsDao.dispatchGetMore((FollowRequestsDao) target, (NotificationsContract.Presenter) extra, number, handler);
                break;
            default:
                NotificationsDao.dispatchGetMore((NotificationsDao) target, (NotificationsContract.Presenter) extra, number, handler);
                break;
        }
    }

    @Override
    public Object z(Task task) {
        v5.k_2 owner = (v5.k_2) target;
        HashMap headers = (HashMap) extra;
        return owner.b(task, number, headers);
    }

    public CallsMultiCallback(Object target, Object extra, long number, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.number = number;
    }
}
