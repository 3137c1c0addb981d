package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

/**
 * Passes stored message arguments to the {@link Message} presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class MessageArgsPresenterCaller implements Model.Caller {

    // 0 selects Message.g; every other value selects Message.l.
    public final int caseIndex;
    public final byte flag;
    public final Object first;
    public final com.drarotor.pasaj.model.im.Conversation conversation;
    // Must be a com.drarotor.pasaj.model.im.Message for case 0 and an ArrayList for any other
    // index; the cast in run throws otherwise.
    public final Object extra;
    public final int position;

    // Only extra is cast per case; flag, first, conversation and position pass through unchanged
    // to both callbacks.
    public MessageArgsPresenterCaller(byte flag, Object first, com.drarotor.pasaj.model.im.Conversation conversation, Object extra, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.first = first;
        this.conversation = conversation;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Message.g(flag, first, conversation, (com.drarotor.pasaj.model.im.Message) extra, position, (Message.Presenter) presenter);
                break;
            default:
                Message.l(flag, first, conversation, (ArrayList) extra, position, (Message.Presenter) presenter);
                break;
        }
    }
}
