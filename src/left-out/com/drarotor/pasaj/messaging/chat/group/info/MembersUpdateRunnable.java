/*
 * Carries a member list and its JSON load context to the fragment when run, passing both to one of
 * two static fragment methods chosen by the case number given at construction.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MembersUpdateRunnable implements Runnable {
    public final int caseId;
    public final GroupInfoFragment fragment;
    /**
     * Raw list, so its element type is not checked here and the list is passed on exactly as
     * given.
     */
    public final ArrayList members;
    public final JSONObject loadContext;

    public MembersUpdateRunnable(GroupInfoFragment groupInfoFragment, ArrayList arrayList, JSONObject jSONObject, int i) {
        this.caseId = i;
        this.fragment = groupInfoFragment;
        this.members = arrayList;
        this.loadContext = jSONObject;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                GroupInfoFragment.applyMoreMembers(this.fragment, this.members, this.loadContext);
                return;
            // Every case except 0 goes to applyLoadedMembers rather than applyMoreMembers.
            default:
                GroupInfoFragment.applyLoadedMembers(this.fragment, this.members, this.loadContext);
                return;
        }
    }
}
