/*
 * Runs the invite-friends screen: a two-column grid of invite options and a paged list of referred
 * users, shown through an adapter and fed by InviteFriendsPresenter. onCreate builds the presenter
 * and adapter, onCreateView wires the views, span lookup, spacing and paging scroll listener, and
 * onViewCreated starts the first load and then asks the presenter to restore its state. The
 * presenter calls back through the View methods; most of them post onto the recycler view or the
 * UI thread before touching the adapter. Invite option clicks either go to the host listener or
 * run a ShareTask, which is held in mShareTask only while it runs.
 */
package com.drarotor.pasaj.profile.friend.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.profile.invite.InviteOption;
import com.drarotor.pasaj.model.profile.invite.ReferredUsers;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class InviteFriendsFragment extends BaseFragment<InviteFriendsFragment.Listener> implements InviteFriendsContract.View, InviteFriendsAdapter.Listener, ShareTask.Listener {

    private InviteFriendsAdapter mAdapter;
    private InviteFriendsPresenter mPresenter;

    /**
     * Holds the first page set by showReferredUsers, with later pages appended by
     * showMoreReferredUser; it must be set before a further page arrives, and computeOffset reads
     * its size to find the last user row.
     */
    private ReferredUsers mUsers;

    private ProgressBar mProgressBar;
    private SingleTouchRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Non-null only between onInviteOptionClicked and onShareTaskCanceled or onShareUriReady;
     * onBackPressed uses it to decide whether back cancels a share instead of leaving.
     */
    private ShareTask mShareTask;

    //region Init
    public static InviteFriendsFragment newInstance(String title) {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle args = BaseFragment.init(title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps this fragment only weakly, and the adapter reports clicks back to
        // this fragment through its Listener.
        mPresenter = new InviteFriendsPresenter(this);
        mAdapter = new InviteFriendsAdapter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_invite_friends, container, false);

        mProgressBar = root.findViewById(R.id.progress_bar);
        mSwipeRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);

        mSwipeRefreshLayout.setOnRefreshListener(this::refreshReferredUsers);

        final GridLayoutManager lm = new GridLayoutManager(MainApplication.getAppContext(), 2);

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = mAdapter.getItemViewType(position);
                int index = mAdapter.getIndex(position);
                // Example with optionCount 5: indices 1 and 2 share a row, while index 3 equals
                // optionCount - 2 with an odd count, so it takes the full width like indices 0 and
                // 4; with 6 options, 1-2 and 3-4 form pairs.
                int optionCount = mAdapter.getOptionsCount();

                // Inner invite options share a row two by two, the rest take the full width
                if (itemType == 2 && index > 0 && index < optionCount - 1 && (index != optionCount - 2 || optionCount % 2 == 0))
                    return 1;
                else
                    return 2;
            }
        };
        lm.setSpanSizeLookup(spanSizeLookup);

        // Base spacing unit; computeOffset returns 0, one or two of these per edge.
        int spaceBetweenItems = Config.convertDpToPx(getContext(), 5.0f);
        final ItemOffsetDecoration decoration = new ItemOffsetDecoration(
                (position, edge, maxSpan) -> computeOffset(spanSizeLookup, spaceBetweenItems, position, edge, maxSpan)
        );

        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page on a downward scroll when the last visible item is within 6
                // of the end, e.g. 30 items with item 24 visible gives 30 <= 30; repeated events
                // are absorbed by the request's in-flight flag.
                if (dy > 0 && !mAdapter.isReferredUsersEnded() && lm.getItemCount() <= (lm.findLastVisibleItemPosition() + 6)) {
                    if (mPresenter != null)
                        mPresenter.getMoreReferredUser();
                }
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getReferredUsers already puts the presenter in its progress state, so restoreViewState
        // reapplies the matching progress or failure UI to the new views.
        mPresenter.getReferredUsers();
        mPresenter.restoreViewState();
    }
    //endregion Init

    //region Interface implementation
    @Override
    public void hideProgress() {
        // The presenter reaches this from request callbacks, so the view changes are moved onto
        // the UI thread.
        getActivity().runOnUiThread(this::hideProgressNow);
    }

    @Override
    public void loadMoreReferredUser() {
        mPresenter.getMoreReferredUser();
    }

    @Override
    public boolean onBackPressed() {
        // While a share task runs, back cancels it and consumes the event; mShareTask is cleared
        // later in onShareTaskCanceled.
        if (mShareTask != null) {
            mShareTask.cancel(true);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCopyInviteLinkClicked(String link) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link serves as both the clip label and its text.
        ClipData clip = ClipData.newPlainText(link, link);
        clipboard.setPrimaryClip(clip);
        CustomToast.success(getActivity(), R.string.copied_to_clipboard);
    }

    @Override
    public void onInviteOptionClicked(InviteOption option) {
        // Option id 0 is handed to the host as the phone-contacts invite; every other option
        // builds its share content in a ShareTask with the currently loaded users.
        if (option.getId() == 0) {
            mListener.onInvitePhoneContactsClicked();
        } else {
            mShareTask = new ShareTask(this, option, mUsers);
            mShareTask.execute();
        }
    }

    @Override
    public void onRetryClicked() {
        mPresenter.getReferredUsers();
    }

    @Override
    public void onShareInviteLinkClicked(String link) {
        if (getActivity() != null) {
            ShareCompat.IntentBuilder.from(getActivity())
                    .setText(link)
                    .setType("text/plain")
                    .startChooser();
        }
    }

    @Override
    public void onShareTaskCanceled() {
        mShareTask = null;
        hideActivityProgress();
    }

    @Override
    public void onShareTaskStarted() {
        showActivityProgress();
        setActivityProgress(0.0f);
    }

    @Override
    public void onShareUriReady(@NonNull InviteOption option, ReferredUsers users, Uri uri) {
        // Clearing the task first means back presses no longer try to cancel it; a null intent
        // from the option shows a sharing error, and any exception while building or starting it
        // shows a generic error.
        mShareTask = null;
        hideActivityProgress();
        try {
            Intent i = option.getShareIntent(getContext(), uri, users);
            if (i != null)
                MainApplication.getAppContext().startActivity(i);
            else
                showErrorMessage(R.string.error_while_sharing);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage(R.string.an_error_occurred);
        }
    }

    @Override
    public void onUserClicked(String profileName, String avatarUrl, String text, String mobile) {
        mListener.onUserClicked(profileName, avatarUrl, text, mobile);
    }

    @Override
    public void onViewPatoghOffersClicked() {
        mListener.onViewPatoghOffersClicked();
    }

    @Override
    public void showEndedReferredUsers() {
        // Posting keeps adapter changes out of onScrolled, which reaches these methods
        // synchronously through the presenter, and runs them on the UI thread.
        mRecyclerView.post(this::showEndedReferredUsersNow);
    }

    @Override
    public void showFailedLoadMoreReferredUsers() {
        mRecyclerView.post(this::showFailedLoadMoreNow);
    }

    @Override
    public void showMainRequestFailed() {
        mRecyclerView.post(this::showMainRequestFailedNow);
        // The progress bar is hidden here directly and pull-to-refresh re-enabled so the user can
        // retry the first load.
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @UiThread
    @Override
    public void showMoreReferredUser(ReferredUsers users) {
        if (users != null) {
            // The old size is the insert position passed to the adapter: with 20 users loaded and
            // 10 arriving, updateAdapter gets 20 and the 10 new users.
            int count = mUsers.getUsers().size();
            mUsers.getUsers().addAll(users.getUsers());
            if (mAdapter != null)
                mAdapter.updateAdapter(count, users.getUsers());
        }
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Pull-to-refresh is disabled during a full load so a pull cannot start a second
        // first-page request.
        mSwipeRefreshLayout.setEnabled(false);
        mAdapter.showOverallLoadNormalState();
    }

    @UiThread
    @Override
    public void showReferredUsers(ReferredUsers users) {
        if (users == null)
            return;
        // A first page replaces the list rather than merging, so refresh and retry start over.
        mUsers = users;
        mAdapter.resetAdapter(users);
    }

    @Override
    public void showReferredUsersLoadMoreProgress() {
        mRecyclerView.post(this::showReferredUsersLoadMoreNow);
    }
    //endregion Interface implementation

    //region Private methods
    private void hideProgressNow() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.showOverallLoadNormalState();
    }

    private void refreshReferredUsers() {
        if (mPresenter == null)
            return;

        mPresenter.getReferredUsers();
        // The presenter's own progress bar takes over, so the swipe spinner is stopped at once.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Gives the decoration the pixel offset for one edge of the item at position, chosen by view
     * type; unknown types get 0.
     */
    private int computeOffset(GridLayoutManager.SpanSizeLookup lookup, int spaceBetween, int position, ItemOffsetDecoration.OffsetListener.Edge edge, int maxSpan) {
        int itemType = mAdapter.getItemViewType(position);
        switch (itemType) {
            // Type 3 gets double side margins, no top gap and a single bottom gap.
            case 3:
                if (edge == ItemOffsetDecoration.OffsetListener.Edge.START || edge == ItemOffsetDecoration.OffsetListener.Edge.END)
                    return 2 * spaceBetween;
                else if (edge == ItemOffsetDecoration.OffsetListener.Edge.TOP)
                    return 0;
                return spaceBetween;
            case 5:
                int index = mAdapter.getIndex(position);
                if (edge == ItemOffsetDecoration.OffsetListener.Edge.START || edge == ItemOffsetDecoration.OffsetListener.Edge.END)
                    return 2 * spaceBetween;
                else if (edge == ItemOffsetDecoration.OffsetListener.Edge.BOTTOM && index == mUsers.getUsers().size() - 1)
                    return 2 * spaceBetween;
                return spaceBetween;
            case 2:
                int spanSize = lookup.getSpanSize(position);
                // Shifting by one makes the first inner option index 0, an even index, which is
                // the left cell of a pair.
                index = mAdapter.getIndex(position) - 1;
                switch (edge) {
                    case START:
                        // Full-width options and left cells get a double outer margin and right
                        // cells a single one, mirrored at END; with a 5dp unit a pair gets 10dp
                        // outside and 5 + 5 = 10dp between them.
                        if (spanSize == 2 || index % 2 == 0)
                            return 2 * spaceBetween;
                        else
                            return spaceBetween;
                    case END:
                        if (spanSize == 1 && index % 2 == 0)
                            return spaceBetween;
                        else
                            return 2 * spaceBetween;
                    case TOP:
                        return spaceBetween;
                    case BOTTOM:
                        return spaceBetween;
                }
                break;
            // Type 4 gets double margins on every edge except the bottom.
            case 4:
                if (edge != ItemOffsetDecoration.OffsetListener.Edge.BOTTOM)
                    return 2 * spaceBetween;
                else
                    return spaceBetween;
        }
        return 0;
    }

    private void showEndedReferredUsersNow() {
        mAdapter.showReferredUsersEnded();
    }

    private void showFailedLoadMoreNow() {
        mAdapter.showReferredUsersFailed();
    }

    private void showMainRequestFailedNow() {
        mAdapter.showOverallLoadFailed();
    }

    private void showReferredUsersLoadMoreNow() {
        mAdapter.showReferredUsersLoadMore();
    }
    //endregion Private methods

    public interface Listener {
        /**
         * Implemented by the host, which the fragment reaches through mListener.
         */
        void onInvitePhoneContactsClicked();

        void onUserClicked(String profileName, String avatarUrl, String text, String mobile);

        void onViewPatoghOffersClicked();
    }
}
