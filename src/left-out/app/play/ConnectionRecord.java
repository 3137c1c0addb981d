/*
 * Abstract record that lives in its owner's records collection and carries a request code and
 * extras. Subclasses decide whether it is satisfied and how a failure is handled.
 */
package app.play;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionRecord {
    public Boolean result;
    public final ObjectCaller clientRef;
    public final ObjectCaller owner;
    public boolean started;
    public final int requestCode;
    public final Bundle extras;

    public ConnectionRecord(ObjectCaller owner, int requestCode, Bundle extras) {
        // clientRef and owner both refer to the same object passed in.
        this.clientRef = owner;
        // The cached result starts as TRUE and is cleared to null under this object's lock.
        this.result = Boolean.TRUE;
        this.started = false;
        this.owner = owner;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public abstract void onConnectionFailure(ConnectionResult result);

    public abstract boolean isSatisfied();

    public final void clearCachedResult() {
        synchronized (this) {
            this.result = null;
        }
    }

    /**
     * Clears the cached result first, then removes this record while holding the owner's records
     * lock. The removal therefore cannot overlap other code that locks that collection.
     */
    public final void unregister() {
        clearCachedResult();
        synchronized (this.owner.records) {
            ObjectCaller caller = this.owner;
            caller.records.remove(this);
        }
    }
}
