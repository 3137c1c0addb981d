/*
 * Thread with two behaviours chosen by constructor. Wrapping a Runnable runs it at priority 9. The
 * group-and-name form parks at priority 19 until it is interrupted and then ends.
 */
package app.concurrent;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 1;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The priority is set inside run, so it applies to the new thread rather than to
                // the thread that created it.
                Process.setThreadPriority(9);
                super.run();
                return;
            default:
                // Idles at the lowest priority until interrupted.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // Looping absorbs spurious wakeups and notify calls, so only an interrupt
                        // leaves.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
                return;
        }
    }
}
