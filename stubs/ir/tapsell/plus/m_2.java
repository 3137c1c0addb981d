// Stand-in for the Tapsell Plus SDK's main-thread helper (ir.tapsell.plus), which the registry does not
// serve: n hands a task to the main thread's queue.
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

public final class m_2 {
    private m_2() {
    }

    public static void n(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
