/*
 * Shows the user's call history and pending call requests in one RecyclerView, sending user
 * actions to CallsPresenter and navigation to the host's Listener. The presenter answers mostly
 * through Runnables built here, which read and change mCalls, mCallRequests, mAdapter and
 * mLayoutManager only when they run, so whoever runs them controls the thread and timing.
 * showCallsInfo fills both lists the first time, and most later updates check for a null list and
 * do nothing before that. Deleting and clearing go through confirmation dialogs whose callbacks
 * mark the work as in progress in the adapter and call the presenter, and the failure callbacks
 * clear that state again. Whether the newest calls have been seen is worked out from the scroll
 * position and reported through onUnseenCallsSaw.
 */
package com.drarotor.pasaj.messaging.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.calls.dialog.CallActionsDialog;
import com.drarotor.pasaj.messaging.calls.dialog.CallDeleteConfirmDialog;
import com.drarotor.pasaj.messaging.calls.dialog.ClearCallsConfirmDialog;
import com.drarotor.pasaj.messaging.calls.dialog.LegacyOsForCallDialog;
import com.drarotor.pasaj.messaging.calls.dialog.LegacySoftwareForCallDialog;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.user.list.UsersListFragment;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class CallsFragment
		extends BaseFragment<CallsFragment.Listener>
		implements CallsContract.View, CallsAdapter.Listener, UsersListFragment.Listener, CallActionsDialog.Listener, CallDeleteConfirmDialog.Listener, ClearCallsConfirmDialog.Listener, LegacyOsForCallDialog.Listener, LegacySoftwareForCallDialog.Listener
{
	/**
	 * Injected in onCreate before super.onCreate, so it is set for every later lifecycle callback.
	 */
	@Inject CallsPresenter mPresenter;

	private CallsAdapter mAdapter;
	/**
	 * Null until showCallsInfo runs, and the null checks below treat that as not loaded yet.
	 */
	private ArrayList<Call> mCalls;
	private ArrayList<CallRequest> mCallRequests;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private ProgressBar mProgressBar;
	/**
	 * End-of-data flags from the latest showCallsInfo. mIsCallRequestsEnded is applied again
	 * whenever new requests are prepended.
	 */
	private boolean mIsCallsEnded, mIsCallRequestsEnded;

	public static CallsFragment newInstance(String tag)
	{
		CallsFragment fragment = new CallsFragment();
		fragment.setArguments(init(tag));
		return fragment;
	}

	@Override
	public void onUserClicked(String userSId, String userName, String pictureVersion, @Nullable String userNickname)
	{
		mListener.onUserClicked(userSId, userName, pictureVersion, userNickname);
	}

	@Override
	public void onUserClicked(int userId, String userName, String pictureVersion, @Nullable String userNickname)
	{
		mListener.onUserClicked(userId, userName, pictureVersion, userNickname);
	}

	@Override
	public void onPrivateChatClicked(Call call)
	{
		mListener.onPrivateChatClicked(call.getUserSId(), call.getUserName(), call.getUserPictureVersion(), true);
	}

	@Override
	public void requestMoreCall()
	{
		// Loads older calls using the date of the last loaded call as the cursor. With nothing
		// loaded there is no cursor, so no request is made.
		if(mCalls != null && !mCalls.isEmpty())
			mPresenter.getMoreCalls(mCalls.get(mCalls.size() - 1).getDate(), false);
	}

	@Override
	public void loadMoreCallRequests()
	{
		// Same paging for requests, keyed on the date of the last request. An empty list gives pos
		// -1, so nothing is requested.
		int pos = mCallRequests.size() - 1;
		if(pos >= 0 && pos <= mCallRequests.size() - 1)
			mPresenter.getMoreCallRequests(mCallRequests.get(pos).getDate(), false);
	}

	@Override
	public void onVoiceCallRequested(Call call)
	{
		// The call screen opens only when the stored status is none of UNKNOWN, LEGACY_OS,
		// LEGACY_WEB_VIEW or LEGACY_BROWSER. Each of those cases gets its own toast or dialog
		// instead.
		CallCompat compatibilityStatus = SharedPreference.UserBasedDefault.getInstance().getCallCompatibilityStatus();
		if(compatibilityStatus.is(CallCompat.UNKNOWN))
			CustomToast.error(getActivity(), R.string.unknown_call_compat_status_error);
		else if(compatibilityStatus.is(CallCompat.LEGACY_OS))
			openDialog(LegacyOsForCallDialog.newInstance("LegacyOsForCallDialog"));
		else if(compatibilityStatus.is(CallCompat.LEGACY_WEB_VIEW, CallCompat.LEGACY_BROWSER))
			openDialog(LegacySoftwareForCallDialog.newInstance("LegacySoftwareForCallDialog", compatibilityStatus));
		else
		{
			// An ongoing call only triggers a warning, and CallActivity is still started after it.
			if (CallBundle.hasInstance())
				CustomToast.warning(getActivity(), R.string.you_already_have_an_ongoing_call);

			CallActivity.startActivity(this, call.getUserSId(), call.getUserName(), call.getUserPictureVersion());
		}
	}

	@Override
	public void onRequestAccepted(CallRequest callRequest)
	{
		// true accepts here and false in onRequestDeclined declines. If it fails,
		// failedToSetCallRequestStatus handles the row.
		mPresenter.setCallRequestStatus(callRequest.getId(), true);
	}

	@Override
	public void onRequestDeclined(CallRequest callRequest)
	{
		mPresenter.setCallRequestStatus(callRequest.getId(), false);
	}

	@Override
	public boolean onCallLongClicked(Call call)
	{
		openDialog(CallActionsDialog.newInstance("CallActionsDialog", call));
		return true;
	}

	@Override
	public Runnable addNewCalls(List<Call> newCalls)
	{
		return () -> {
			if(mCalls != null)
			{
				// Measured before the insert. If the first fully visible position was 0 or 1, or
				// NO_POSITION (-1), the list jumps back to the top so the new calls show;
				// otherwise the user's scroll position is kept.
				boolean scrollToFirst = mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 1;
				mAdapter.addNewCalls(newCalls);

				if(scrollToFirst)
					mLayoutManager.scrollToPositionWithOffset(0, 0);
			}
		};
	}

	@Override
	public Runnable addNewCallRequests(List<CallRequest> newRequests)
	{
		return () -> {
			if(mCalls != null)
			{
				boolean scrollToFirst = mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 1;
				// Prepended in the given order, so newRequests.get(0) becomes the first request.
				mCallRequests.addAll(0, newRequests);
				// New requests go to the top, so the request section is reset, which also applies
				// its end state (mIsCallRequestsEnded).
				mAdapter.resetCallRequestsAdapter(mCallRequests, mIsCallRequestsEnded);

				if(scrollToFirst)
					mRecyclerView.smoothScrollToPosition(0);
			}
		};
	}

	@Override
	public Runnable showLoadedMoreCalls(ArrayList<Call> calls, boolean isCallsEnded)
	{
		return () -> {
			// The old size is where the new page starts. For example, 20 loaded calls plus a page
			// of 10 means the adapter is told the insert begins at index 20.
			int initCallsCount = mCalls.size();
			mCalls.addAll(calls);
			mAdapter.insertCallsDataAtPosition(initCallsCount, isCallsEnded);
		};
	}

	@Override
	public Runnable showMoreCallRequests(ArrayList<CallRequest> calls, boolean isCallRequestsEnded)
	{
		return () -> {
			if(mCallRequests != null)
			{
				// Same start-index rule as showLoadedMoreCalls, plus the jump to the top used for
				// new items.
				int initResponsesCount = mCallRequests.size();
				boolean scrollToFirst = mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 1;
				mCallRequests.addAll(calls);
				mAdapter.insertCallRequestsDataAtPosition(initResponsesCount, isCallRequestsEnded);
				if(scrollToFirst)
					mRecyclerView.smoothScrollToPosition(0);
			}
		};
	}

	/**
	 * True when new calls may be unseen. That needs the screen not to be looked at (app in
	 * background, fragment not user-visible, or first fully visible row beyond 1), and also either
	 * a null list or at least one call not self-initiated whose status is not SUCCESSFUL. For
	 * example, an incoming call with a non-SUCCESSFUL status while the app is in the background
	 * gives true, but a self-initiated call never counts.
	 */
	public boolean hasNotSeenNewCalls(List<Call> newCalls)
	{
		boolean isFirstCallSeen = mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 1;
		return (!MainApplication.isAppInForeground() || !getUserVisibleHint() || !isFirstCallSeen) && (newCalls == null || newCalls.stream().anyMatch(call -> !call.isSelfInitiated() && !call.getStatus().is(CallStatus.SUCCESSFUL)));
	}

	@Override
	public Runnable showCallsInfo(List<Call> calls, List<CallRequest> callRequests, boolean isCallsEnded, boolean isCallRequestsEnded, boolean deleted)
	{
		return () -> {
			// Keeps the presenter's own list objects. The casts need ArrayLists, since later
			// appends and removals work on these same objects.
			mCallRequests = (ArrayList<CallRequest>) callRequests;
			mCalls = (ArrayList<Call>) calls;
			mIsCallsEnded = isCallsEnded;
			mIsCallRequestsEnded = isCallRequestsEnded;
			mAdapter.resetCallsAdapter(mCalls, mIsCallsEnded);
			mAdapter.resetCallRequestsAdapter(mCallRequests, mIsCallRequestsEnded);


			// After a deletion the list scrolls to its current first fully visible row. -1 means
			// no row is fully visible, so that step is skipped.
			if (deleted)
			{
				int findFirstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
				if (findFirstVisibleItemPosition >= 0)
					mRecyclerView.smoothScrollToPosition(findFirstVisibleItemPosition);
			}
		};
	}

	@Override
	public Runnable onCallsDeleted(HashSet<String> ids)
	{
		return () ->
		{
			if(mCalls == null)
				return;

			mAdapter.deleteCalls(ids);
		};
	}

	@Override
	public Runnable removeCallRequests(HashSet<String> ids)
	{
		return () -> {
			if(mCallRequests != null)
			{
				// Walks backwards so that removing index i does not shift the indices still to be
				// checked. Each removal is reported to the adapter at that same index.
				for(int i = mCallRequests.size() - 1; i >= 0; --i)
				{
					CallRequest callRequest = mCallRequests.get(i);
					if(ids.contains(callRequest.getId()))
					{
						mCallRequests.remove(callRequest);
						mAdapter.removeCallRequestAtPosition(i);
					}
				}
			}
		};
	}

	@Override
	public void deleteCall(Call call)
	{
		openDialog(CallDeleteConfirmDialog.newInstance("CallDeleteConfirmDialog", call));
	}

	@Override
	public Runnable failedToSetCallRequestStatus(String callRequestId)
	{
		return () -> {
			// Clears both in-progress flags on each request with this id and redraws that row.
			for(int i = mCallRequests.size() - 1; i >= 0; --i)
			{
				CallRequest callRequest = mCallRequests.get(i);
				if(callRequestId.equals(callRequest.getId()))
				{
					callRequest.setBeingDeleted(false);
					callRequest.setSendingRequest(false);
					mAdapter.updateCallRequestsDataAtPosition(i);
				}
			}
		};
	}

	@Override
	public Runnable failedToDeleteCall(Call call) {
		return () -> {
			mAdapter.failedToDeleteCall(call);
		};
	}

	@Override
	public Runnable onCallsCleared() {
		return () -> {
			if(mCalls == null)
				return;

			// The emptied list is handed back with the end flag forced to true.
			mCalls.clear();
			mAdapter.resetCallsAdapter(mCalls, true);
		};
	}

	@Override
	public Runnable failedToClearCalls() {
		return () -> {
			mAdapter.setClearingAllCalls(false);
		};
	}

	@Override
	public void onConfirmClearAllCalls() {
		// The presenter is asked first, then the adapter shows the clearing state, and
		// failedToClearCalls turns that state off again.
		mPresenter.clearAllCalls();
		mAdapter.setClearingAllCalls(true);
	}

	@Override
	public void onConfirmDeleteCall(Call call) {
		// The row is marked as deleting before the presenter is asked. failedToDeleteCall hands
		// the call back to the adapter.
		if(mAdapter != null)
			mAdapter.notifyDeletingCall(call);
		mPresenter.deleteCall(call);
	}

	@Override
	public Runnable showProgress()
	{
		return () -> mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public Runnable hideProgress()
	{
		return () -> mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void setUserVisibleHint(boolean isVisible)
	{
		// Visibility changes lead here as well as onResume, and both go through
		// onFragmentGainedFocus.
		super.setUserVisibleHint(isVisible);
		if(isVisible)
			onFragmentGainedFocus();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		onFragmentGainedFocus();
	}

	private void onFragmentGainedFocus()
	{
		// Does nothing unless the app is in the foreground, the fragment is user-visible and the
		// view has been created.
		if(!MainApplication.isAppInForeground() || !getUserVisibleHint() || mLayoutManager == null)
			return;

		int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
		// NO_POSITION means no row is fully visible, so nothing is reported.
		if(firstVisibleItemPosition == RecyclerView.NO_POSITION)
			return;

		// When calls are loaded, they count as seen only if position 0 is fully visible. Before
		// the first load, any fully visible row sends onUnseenCallsSaw.
		if(mCalls != null)
		{
			if(firstVisibleItemPosition < 1)
				mListener.onUnseenCallsSaw();
		}
		else
			mListener.onUnseenCallsSaw();

		// Asks the adapter to update times for the rows that are even partly on screen.
		if(mAdapter != null)
			mAdapter.updateTimes(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		//inject dependencies before super.onCreate()
		AndroidSupportInjection.inject(this);

		super.onCreate(savedInstanceState);
		// Made once per fragment instance rather than per view, so onCreateView attaches the same
		// adapter each time the view is recreated.
		mAdapter = new CallsAdapter(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_calls, container, false);

		ImageButton btnClearAll = v.findViewById(R.id.clear_all_button);
		mRecyclerView = v.findViewById(R.id.calls_recycler);
		mProgressBar = v.findViewById(R.id.progress_bar);
		// INVISIBLE keeps the bar's layout space, unlike GONE, which hideProgress uses.
		mProgressBar.setVisibility(View.INVISIBLE);

		btnClearAll.setOnClickListener(view -> doClearAllClick(view));
		mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext());
		mLayoutManager.setOrientation(RecyclerView.VERTICAL);
		// With no item animator, adapter changes appear without animation.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				// Same seen rule as onFragmentGainedFocus, except that nothing is reported before
				// calls are loaded.
				if(!MainApplication.isAppInForeground() || !getUserVisibleHint())
					return;

				int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
				if(firstVisibleItemPosition == RecyclerView.NO_POSITION)
					return;

				if(mCalls != null)
				{
					if(firstVisibleItemPosition < 1)
						mListener.onUnseenCallsSaw();
				}
			}
		});

		return v;
	}

	@Override
	public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onFirstViewCreated(view, savedInstanceState);
		// The calls are requested here, while onViewCreated asks the presenter to restore its view
		// state every time a view is created.
		mPresenter.getCalls(false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mPresenter.restoreViewState();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The presenter is released together with the fragment, not with its view.
		mPresenter.destroy();
	}

	private void doClearAllClick(View button)
	{
		openDialog(ClearCallsConfirmDialog.newInstance("ClearCallsConfirmDialog"));
	}

	/**
	 * Implemented by the host. onUnseenCallsSaw can arrive many times, once for each qualifying
	 * scroll or focus event.
	 */
	public interface Listener
	{
		void onUserClicked(String userSId, String userName, String pictureVersion, @Nullable String userExtra);
		void onUserClicked(int userSId, String userName, String pictureVersion, @Nullable String userExtra);
		void onPrivateChatClicked(int userSId, String userName, int pictureVersion, boolean lastMessage);
		void onUnseenCallsSaw();
	}

	public static String getUniqueTag(String name) {
		return createUniqueTag(name);
	}

	@Override
	public String getUniqueTag() {
		return getUniqueTag(getName());
	}
}
