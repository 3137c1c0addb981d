/*
 * Calls p0_2.a with the stored store and key when kind is 0, and p0_2.b with the same pair for any
 * other kind.
 */
package lambda;

import com.adivery.sdk.p0_2;

public final class StringDispatcher implements Runnable {
    public final int kind;
    public final p0_2 store;
    public final String key;

    public StringDispatcher(p0_2 store, String str, int i) {
        this.kind = i;
        this.store = store;
        this.key = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                p0_2.a(this.store, this.key);
                return;
            default:
                p0_2.b(this.store, this.key);
                return;
        }
    }
}
