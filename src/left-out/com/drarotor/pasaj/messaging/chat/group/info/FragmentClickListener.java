/*
 * Routes a view click to one of four static handlers on GroupInfoFragment, chosen by the integer
 * fixed at construction, so one listener class can serve several buttons.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int caseId;
    public final GroupInfoFragment fragment;

    public FragmentClickListener(GroupInfoFragment groupInfoFragment, int i) {
        this.caseId = i;
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                GroupInfoFragment.onJoinClick(this.fragment, view);
                return;
            case 1:
                GroupInfoFragment.onAddMemberClick(this.fragment, view);
                return;
            case 2:
                GroupInfoFragment.navigateBack(this.fragment, view);
                return;
            // Any caseId other than 0, 1 or 2, including negative values, opens the actions
            // dialog.
            default:
                GroupInfoFragment.openActionsDialog(this.fragment, view);
                return;
        }
    }
}
