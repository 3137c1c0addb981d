/*
 * AsyncTask base whose parallelExecute runs tasks on the shared thread pool rather than
 * AsyncTask's default serial executor.
 */
package com.drarotor.pasaj.util;

import android.os.AsyncTask;

public abstract class ParallelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final ParallelAsyncTask<Params, Progress, Result> parallelExecute(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        // Returns the task itself for chaining or later cancel calls.
        return this;
    }
}
