/*
 * Runs the composition of a sticker or text message on a worker thread. Its fields hold the
 * constructor arguments until run, given a Handler, forwards them to MessagesDao's sticker or text
 * dispatch, selected by kind.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.sticker.Sticker;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class ComposeStickerTextMessageCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    // 0 composes a sticker message, anything else a text message
    public final int kind;
    public final MessagesDao dao;
    public final Object presenter;
    public final long chatId;
    public final byte type;
    public final Object extra;
    public final Conversation conversation;
    /**
     * One slot holds both kinds of message body. Kind 0 casts it to Sticker and any other kind
     * casts it to String, so a payload that does not match kind fails in run.
     */
    public final Object payload;
    public final long time;

    public ComposeStickerTextMessageCallback(MessagesDao dao, Object callback, long chatId, byte type, Object extra, Conversation conversation, Object payload, long time, int kind) {
        this.dao = dao;
        this.presenter = callback;
        this.chatId = chatId;
        this.type = type;
        this.extra = extra;
        this.conversation = conversation;
        this.payload = payload;
        this.time = time;
        this.kind = kind;
    }

    /**
     * A null payload passes either cast and reaches the dispatch method as null.
     */
    @Override
    public final void run(Handler mainThreadHandler) {
        switch (kind) {
            case 0:
                MessagesDao.dispatchStickerMessage(dao, (MessagesDao.ComposeStickerMessagePresenter) presenter, chatId, type, extra, conversation, (Sticker) payload, time, mainThreadHandler);
                break;
            default:
                MessagesDao.dispatchTextMessage(dao, (MessagesDao.ComposeTextMessagePresenter) presenter, chatId, type, extra, conversation, (String) payload, time, mainThreadHandler);
                break;
        }
    }
}
