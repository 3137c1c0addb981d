/*
 * One listener class covers three actions on a call request row. It passes the holder, the request
 * and the clicked view to a static method of CallRequestsAdapter.ItemViewHolder: index 0 to
 * acceptRequest and 1 to declineRequest. The index is fixed at construction, so each action needs
 * its own instance.
 */
package com.drarotor.pasaj.messaging.calls;

import android.view.View;

import com.drarotor.pasaj.data.calls.entities.CallRequest;

public final class CallRequestClickListener
        implements View.OnClickListener {
    public final int index;
    public final CallRequestsAdapter.ItemViewHolder holder;
    public final CallRequest request;

    public CallRequestClickListener(CallRequestsAdapter.ItemViewHolder itemViewHolder, CallRequest callRequest, int index) {
        this.index = index;
        this.holder = itemViewHolder;
        this.request = callRequest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                CallRequestsAdapter.ItemViewHolder.acceptRequest(this.holder, this.request, view);
                return;
            }
            case 1: {
                CallRequestsAdapter.ItemViewHolder.declineRequest(this.holder, this.request, view);
                return;
            }
            // Any index other than 0 or 1 falls through to clickUser.
            default: {
                CallRequestsAdapter.ItemViewHolder.clickUser(this.holder, this.request, view);
                return;
            }
        }
    }
}
