/*
 * Creates threads whose setup depends on the mode fixed at construction. Mode 0 yields a
 * PriorityThread, which runs the task at priority 9.
 */
package app.concurrent;

import com.android.volley.f;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int mode;

    public PriorityThreadFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return new PriorityThread(runnable);
            case 1:
                // Mode 1 wraps the task and gives the thread a fixed name.
                return new Thread(new com.bumptech.glide.load.engine.a_2(0, runnable), "glide-active-resources");
            default:
                // Every other mode wraps the task together with this factory before putting it in
                // a plain unnamed thread.
                f task = new f(23, this, runnable);
                return new Thread(task);
        }
    }
}
