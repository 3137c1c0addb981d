/*
 * Wraps a Runnable and, when run, hands it to e1_2.d if kind is 0. For any other kind it passes
 * the Runnable to the upload observer's background stop action.
 */
package lambda;

import com.adivery.sdk.e1_2;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public DelegatingRunnable(int i, Runnable runnable) {
        this.kind = i;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                e1_2.d(this.task);
                return;
            default:
                UploadServiceObserverDelegate.Companion.runScheduleBackgroundStopAction(this.task);
                return;
        }
    }
}
