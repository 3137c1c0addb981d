/*
 * Lets one object act as both the search field's pre-IME key listener and the swipe-to-refresh
 * listener, passing each event on to the blocked-users fragment.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.view.KeyEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentImeRefreshListener
		implements PreImeEditText.EditTextImeListener, SwipeRefreshLayout.OnRefreshListener {
	public final BlockedUsersFragment fragment;

	public FragmentImeRefreshListener(BlockedUsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The fragment's boolean result is handed back to the edit text unchanged.
		return fragment.handleBackKeyEvent(keyCode, event);
	}

	@Override
	public final void onRefresh() {
		fragment.searchAndStopRefresh();
	}
}
