/*
 * Runs one of three static y0_2 methods on the stored target: a for kind 0, c for kind 1, and b
 * for every other kind.
 */
package lambda;

import com.adivery.sdk.y0_2;

public final class FlushRunnable implements Runnable {
    public final int kind;
    public final y0_2 target;

    public FlushRunnable(y0_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                y0_2.a(this.target);
                return;
            case 1:
                y0_2.c(this.target);
                return;
            default:
                y0_2.b(this.target);
                return;
        }
    }
}
