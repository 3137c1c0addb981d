/*
 * Exposes setCompatibility to JavaScript in a WebView and hands the parsed CallCompat value to a
 * listener.
 */
package com.drarotor.pasaj.messaging;

import android.webkit.JavascriptInterface;

import com.drarotor.pasaj.model.call.CallCompat;

public class CallCompatInterface
{
    public interface Listener
    {
        void setCallCompatibility(CallCompat callCompatibility);
    }

    private Listener mListener;

    public CallCompatInterface(Listener listener)
    {
        mListener = listener;
    }

    @JavascriptInterface
    public void setCompatibility(int compat)
    {
        // Each call parses the raw int and forwards it at once; the listener given to the
        // constructor must be non-null or this throws NullPointerException.
        mListener.setCallCompatibility(CallCompat.parse(compat));
    }
}
