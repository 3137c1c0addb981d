/*
 * Defers one of two fragment updates until it is run, so the presenter can post it to the UI
 * thread. The mode chosen at construction picks which update.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import android.os.Parcelable;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;

public final class ClubInfoRunnable implements Runnable {
    public final int mode;
    public final JoinRequestsFragment fragment;
    public final Parcelable parcelable;

    public ClubInfoRunnable(JoinRequestsFragment fragment, Parcelable parcelable, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.parcelable = parcelable;
    }

    @Override
    public final void run() {
        // Mode 0 expects a ClubInfo and any other mode an UpdateJoinRequests; a parcelable of the
        // other type would fail the cast when run.
        switch (mode) {
            case 0:
                JoinRequestsFragment.runUpdateClubInfo(fragment, ((ClubInfo) parcelable));
                break;
            default:
                JoinRequestsFragment.runUpdateJoinRequests(fragment, ((UpdateJoinRequests) parcelable));
                break;
        }
    }
}
