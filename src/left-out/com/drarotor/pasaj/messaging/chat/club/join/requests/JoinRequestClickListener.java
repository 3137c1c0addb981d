/*
 * Routes a tap on one join-request row to the matching static handler of
 * JoinRequestsAdapter.JoinRequestViewHolder. It passes along the row holder, its request and the
 * tapped view.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import android.view.View;

import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;

public final class JoinRequestClickListener implements View.OnClickListener {
    public final int mode;
    public final JoinRequest request;
    public final JoinRequestsAdapter.JoinRequestViewHolder holder;

    public JoinRequestClickListener(JoinRequestsAdapter.JoinRequestViewHolder holder, JoinRequest joinRequest, int i) {
        this.mode = i;
        this.holder = holder;
        this.request = joinRequest;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 accepts, mode 1 opens the user, and every other value declines.
        switch (mode) {
            case 0:
                JoinRequestsAdapter.JoinRequestViewHolder.onAcceptClicked(holder, request, view);
                break;
            case 1:
                JoinRequestsAdapter.JoinRequestViewHolder.onUserClicked(holder, request, view);
                break;
            default:
                JoinRequestsAdapter.JoinRequestViewHolder.onDeclineClicked(holder, request, view);
                break;
        }
    }
}
