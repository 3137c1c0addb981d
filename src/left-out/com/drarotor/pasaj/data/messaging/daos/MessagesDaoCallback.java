/*
 * Runs one of three per-chat MessagesDao operations on a worker thread. It carries only a chat id
 * and passes along the Handler given to run.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class MessagesDaoCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    // Selects which dispatch this callback performs
    public final int kind;
    public final MessagesDao dao;
    public final long chatId;

    public MessagesDaoCallback(MessagesDao dao, long chatId, int kind) {
        this.dao = dao;
        this.chatId = chatId;
        this.kind = kind;
    }

    @Override
    public final void run(Handler mainThreadHandler) {
        // Kinds 0 and 1 choose the first two dispatch methods; 2, -1 and every other value fall
        // through to dispatchMarkAndNotifyAsFailed.
        switch (kind) {
            case 0:
                MessagesDao.dispatchUpdateComposedVideoMessage(dao, chatId, mainThreadHandler);
                break;
            case 1:
                MessagesDao.dispatchCancelMediaMessage(dao, chatId, mainThreadHandler);
                break;
            default:
                MessagesDao.dispatchMarkAndNotifyAsFailed(dao, chatId, mainThreadHandler);
                break;
        }
    }
}
