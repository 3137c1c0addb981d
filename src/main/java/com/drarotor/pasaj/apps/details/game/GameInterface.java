/*
 * JavaScript bridge for game pages. It adds score reading, score submission and an
 * unsupported-client signal to the base client-info call, and forwards each one to the listener.
 * Each method tolerates a null listener; getScore then returns 0.
 */
package com.drarotor.pasaj.apps.details.game;

import android.webkit.JavascriptInterface;

import com.drarotor.pasaj.apps.details.AppInterface;

public class GameInterface extends AppInterface {
    private Listener mListener;

    public GameInterface(Listener listener) {
        super(listener);
        mListener = listener;
    }

    @JavascriptInterface
    public long getScore() {
        // Like the other bridge methods, this runs on the WebView's bridge thread rather than the
        // UI thread.
        return mListener != null ? mListener.getScore() : 0;
    }

    @JavascriptInterface
    public void submitScore(long score) {
        if (mListener != null)
            mListener.submitScore(score);
    }

    @JavascriptInterface
    public void notifyUnsupportedClient() {
        if (mListener != null)
            mListener.notifyUnsupportedClient();
    }

    public interface Listener extends AppInterface.Listener {
        long getScore();
        void submitScore(long score);
        void notifyUnsupportedClient();
    }
}
