/*
 * Runs the composition of a game or game-score message on a worker thread. The constructor stores
 * every argument in a final field. run, called with a Handler, forwards those fields in the same
 * order to one of two static MessagesDao dispatch methods, chosen by kind.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class ComposeGameMessageCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    // 0 composes a game score message, anything else a game message
    public final int kind;
    public final MessagesDao dao;
    /**
     * Typed as Object so that one class serves both presenter types. run casts it according to
     * kind, so a presenter that does not match kind fails there with a ClassCastException.
     */
    public final Object presenter;
    public final long chatId;
    public final byte type;
    public final Object extra;
    public final Conversation conversation;
    public final int score;
    public final String text;
    public final long time;

    public ComposeGameMessageCallback(MessagesDao dao, Object callback, long chatId, byte type, Object extra, Conversation conversation, int score, String text, long time, int kind) {
        this.dao = dao;
        this.presenter = callback;
        this.chatId = chatId;
        this.type = type;
        this.extra = extra;
        this.conversation = conversation;
        this.score = score;
        this.text = text;
        this.time = time;
        this.kind = kind;
    }

    /**
     * The Handler given here is passed on as the last argument of whichever dispatch call kind
     * selects.
     */
    @Override
    public final void run(Handler mainThreadHandler) {
        switch (kind) {
            case 0:
                MessagesDao.dispatchGameScoreMessage(dao, (MessagesDao.ComposeGameScoreMessagePresenter) presenter, chatId, type, extra, conversation, score, text, time, mainThreadHandler);
                break;
            default:
                MessagesDao.dispatchGameMessage(dao, (MessagesDao.ComposeGameMessagePresenter) presenter, chatId, type, extra, conversation, score, text, time, mainThreadHandler);
                break;
        }
    }
}
