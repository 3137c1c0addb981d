/*
 * Hands a member list and its paging object to ClubInfoFragment as a Runnable. Depending on the
 * constructor used, the members are either replaced or appended to.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;

import java.util.ArrayList;

public final class ClubInfoListRunnable implements Runnable {
    public final int type;
    public final ClubInfoFragment fragment;
    public final ArrayList list;
    public final ParcelizeFriendlyNextObject nextObject;

    /**
     * The fragment-first parameter order sets type 0, so run passes the list to setMembers.
     */
    public ClubInfoListRunnable(ClubInfoFragment clubInfoFragment, ArrayList arrayList, ParcelizeFriendlyNextObject parcelizeFriendlyNextObject) {
        this.type = 0;
        this.fragment = clubInfoFragment;
        this.list = arrayList;
        this.nextObject = parcelizeFriendlyNextObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the two constructors assign type, so it is always 0 or 1 here.
        int i = this.type;
        if (i == 0) {
            ClubInfoFragment.setMembers(this.fragment, this.list, this.nextObject);
        } else {
            ClubInfoFragment.addMembers(this.fragment, this.list, this.nextObject);
        }
    }

    /**
     * The list-first parameter order sets type 1, so run passes the list to addMembers. The two
     * constructors differ only in parameter order.
     */
    public ClubInfoListRunnable(ArrayList arrayList, ClubInfoFragment clubInfoFragment, ParcelizeFriendlyNextObject parcelizeFriendlyNextObject) {
        this.type = 1;
        this.list = arrayList;
        this.fragment = clubInfoFragment;
        this.nextObject = parcelizeFriendlyNextObject;
    }
}
