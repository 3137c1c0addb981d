/*
 * Worker-thread callback that holds a DAO target, a presenter and two longs. Its run(Handler) uses
 * kind to forward them to one of three getMore-style paging calls, on call requests, calls or
 * conversations.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.os.Handler;

import com.drarotor.pasaj.data.messaging.daos.ConversationsDao;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.messaging.calls.CallsContract;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class CallsWorkerCallback implements FragmentExecutorHelper.WorkerThreadCallback
{
    public final int kind;
    public final Object target;
    public final Object presenter;
    /**
     * Passed first and second in every branch; for the calls DAO they are the requested count and
     * the beforeDate bound.
     */
    public final long firstId;
    public final long secondId;

    public CallsWorkerCallback(Object target, Object presenter, long firstId, long secondId, int kind) {
        this.kind = kind;
        this.target = target;
        this.presenter = presenter;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void run(Handler handler) {
        switch (kind) {
            case 0:
                CallRequestsDao.runGetMore((CallRequestsDao) target, (CallsContract.Presenter) presenter, firstId, secondId, handler);
                break;
            case 1:
                ((CallsDao) target).getMore(handler, (CallsContract.Presenter) presenter, firstId, secondId);
                break;
            // Any kind other than 0 or 1 treats target as a ConversationsDao.
            default:
                ((ConversationsDao) target).getMore(handler, (ConversationListLoadMorePresenter) presenter, firstId, secondId);
                break;
        }
    }
}
