/*
 * Reacts to a completed Status in one of two ways, fixed by which constructor was used. In mode 0
 * it settles a task callback. A non-positive status code is success: the pending result is
 * consumed once and null is reported. A positive code is turned into an exception and reported as
 * a failure. In mode 1 it removes the pending result from the messenger client's pending map.
 */
package app.play;

import app.api.ApiResult;
import app.api.StatusListener;
import app.pending.PendingResultHandle;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.i_2;
import download.MessengerIpcClient;
import ir.tapsell.sdk.utils.b_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class StatusResultCallback implements StatusListener {
    public final int mode;
    public final PendingResultHandle pendingResult;
    public final Object callback;

    /**
     * The third argument is accepted but not stored.
     */
    public StatusResultCallback(PendingResultHandle pendingResult, i_2 callback, b_2 unused) {
        mode = 0;
        this.pendingResult = pendingResult;
        this.callback = callback;
    }

    public StatusResultCallback(MessengerIpcClient id, BasePendingResult pendingResult) {
        mode = 1;
        this.callback = id;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        switch (this.mode) {
            case 0:
                // A code of 0 or below counts as success. For example, a code of 5 takes the
                // failure branch.
                if (status.a <= 0) {
                    PendingResultHandle pending = this.pendingResult;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    BasePendingResult basePendingResult = (BasePendingResult) pending;
                    Checks.checkState(!basePendingResult.g_2, "Result has already been consumed.");
                    try {
                        // A zero-length wait only checks the latch. If the latch has not yet been
                        // released, the result is set to Status.h. An interrupt sets Status.f
                        // instead.
                        if (!basePendingResult.b.await(0L, unit)) {
                            basePendingResult.w(Status.h);
                        }
                    } catch (InterruptedException ex) {
                        basePendingResult.w(Status.f);
                    }
                    Checks.checkState(basePendingResult.x(), "Result is not ready.");

                    ApiResult result2;
                    // Under the result's lock both states are checked again. The stored result is
                    // handed out, cleared and marked consumed, so any second consumption fails the
                    // first check.
                    synchronized (basePendingResult.a) {
                        Checks.checkState(!basePendingResult.g_2, "Result has already been consumed.");
                        Checks.checkState(basePendingResult.x(), "Result is not ready.");
                        result2 = basePendingResult.e;
                        basePendingResult.e = null;
                        basePendingResult.g_2 = true;
                    }

                    if (basePendingResult.d.getAndSet(null) != null) {
                        throw new ClassCastException();
                    }
                    Checks.checkNotNull(result2);
                    ((i_2) callback).b(null);
                    return;
                } else {
                    ((i_2) callback).a(Checks.toException(status));
                    return;
                }
            default:
                // Mode 1 only drops the finished pending result from the client's map, whatever
                // the status.
                Map map = (Map) ((MessengerIpcClient) callback).pendingMap;
                map.remove((BasePendingResult) pendingResult);
                return;
        }
    }
}
