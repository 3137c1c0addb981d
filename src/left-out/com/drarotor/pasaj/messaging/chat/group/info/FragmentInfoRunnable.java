/*
 * Defers handing a GroupInfo to the fragment until the runnable is run, and picks one of two
 * static fragment methods by the case number given at construction.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public final class FragmentInfoRunnable implements Runnable {
    public final int caseId;
    public final GroupInfoFragment fragment;
    public final GroupInfo info;

    public FragmentInfoRunnable(GroupInfoFragment groupInfoFragment, GroupInfo groupInfo, int i) {
        this.caseId = i;
        this.fragment = groupInfoFragment;
        this.info = groupInfo;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                GroupInfoFragment.applyGroupInfo(this.fragment, this.info);
                return;
            // Every case number except 0 goes to applyGroupInfoUpdate instead of applyGroupInfo.
            default:
                GroupInfoFragment.applyGroupInfoUpdate(this.fragment, this.info);
                return;
        }
    }
}
