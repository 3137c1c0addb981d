/*
 * Shows the phone contacts the presenter reports as matching, lets the user select them one by one
 * or all at once, and sends invitations for them. The adapter is created in onCreate and the
 * presenter on first resume, which also starts the first contact load; later loads come from
 * retry, the permission result and the adapter's permission callback. mSelectedContactsCount is
 * kept by the adapter's select callbacks and drives the send label and the bottom send bar, which
 * slides out while scrolling down and back while scrolling up. While invitations are being sent,
 * isInProgress makes back cancel the request instead of leaving.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.profile.invite.contacts.phone.PhoneContact;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvitePhoneContactsFragment extends BaseFragment<InvitePhoneContactsFragment.Listener> implements InvitePhoneContactsContract.View, InvitePhoneContactsAdapter.Listener
{
	/**
	 * Matched in onRequestPermissionsResult to pick out the contacts permission answer.
	 */
	private static final int CONTACTS_PERMISSION_RC = 8942;

	private ProgressBar mProgressBar;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView.LayoutManager mLayoutManager;
	private InvitePhoneContactsAdapter mAdapter;
	private SingleTouchRecyclerView mRecyclerView;
	private FrameLayout mBottomLayout;
	private FrameLayout mSendLayout;
	private TextView mSendText;
	private InvitePhoneContactsPresenter mPresenter;
	private int mRecyclerScrollPosition = 0;
	/**
	 * Bar offset state: -1 before the bar was ever placed, 0 while shown, and the bar's height in
	 * pixels while slid out.
	 */
	private int mBottomLayoutTransition = -1;
	private ObjectAnimator mBottomLayoutAnimator;
	private List<PhoneContact> mContacts;
	private int mCoinAward = -1;

	/**
	 * Kept by increments and decrements in the select callbacks, not recounted from the contacts'
	 * flags.
	 */
	private int mSelectedContactsCount;
	private String mInviteText;

	/**
	 * True while invitations are being sent, so onBackPressed cancels the request instead of
	 * leaving.
	 */
	public boolean isInProgress;

	public interface Listener
	{
		void onClubInfoClicked(long clubId, String clubName, String clubImage, String clubTag);

		void onTagClicked(@NonNull String keyword);

		void onUserClicked(String userId, String userName, String userImage, String userTag);

	}

	private void fillMainInfo()
	{
		updateSelectedCount();

	}

	public static String getUniqueTag(String name)
	{
		return createUniqueTag(name);
	}

	private void hideBottomLayout()
	{
		if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning())
			mBottomLayoutAnimator.cancel();
		// A running animation is cancelled first so two animators never move the bar at once.
		mBottomLayoutAnimator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0.0f, mBottomLayout.getHeight()).setDuration(150);
		mBottomLayoutAnimator.setInterpolator(new FastOutLinearInInterpolator());
		mBottomLayoutAnimator.start();
		// Stores the height so the scroll listener and showBottomLayout know the bar is out; a bar
		// not yet laid out has height 0 and is then still treated as shown.
		mBottomLayoutTransition = mBottomLayout.getHeight();
	}

	void hideLoadingState()
	{
		mProgressBar.setVisibility(View.GONE);
		mSwipeRefreshLayout.setEnabled(true);
		mAdapter.showOverallLoadNormalState();
	}

	void onSendInvitationsFinished()
	{
		isInProgress = false;
		hideActivityProgress();
	}

	void onToolbarBackClicked(View view)
	{
		getActivity().onBackPressed();
	}

	void onSendClicked(View view)
	{
		// Nothing to send without a loaded list or a selection; the whole list goes to the
		// presenter, not a filtered one.
		if (mSelectedContactsCount == 0 || mContacts == null)
			return;

		mPresenter.sendInvitations(mContacts, mInviteText);
	}

	void updateSelectionAndNotify()
	{
		updateSelectedCount();
		mAdapter.notifyDataSetChanged();
	}

	// Toggles between selecting all contacts and deselecting all of them
	void selectAllContactsInBackground(Handler handler)
	{
		// If every contact is selected, all are cleared; otherwise all are selected. With 3 of 5
		// selected, all 5 become selected and the count becomes 5.
		// The flags, the count, the label and the list refresh all change on the handler's thread.
		handler.post(() ->
		{
			for (PhoneContact contact : mContacts)
				contact.setSelected(mSelectedContactsCount != mContacts.size());

			// The count changes only after the loop, because the loop compares the old count with
			// the list size for every contact.
			mSelectedContactsCount = mSelectedContactsCount != mContacts.size() ? mContacts.size() : 0;
			updateSelectionAndNotify();
		});
	}

	void showAdapterLoadFailed()
	{
		mAdapter.showOverallLoadFailed();
	}

	public static InvitePhoneContactsFragment newInstance(String uniqueTag)
	{
		InvitePhoneContactsFragment fragment = new InvitePhoneContactsFragment();
		final Bundle bundle = BaseFragment.init(uniqueTag);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showBottomLayout(boolean animate)
	{
		// Runs when something is selected or the bar is not slid out; with 0 selected and an
		// offset of 120 nothing moves.
		if (mSelectedContactsCount != 0 || mBottomLayoutTransition <= 0)
		{
			if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning())
				mBottomLayoutAnimator.cancel();

			// With animate false the animation runs from 0 to 0, so the bar just snaps into place;
			// with true it slides up from its full height.
			mBottomLayoutAnimator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", animate ? mBottomLayout.getHeight() : 0.0f, 0.0f).setDuration(150);
			mBottomLayoutAnimator.setInterpolator(new LinearOutSlowInInterpolator());
			mBottomLayoutAnimator.start();
			mBottomLayoutTransition = 0;
		}
	}

	@Override
	public void getPermission()
	{
		// Adapter callback that reloads the matching contacts with reinitiated false.
		mPresenter.getMatchingContacts(getActivity(), false);
	}

	@Override
	public int getSelectedContactsCount()
	{
		return mSelectedContactsCount;
	}

	@Override
	public void hideProgress()
	{
		// Both hide calls hop to the UI thread, so the presenter can call them from any thread.
		getActivity().runOnUiThread(this::hideLoadingState);
	}

	@Override
	public void hideSendInvitationsProgress()
	{
		getActivity().runOnUiThread(this::onSendInvitationsFinished);
	}

	@Override
	public boolean onBackPressed()
	{
		// While sending, the first back press cancels the request and is consumed; a later one
		// goes to the base class.
		if (!isInProgress)
			return super.onBackPressed();
		isInProgress = false;
		mPresenter.cancelRequest();
		return true;
	}

	@Override
	public void onClubInfoClicked(long clubId, String clubName, String clubImage, String clubTag)
	{
		mListener.onClubInfoClicked(clubId, clubName, clubImage, clubTag);
	}

	@Override
	public void onContactSelected(int index, PhoneContact contact)
	{
		// Pre-increment: with 4 of 5 selected, selecting one more makes the count 5 and refreshes
		// the header.
		if (++mSelectedContactsCount == mContacts.size())
			mAdapter.updateHeader();

		updateSelectedCount();
	}

	@Override
	public void onContactUnSelected(int index, PhoneContact contact)
	{
		// Checked before the decrement, so the header refreshes when leaving the all-selected
		// state, e.g. 5 of 5 dropping to 4.
		if (mSelectedContactsCount == mContacts.size())
			mAdapter.updateHeader();

		--mSelectedContactsCount;
		updateSelectedCount();
	}

	public void onContactsPermissionDenied()
	{
		// Android returns false here once the user chose not to be asked again, so the message
		// then points to the settings.
		if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS))
			showErrorMessage(R.string.invite_contacts_permission_rationale);
		else
			showErrorMessage(R.string.contacts_permission_shall_be_granted_through_settings);

		// Contacts are still requested after a denial, with reinitiated true.
		if (mPresenter != null)
			mPresenter.getMatchingContacts(getActivity(), true);

		showContactsPermissionDenied();
	}

	public void onContactsPermissionGranted()
	{
		if (mPresenter != null)
			mPresenter.getMatchingContacts(getActivity(), false);

		showContactsPermissionGranted();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The adapter lives with the fragment, not its view, so a recreated view reuses it and its
		// data.
		mAdapter = new InvitePhoneContactsAdapter(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_invite_phone_contacts, container, false);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		mRecyclerView = (SingleTouchRecyclerView) view.findViewById(R.id.recycler_view);
		mBottomLayout = (FrameLayout) view.findViewById(R.id.bottom_layout);
		mSendLayout = (FrameLayout) view.findViewById(R.id.send_layout);
		mSendText = (TextView) view.findViewById(R.id.send_text);

		toolbar.setNavigationIcon(R.drawable.back_on_primary);
		toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);

		mSwipeRefreshLayout.setOnRefreshListener(this::onRetryClicked);

		mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);

		// Hide the send bar while scrolling down, show it again while scrolling up
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// Stores the horizontal delta, not a position.
				mRecyclerScrollPosition = dx;
				// Scrolling down hides a shown bar, scrolling up brings a slid-out one back, and a
				// zero-delta pass shows a bar that was never placed.
				if (dy > 0)
				{
					if (mBottomLayoutTransition == 0)
						hideBottomLayout();
				}
				else if (dy < 0)
				{
					if (mBottomLayoutTransition > 0)
					{
						showBottomLayout(false);
					}
				}
				else if (mBottomLayoutTransition == -1)
					showBottomLayout(false);
			}
		});
		if (mRecyclerScrollPosition == 0)
			mRecyclerView.setScrollX(mRecyclerScrollPosition);
		// The bar starts gone at its stored offset; fillMainInfo makes it visible again when
		// contacts are already loaded, as after view recreation.
		mBottomLayout.setVisibility(View.GONE);
		mBottomLayout.setTranslationY(mBottomLayoutTransition);
		mSendLayout.setOnClickListener(this::onSendClicked);
		if (mContacts != null)
			fillMainInfo();

		return view;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result, as when the request is interrupted, is ignored.
		if (grantResults.length != 0 && requestCode == CONTACTS_PERMISSION_RC)
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
				onContactsPermissionGranted();
			else
				onContactsPermissionDenied();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The presenter is created and the first load started only on the first resume; start runs
		// on every resume.
		if (mPresenter == null)
		{
			mPresenter = new InvitePhoneContactsPresenter(this);
			mPresenter.getMatchingContacts(getActivity(), false);
		}
		mPresenter.start();
	}

	@Override
	public void onRetryClicked()
	{
		mPresenter.getMatchingContacts(getActivity(), false);
		// The swipe spinner stops at once; the load shows its own progress through
		// showProgressBar.
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onSelectAllClicked()
	{
		// Hands selectAllContactsInBackground to FragmentExecutorHelper, which calls it with a
		// Handler.
		FragmentExecutorHelper.submitWithMain(this::selectAllContactsInBackground);
	}

	@Override
	public void onTagClicked(@NonNull String keyword)
	{
		mListener.onTagClicked(keyword);
	}

	@Override
	public void onUserClicked(String userId, String userName, String userImage, String userTag)
	{
		mListener.onUserClicked(userId, userName, userImage, userTag);
	}

	@Override
	public void requestContactsPermission()
	{
		requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_RC);
	}

	@Override
	public void showContactsPermissionDenied()
	{
		mAdapter.showPermissionDenied();
	}

	@Override
	public void showContactsPermissionGranted()
	{
		mAdapter.showPermissionGranted();
	}

	@Override
	public void showMainRequestFailed()
	{
		// The adapter's failed state is posted through the recycler view's queue, while the
		// progress bar and refresh change at once.
		mRecyclerView.post(this::showAdapterLoadFailed);
		mProgressBar.setVisibility(View.GONE);
		mSwipeRefreshLayout.setEnabled(true);
	}

	@Override
	@UiThread
	public void showMatchingContacts(List<PhoneContact> contacts, String inviteText, int coinAward)
	{
		// A null list is ignored and keeps the current contacts.
		if (contacts != null)
		{
			mContacts = contacts;
			mInviteText = inviteText;
			mCoinAward = coinAward;
			// The count starts at the full list size, so 12 contacts give a send label for 12.
			mSelectedContactsCount = contacts.size();
			fillMainInfo();
			if (mAdapter != null)
				mAdapter.resetAdapter((ArrayList<PhoneContact>) mContacts, inviteText, coinAward);
			if (mRecyclerView != null)
				mRecyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void showProgressBar()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout.setEnabled(false);
		mAdapter.showOverallLoadNormalState();
	}

	@Override
	public void showSendInvitationsSuccess(List<PhoneContact> contacts, int awardedCoins)
	{
		// The plural form is picked by the awarded coin count, which is also passed as the format
		// argument.
		CustomToast.success(getActivity(), getQuantityString(R.plurals.send_invitations_successful, awardedCoins, awardedCoins));
		isInProgress = false;
		if (mAdapter != null)
		{
			mContacts = contacts;
			// A zero count hides the send bar in fillMainInfo; the adapter gets the returned list
			// with the stored invite text and award.
			mSelectedContactsCount = 0;
			fillMainInfo();
			if (mAdapter != null)
				mAdapter.resetAdapter((ArrayList<PhoneContact>) mContacts, mInviteText, mCoinAward);
		}
		// Postpone the invite friends banner far into the future
		SharedPreference
				.UserBasedDefault
				.getInstance()
				.setInviteFriendsBannerNextShowTime(System.currentTimeMillis() + 3153600000000L).apply();
	}

	@Override
	public void showSendingInvitationsProgress()
	{
		// The flag makes a back press cancel this send.
		isInProgress = true;
		showActivityProgress();
	}

	public void updateSelectedCount()
	{
		// The plural form and the number in the label both come from the selected count.
		mSendText.setText(getQuantityString(R.plurals.send_invitation_to_contacts, mSelectedContactsCount, mSelectedContactsCount));
		mBottomLayout.setVisibility(mSelectedContactsCount != 0 ? View.VISIBLE : View.GONE);
		if (mSelectedContactsCount > 0)
			showBottomLayout(mBottomLayoutTransition > 0);
	}

	@Override
	public String getUniqueTag()
	{
		// Builds the tag from getName with the same helper as the static getUniqueTag.
		return getUniqueTag(getName());
	}
}
