package com.ixvaria.sdk;

import org.json.JSONException;

/**
 * Any JSONException from startSession is logged, so a failed session start is reported.
 */
public final class InitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            // Lets the catch below compile even if startSession does not declare JSONException
            if (false) {
                throw (JSONException) null;
            }
            AdApiClient.startSession();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
