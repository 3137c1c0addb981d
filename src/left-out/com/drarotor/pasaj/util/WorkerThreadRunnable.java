/*
 * Runs the stored callback through one of three FragmentExecutorHelper entry points, chosen by the
 * kind fixed at construction. 0 calls runTask, 1 calls runResultTask, and any other value calls
 * runCompletionTask.
 */
package com.drarotor.pasaj.util;

public final class WorkerThreadRunnable implements Runnable {
    public final FragmentExecutorHelper.WorkerThreadCallback callback;
    public final int kind;

    public WorkerThreadRunnable(FragmentExecutorHelper.WorkerThreadCallback workerThreadCallback, int i) {
        this.kind = i;
        this.callback = workerThreadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind) {
            case 0:
                FragmentExecutorHelper.runTask(this.callback);
                return;
            case 1:
                FragmentExecutorHelper.runResultTask(this.callback);
                return;
            default:
                FragmentExecutorHelper.runCompletionTask(this.callback);
                return;
        }
    }
}
