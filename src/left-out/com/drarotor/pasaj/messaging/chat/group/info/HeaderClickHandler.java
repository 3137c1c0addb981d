/*
 * Forwards a header click to one of two static handlers on GroupInfoAdapter.HeaderViewHolder,
 * passing along the adapter listener held here; the case number given at construction decides
 * which handler runs.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import android.view.View;

public final class HeaderClickHandler implements View.OnClickListener {
    public final int caseId;
    public final GroupInfoAdapter.Listener listener;

    public HeaderClickHandler(GroupInfoAdapter.Listener listener, int i) {
        this.caseId = i;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                GroupInfoAdapter.HeaderViewHolder.onManageGroupInfoClick(this.listener, view);
                return;
            // Any value other than 0 goes to the edit-properties handler.
            default:
                GroupInfoAdapter.HeaderViewHolder.onEditGroupPropertiesClick(this.listener, view);
                return;
        }
    }
}
