/*
 * Adapts View.OnClickListener to one shared Listener callback. Each click is tagged with the
 * integer source id given at construction, so one Listener can tell many views apart.
 */
package com.drarotor.pasaj.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg0);
    }

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg0) {
        // The clicked view is forwarded unchanged together with the id.
        mListener._internalCallbackOnClick(mSourceId, callbackArg0);
    }
}
