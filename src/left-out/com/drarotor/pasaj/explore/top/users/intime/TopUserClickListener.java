/*
 * Routes a click on a top-user row to the matching view holder's onUserClick, passing the user
 * stored at construction and the clicked view.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.explore.top.users.TopUser;

public final class TopUserClickListener implements View.OnClickListener {
    public final int index;
    public final BaseViewHolder holder;
    public final TopUser user;

    public TopUserClickListener(final BaseViewHolder holder, final TopUser user, final int index) {
        this.index = index;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 targets FirstTopUserViewHolder and every other value targets TopUserViewHolder.
        // The holder passed in must be of the type its index selects, or the cast fails when the
        // view is clicked.
        switch (index) {
            case 0:
                ((TopUsersInTimeAdapter.FirstTopUserViewHolder)holder).onUserClick(user, v);
                break;
            default:
                ((TopUsersInTimeAdapter.TopUserViewHolder)holder).onUserClick(user, v);
                break;
        }
    }
}
