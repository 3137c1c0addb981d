/*
 * Holds an index, a flag and a value, and on run forwards them to one of two Ludo dispatch methods
 * chosen by kind, which is fixed by whichever constructor built the object.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class IntFlagCaller implements Model.Caller {
    public final int kind;
    public final int index;
    public final Object value;
    public final boolean flag;

    /**
     * Sets kind 1, so run later casts value back to String; that cast holds because only this
     * constructor sets kind 1, and it stores a String.
     */
    public IntFlagCaller(int i, String s, boolean b) {
        kind = 1;
        index = i;
        value = s;
        flag = b;
    }

    public IntFlagCaller(int i, boolean b, Object o) {
        kind = 0;
        index = i;
        flag = b;
        value = o;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            case 0:
                Ludo.dispatchIndexedResult(index, flag, value, (Ludo.Presenter) presenter);
                break;
            default:
                Ludo.dispatchIndexedMessage(index, (String) value, flag, (Ludo.Presenter) presenter);
                break;
        }
    }
}
