/*
 * One listener class handles three actions on a call row. The index fixed at construction picks
 * which static method of CallsAdapter.CallViewHolder gets the holder, the call and the clicked
 * view: 0 goes to invokeVoiceCallClick, 1 to invokePrivateChatClick.
 */
package com.drarotor.pasaj.messaging.calls;

import android.view.View;

import com.drarotor.pasaj.model.call.Call;

public final class CallClickListener
        implements View.OnClickListener {
    public final int index;
    public final CallsAdapter.CallViewHolder holder;
    public final com.drarotor.pasaj.model.call.Call call;

    public CallClickListener(CallsAdapter.CallViewHolder callViewHolder, com.drarotor.pasaj.model.call.Call call, int index) {
        this.index = index;
        this.holder = callViewHolder;
        this.call = call;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                CallsAdapter.CallViewHolder.invokeVoiceCallClick(this.holder, this.call, view);
                return;
            }
            case 1: {
                CallsAdapter.CallViewHolder.invokePrivateChatClick(this.holder, this.call, view);
                return;
            }
            // Any index other than 0 or 1, such as 2 or -1, reaches invokeUserClick.
            default: {
                CallsAdapter.CallViewHolder.invokeUserClick(this.holder, this.call, view);
                return;
            }
        }
    }
}
