/*
 * Handles ViewStub inflation by forwarding the stub and its newly inflated view to one of six
 * fragment bind methods. The mode given at construction chooses which one.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;
import android.view.ViewStub;

public final class ConversationInflateListener implements ViewStub.OnInflateListener {
    public final int mode;
    public final ConversationFragment fragment;

    public ConversationInflateListener(ConversationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onInflate(ViewStub stub, View view) {
        switch (mode) {
            case 0: fragment.bindJoinRequests(stub, view); break;
            case 1: fragment.bindSpam(stub, view); break;
            case 2: fragment.bindAd(stub, view); break;
            case 3: fragment.bindAdivery(stub, view); break;
            case 4: fragment.bindPinned(stub, view); break;
            // Mode 5 and any value outside 0 to 4 call bindSuspended.
            default: fragment.bindSuspended(stub, view); break;
        }
    }
}
