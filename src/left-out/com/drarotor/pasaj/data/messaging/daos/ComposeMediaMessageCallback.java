/*
 * Runs the composition of a music or video message on a worker thread. The constructor keeps its
 * arguments in final fields. run, given a Handler, passes them with that Handler to MessagesDao's
 * music or video dispatch, picked by kind, after casting the presenter and the plan to the
 * matching types.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;
import android.os.Parcelable;

import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class ComposeMediaMessageCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    // 0 composes a music message, anything else a video message
    public final int kind;
    public final MessagesDao dao;
    /**
     * Kept as Object so that one class serves both presenter types. Its runtime type must match
     * kind, or the cast in run throws.
     */
    public final Object presenter;
    public final long chatId;
    public final byte type;
    public final Object extra;
    public final Conversation conversation;
    public final Media media;
    /**
     * Declared as Parcelable so it can hold either plan type. Kind 0 needs a MusicMessagePlan and
     * any other kind needs a VideoMessagePlan; otherwise run throws a ClassCastException.
     */
    public final Parcelable plan;
    public final String text;
    public final long time;

    public ComposeMediaMessageCallback(MessagesDao dao, Object callback, long chatId, byte type, Object extra, Conversation conversation, Media media, Parcelable plan, String text, long time, int kind) {
        this.dao = dao;
        this.presenter = callback;
        this.chatId = chatId;
        this.type = type;
        this.extra = extra;
        this.conversation = conversation;
        this.media = media;
        this.plan = plan;
        this.text = text;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run(Handler mainThreadHandler) {
        switch (kind) {
            case 0:
                MessagesDao.dispatchMusicMessage(dao, (MessagesDao.ComposeMusicMessagePresenter) presenter, chatId, type, extra, conversation, media, (MusicMessagePlan) plan, text, time, mainThreadHandler);
                break;
            default:
                MessagesDao.dispatchVideoMessage(dao, (MessagesDao.ComposeVideoMessagePresenter) presenter, chatId, type, extra, conversation, media, (VideoMessagePlan) plan, text, time, mainThreadHandler);
                break;
        }
    }
}
