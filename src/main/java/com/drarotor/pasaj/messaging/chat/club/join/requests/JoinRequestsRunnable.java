/*
 * Defers loading a page of join requests into the fragment until it is run on the UI thread. Mode
 * 0 replaces the shown list, and any other mode appends to it. The list is raw-typed and passed on
 * as join requests.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JoinRequestsRunnable implements Runnable {
    public final int mode;
    public final ArrayList list;
    public final JSONObject object;
    public final JoinRequestsFragment fragment;

    public JoinRequestsRunnable(JoinRequestsFragment fragment, ArrayList arrayList, JSONObject jSONObject, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.list = arrayList;
        this.object = jSONObject;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                JoinRequestsFragment.runLoadJoinRequests(fragment, this.list, this.object);
                break;
            default:
                JoinRequestsFragment.runLoadMoreRequests(fragment, this.list, this.object);
                break;
        }
    }
}
