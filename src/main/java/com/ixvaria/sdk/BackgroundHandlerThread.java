/*
 * A HandlerThread that adds a public timestamp, starting at 0, and a Handler field that is not set
 * here.
 */
package com.ixvaria.sdk;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandlerThread extends HandlerThread {
    public long timestamp = 0;
    public Handler handler;

    public BackgroundHandlerThread(String s) {
        super(s);
    }
}
