/*
 * Runnable that hands a stored string value to a StringReq through one of two static methods,
 * picked by kind when it runs.
 */
package com.drarotor.pasaj.network;

public final class RequestRunnable implements Runnable {
    public final int kind;
    public final StringReq req;
    public final String value;

    public RequestRunnable(StringReq req, String value, int kind) {
        this.kind = kind;
        this.req = req;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 applies the value; any other kind posts it instead.
        switch (kind) {
            case 0:
                StringReq.applyValue(req, value);
                return;
            default:
                StringReq.postValue(req, value);
        }
    }
}
