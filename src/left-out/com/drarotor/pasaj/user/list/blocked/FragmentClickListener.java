/*
 * Routes a view click to the blocked-users fragment: kind 0 goes to onNavigationClicked and any
 * other value to onClearClicked.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener
{
	public final int kind;
	public final BlockedUsersFragment fragment;

	public FragmentClickListener(BlockedUsersFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        switch (kind) {
            case 0: fragment.onNavigationClicked(v); return;
            default: fragment.onClearClicked(v);
        }
	}
}
