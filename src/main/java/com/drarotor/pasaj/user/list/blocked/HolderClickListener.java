/*
 * Routes clicks from list view holders by kind: 0 is the footer's load-more click and any other
 * value is the header's retry click.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class HolderClickListener implements View.OnClickListener
{
	public final int kind;
	public final BaseViewHolder holder;

	public HolderClickListener(BaseViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
        switch (kind) {
            case 0: ((BlockedUsersAdapter.FooterLoadingViewHolder) holder).onLoadMoreClick(v); return;
            // The cast follows kind, so pairing a kind with the other holder type throws
            // ClassCastException on click.
            default: ((BlockedUsersAdapter.HeaderProgressFailedViewHolder) holder).onRetryClick(v);
        }
	}
}
