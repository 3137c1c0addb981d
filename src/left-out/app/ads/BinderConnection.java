/*
 * Passes the IBinder from an Android bound-service connection to whichever thread reads
 * binderQueue. The connection callback puts the binder into a one-slot blocking queue, and kind
 * only changes how an interrupted put is handled; disconnection does nothing for any kind.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ir.tapsell.plus.m_2;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public final int kind;
    /**
     * One slot only: put waits while an earlier binder is still queued, so a reader must take it
     * before a later onServiceConnected call can return.
     */
    public final LinkedBlockingQueue binderQueue;
    public boolean connected;

    public BinderConnection(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.binderQueue = new LinkedBlockingQueue(1);
                this.connected = false;
                return;
            default:
                this.binderQueue = new LinkedBlockingQueue(1);
                this.connected = false;
                return;
        }
    }

    private void onConnectionEnd(ComponentName componentName) {
    }

    private void onConnectionStart(ComponentName componentName) {
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                try {
                    this.binderQueue.put(iBinder);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
            default:
                try {
                    this.binderQueue.put(iBinder);
                    return;
                } catch (InterruptedException e) {
                    // Kind 0 drops an interruption silently; every other kind hands its message to
                    // m_2.r.
                    m_2.r(e.getMessage());
                    return;
                }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
