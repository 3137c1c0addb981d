/*
 * Lists the user's active sessions and lets the user revoke one of them. The adapter is created in
 * onCreate and the views are bound in onCreateView. The presenter is built on the first onResume,
 * which starts the initial load, and later resumes only ask it to replay its saved state. The
 * presenter reports back through the contract view methods to show progress, sessions, network
 * failure and the result of each termination. mSessions keeps the shown list so those callbacks
 * can find rows by client id, and a revoke goes through a confirmation dialog whose answer returns
 * to onTerminationConfirmed.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.profile.sessions.ActiveSession;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActiveSessionsFragment extends BaseFragment<ActiveSessionsFragment.Listener> implements ActiveSessionsContract.View, ActiveSessionsAdapter.Listener, TerminateSessionConfirmationDialog.Listener {
	private ProgressBar mProgressBar;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private SingleTouchRecyclerView mRecyclerView;
	private FrameLayout mEmptyListLayout;
	private LinearLayoutManager mLayoutManager;
	private ActiveSessionsPresenter mPresenter;

	private ActiveSessionsAdapter mAdapter;
	/**
	 * Set only by showSessions; it stays null until the first load succeeds, which keeps the
	 * empty-list view hidden.
	 */
	private List<ActiveSession> mSessions;

	public ActiveSessionsFragment() {
	}

	/**
	 * These static entry points let the delegating listener and runnable classes reach the private
	 * handlers below.
	 */
	public static void runShowNetworkFailed(ActiveSessionsFragment fragment) {
		fragment.showNetworkFailedState();
	}

	public static void runRefresh(ActiveSessionsFragment fragment) {
		fragment.refreshSessions();
	}

	public static void runNavigateBack(ActiveSessionsFragment fragment, View view) {
		fragment.navigateBack(view);
	}

	public static void runHideProgress(ActiveSessionsFragment fragment) {
		fragment.hideProgressBar();
	}

	/**
	 * Turns swipe-to-refresh back on, since showProgressBar turns it off while a load runs.
	 */
	private void hideProgressBar() {
		mProgressBar.setVisibility(View.GONE);
		mSwipeRefreshLayout.setEnabled(true);
	}

	private void navigateBack(View view) {
		getActivity().onBackPressed();
	}

	/**
	 * The swipe spinner is cleared at once, because the presenter's getActiveSessions shows the
	 * separate progress bar that tracks the load.
	 */
	private void refreshSessions() {
		mPresenter.getActiveSessions();
		mSwipeRefreshLayout.setRefreshing(false);
	}

	private void showNetworkFailedState() {
		mAdapter.showNetworkFailed();
	}

	public static ActiveSessionsFragment newInstance(String tag) {
		ActiveSessionsFragment activeSessionsFragment = new ActiveSessionsFragment();
		activeSessionsFragment.setArguments(init(tag));
		return activeSessionsFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, so the same adapter is reattached each time
		// onCreateView rebuilds the view.
		mAdapter = new ActiveSessionsAdapter(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_active_sessions, container, false);

		Toolbar toolbar = v.findViewById(R.id.toolbar);
		mProgressBar = v.findViewById(R.id.progress_bar);
		mSwipeRefreshLayout = v.findViewById(R.id.refresh_layout);
		mRecyclerView = v.findViewById(R.id.recycler_view);
		mEmptyListLayout = v.findViewById(R.id.empty_list_layout);

		toolbar.setNavigationIcon(R.drawable.back_on_primary);
		toolbar.setNavigationOnClickListener(view -> navigateBack(view));

		mSwipeRefreshLayout.setOnRefreshListener(() -> refreshSessions());

		mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mRecyclerView.setAdapter(mAdapter);

		// When the view is rebuilt after sessions were already loaded, this restores the
		// empty-list layout from mSessions.
		updateNonAdapterViews();

		return v;
	}

	private void updateNonAdapterViews() {
		// Visible only for a loaded but empty list; a null list, meaning nothing is loaded yet,
		// keeps it hidden.
		mEmptyListLayout.setVisibility(mSessions != null && mSessions.isEmpty() ?
				View.VISIBLE :
				View.GONE
		);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume builds the presenter, so the initial fetch runs once.
		// restoreViewState then reapplies the progress, failed or idle state on every resume, the
		// first one included.
		if (mPresenter == null) {
			mPresenter = new ActiveSessionsPresenter(this);
			mPresenter.getActiveSessions();
		}
		mPresenter.restoreViewState();
	}

	@Override
	public void onRetryClicked() {
		mPresenter.retry();
	}

	@Override
	public void onTerminationConfirmed(String clientId) {
		// The revoke request is sent first, then the first non-title row with a matching client id
		// is flagged and redrawn without waiting for the server reply. Title rows are skipped
		// before their client id is compared.
		if (mSessions != null && clientId != null) {
			mPresenter.terminateSession(clientId);
			for (int i = 0; i < mSessions.size(); i++) {
				ActiveSession session = mSessions.get(i);
				if (!session.isTitle() && session.getClientId().equals(clientId)) {
					session.setBeingTerminated(true);
					mAdapter.notifySessionTerminationStatusChanged(i);
					break;
				}
			}
		}
	}

	@Override
	public void failedToTerminateSession(String clientId) {
		// Clears the terminating flag on the matching row and redraws it in its normal look.
		if (mSessions != null) {
			for (int i = 0; i < mSessions.size(); i++) {
				ActiveSession session = mSessions.get(i);
				if (!session.isTitle() && session.getClientId().equals(clientId)) {
					session.setBeingTerminated(false);
					mAdapter.notifySessionTerminationStatusChanged(i);
					break;
				}
			}
		}
	}

	@Override
	public void hideNetworkFailedMessage() {
		mAdapter.showNormalState();
	}

	@Override
	public void hideProgress() {
		// Posting through the progress bar's message queue runs the view change on the UI thread,
		// after the work already queued there.
		mProgressBar.post(() -> hideProgressBar());
	}

	@Override
	public void sessionTerminated(String clientId) {
		if (mSessions != null) {
			for (int i = 0; i < mSessions.size(); i++) {
				ActiveSession session = mSessions.get(i);
				if (!session.isTitle() && session.getClientId().equals(clientId)) {
					// The removal and the adapter notice use the same index i, so the adapter
					// drops the matching position. The loop stops right away because the remove
					// shifts every later index.
					mSessions.remove(i);
					mAdapter.notifySessionTerminated(i);
					break;
				}
			}
		}
	}

	@Override
	public void showNetworkFailedMessage() {
		// Posted through the recycler view's queue for the same reason as hideProgress.
		mRecyclerView.post(this::showNetworkFailedState);
	}

	@Override
	public void showProgressBar() {
		// Swiping is turned off while the bar shows, so a second load cannot be started by a
		// swipe.
		mProgressBar.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout.setEnabled(false);
	}

	@Override
	public void showSessions(List<ActiveSession> sessions) {
		// A null list is ignored, leaving the earlier sessions and the empty-list view unchanged.
		if (sessions == null)
			return;

		mSessions = sessions;
		// The cast needs the presenter to pass an ArrayList; any other List type throws
		// ClassCastException.
		mAdapter.resetAdapter((ArrayList<ActiveSession>) sessions);
		updateNonAdapterViews();
	}

	@Override
	public void terminateSession(String clientId) {
		// Only opens the confirmation dialog; the actual request goes out from
		// onTerminationConfirmed once the user accepts.
		openDialog(TerminateSessionConfirmationDialog.newInstance("TerminateSessionConfirmationDialog", clientId));
	}

	public interface Listener {
	}

	public static String getUniqueTag(String tag) {
		return createUniqueTag(tag);
	}

	@Override
	public String getUniqueTag() {
		return getUniqueTag(getName());
	}
}
