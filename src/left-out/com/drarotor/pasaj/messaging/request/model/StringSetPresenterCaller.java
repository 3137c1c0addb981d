/*
 * Holds the arguments for one of two Message callbacks, and the constructor used fixes which one
 * runs. The HashSet constructor sets caseIndex 0 for Message.t, and the String constructor sets 1
 * for Message.d. Because the fields are final and only these constructors assign them, the casts
 * in run back to HashSet or String match what was stored.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Passes stored arguments to the {@link Message} presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class StringSetPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final long id;
    public final byte flag;
    public final Object first;
    public final Object second;
    // Serializable is the common type that lets this one field hold either the HashSet or the
    // String.
    public final Serializable extra;

    // Here second stays an Object; only the other constructor requires it to be a String.
    public StringSetPresenterCaller(Object first, HashSet extra, byte flag, Object second, long id) {
        this.caseIndex = 0;
        this.first = first;
        this.extra = extra;
        this.flag = flag;
        this.second = second;
        this.id = id;
    }

    public StringSetPresenterCaller(long id, byte flag, Object first, String second, String extra) {
        this.caseIndex = 1;
        this.id = id;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Message.t(first, (HashSet) extra, flag, second, id, (Message.Presenter) presenter);
                break;
            default:
                // Both casts succeed because caseIndex 1 is set only by the constructor that takes
                // String for second and extra.
                Message.d(id, flag, first, (String) second, (String) extra, (Message.Presenter) presenter);
                break;
        }
    }
}
