/*
 * RecyclerView adapter for the blocked-users list. It wraps the users between a fixed header row,
 * which shows a failed search, and a fixed footer row, which shows load-more progress, a retry
 * layout or a no-results message. The adapter keeps the user list and four status flags. Its show
 * methods set flags and then rebind only the header or the footer, and the holders read those
 * flags in bindView. The data methods only send RecyclerView notifications, shifting list indexes
 * by one for the header, while row actions go out through the Listener interface.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.view.LayoutInflater;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;

public class BlockedUsersAdapter extends BaseRecyclerAdapter<BlockedUsersAdapter.Listener, BaseViewHolder<?>> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder uses them to pick the layout and
     * holder class.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_HEADER_PROGRESS_FAILED = 1;
    public static final int TYPE_FOOTER_LOADING = 2;

    /**
     * Users in display order, where list index i appears at adapter position i + 1. resetAdapter
     * stores the caller's list itself, so later updateData calls append into that same list
     * object.
     */
    private ArrayList<BlockedUser> mDataProvider = new ArrayList<>();

    /**
     * Status flags that the holders read when they are bound. mIsSearchFailed drives only the
     * header. The other three drive only the footer, where ended takes precedence over failed.
     */
    private boolean mIsSearchFailed = false;
    private boolean mIsResultsFailed = false;
    private boolean mIsResultsEnded = false;
    private boolean mShowNoResultsText = false;

    public BlockedUsersAdapter(Listener listener) {
        super(listener);
    }

    /**
     * Static accessors for the private list and flags; the inner holders call them with
     * BlockedUsersAdapter.this.
     */
    public static ArrayList<BlockedUser> getDataProvider(BlockedUsersAdapter adapter) {
        return adapter.mDataProvider;
    }

    public static boolean getResultsEndedFlag(BlockedUsersAdapter adapter) {
        return adapter.mIsResultsEnded;
    }

    public static boolean getResultsFailedFlag(BlockedUsersAdapter adapter) {
        return adapter.mIsResultsFailed;
    }

    public static boolean getSearchFailedFlag(BlockedUsersAdapter adapter) {
        return adapter.mIsSearchFailed;
    }

    public static boolean getShowNoResultsTextFlag(BlockedUsersAdapter adapter) {
        return adapter.mShowNoResultsText;
    }

    /**
     * These clear a flag without rebinding, so the caller must refresh the matching row, as the
     * holders' click handlers do.
     */
    public static void clearResultsFailed(BlockedUsersAdapter adapter) {
        adapter.mIsResultsFailed = false;
    }

    public static void clearSearchFailed(BlockedUsersAdapter adapter) {
        adapter.mIsSearchFailed = false;
    }

    public static void refreshFooter(BlockedUsersAdapter adapter) {
        adapter.updateFooter();
    }

    public static void refreshHeader(BlockedUsersAdapter adapter) {
        adapter.updateHeader();
    }

    /**
     * The footer is always the last position, so this target stays correct as the list grows or
     * shrinks.
     */
    private void updateFooter() {
        notifyItemChanged(getItemCount() - 1);
    }

    private void updateHeader() {
        notifyItemChanged(0);
    }

    // One header row and one footer row around the users.
    @Override
    public int getItemCount() {
        // With 3 users this returns 5: the header is at 0, users at 1 to 3 and the footer at 4. An
        // empty list still gives 2, so the header and footer are always present.
        return mDataProvider.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so an empty list gives position 0 as header and position 1
        // as footer, with no user rows.
        if (position == 0) {
            return TYPE_HEADER_PROGRESS_FAILED;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER_LOADING;
        } else {
            return TYPE_USER;
        }
    }

    /**
     * This only notifies, so the new users must already be in mDataProvider. position is the list
     * size before the append. Going from 10 to 15 users, insertResultsAtPosition(10) reports 5
     * rows inserted starting at adapter position 11.
     */
    public void insertResultsAtPosition(int position) {
        notifyItemRangeInserted(position + 1, mDataProvider.size() - position);
    }

    public boolean isResultsEnded() {
        return mIsResultsEnded;
    }

    public boolean isResultsFailed() {
        return mIsResultsFailed;
    }

    /**
     * This only notifies, so the caller must already have removed the user at list index position.
     * The + 1 skips the header row.
     */
    public void removeUser(int position) {
        notifyItemRemoved(position + 1);
    }

    /**
     * With keepResultsFlags false, the three footer flags are cleared. mIsSearchFailed keeps its
     * value in both cases. notifyDataSetChanged rebinds every row, including the header and
     * footer.
     */
    public void resetAdapter(ArrayList<BlockedUser> list, boolean keepResultsFlags) {
        mDataProvider = list;
        if (!keepResultsFlags) {
            mIsResultsFailed = false;
            mIsResultsEnded = false;
            mShowNoResultsText = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The footer shows this text only while mIsResultsEnded is also true, so the flag has no
     * visible effect until showResultsEnded is called.
     */
    public void showNoResultsFound() {
        mShowNoResultsText = true;
        updateFooter();
    }

    /**
     * Clearing failed here keeps the footer out of the retry state once results have ended.
     */
    public void showResultsEnded() {
        mIsResultsFailed = false;
        mIsResultsEnded = true;
        updateFooter();
    }

    public void showResultsFailed() {
        mIsResultsFailed = true;
        updateFooter();
    }

    /**
     * This clears failed and no-results but leaves mIsResultsEnded unchanged, so a footer that has
     * already ended keeps showing no spinner.
     */
    public void showResultsLoadMore() {
        mIsResultsFailed = false;
        mShowNoResultsText = false;
        updateFooter();
    }

    public void showResultsNormalState() {
        mIsResultsFailed = false;
        updateFooter();
    }

    /**
     * Header counterparts of the footer states: they set or clear mIsSearchFailed and rebind only
     * row 0.
     */
    public void showSearchFailed() {
        mIsSearchFailed = true;
        updateHeader();
    }

    public void showSearchNormalState() {
        mIsSearchFailed = false;
        updateHeader();
    }

    public void updateCurrentLoc(Location currentLocation) {
        notifyDataSetChanged();
    }

    /**
     * Unlike insertResultsAtPosition, this changes the data itself and then rebinds every row.
     */
    public void updateData(ArrayList<BlockedUser> list) {
        mDataProvider.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds 1 for the header and notifies only that row, through the base adapter's partial-change
     * method.
     */
    public void updateUser(int position) {
        notifyItemPartiallyChanged(position + 1);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Dispatch uses the holder's view type, not the position. User rows read list index
        // position - 1, so adapter position 1 binds the first user.
        if (holder.getItemViewType() == TYPE_HEADER_PROGRESS_FAILED) {
            ((HeaderProgressFailedViewHolder) holder).bindView();
        } else if (holder.getItemViewType() == TYPE_FOOTER_LOADING) {
            ((FooterLoadingViewHolder) holder).bindView();
        } else {
            ((UserViewHolder) holder).bindView(mDataProvider.get(position - 1));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder. All of them share the adapter's listener,
        // cast to this adapter's Listener type.
        if (viewType == TYPE_HEADER_PROGRESS_FAILED) {
            return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), (Listener) listener);
        } else if (viewType == TYPE_FOOTER_LOADING) {
            return new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), (Listener) listener);
        } else {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_user_item, parent, false), (Listener) listener);
        }
    }

    /**
     * Footer holder, declared as an inner class so it can read the adapter's flags through
     * BlockedUsersAdapter.this.
     */
    public class FooterLoadingViewHolder extends BaseViewHolder<Listener> {
        private LinearLayout mFailedFooterLayout;
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public FooterLoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mFailedFooterLayout = (LinearLayout) itemView.findViewById(R.id.failed_footer_layout);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = (TextView) itemView.findViewById(R.id.message_text);
        }

        public static void loadMoreClicked(FooterLoadingViewHolder holder, View view) {
            holder.onLoadMoreClick(view);
        }

        /**
         * Clears the failed flag and rebinds the footer before asking for more results. The retry
         * layout is then replaced by the progress bar, if users exist, while the load runs.
         */
        void onLoadMoreClick(View v) {
            clearResultsFailed(BlockedUsersAdapter.this);
            refreshFooter(BlockedUsersAdapter.this);
            listener.loadMoreResults();
        }

        @Override
        public void bindView() {
            super.bindView();
            // States are checked in the order ended, failed, then loading. Ended hides both the
            // retry layout and the spinner, and shows the no-results text only when that flag is
            // set.
            if (getResultsEndedFlag(BlockedUsersAdapter.this)) {
                mFailedFooterLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                if (getShowNoResultsTextFlag(BlockedUsersAdapter.this)) {
                    mMessageText.setText(R.string.no_results_found);
                    mMessageText.setVisibility(View.VISIBLE);
                } else {
                    mMessageText.setVisibility(View.GONE);
                }
            } else if (getResultsFailedFlag(BlockedUsersAdapter.this)) {
                mFailedFooterLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
            } else {
                mFailedFooterLayout.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
                // In the loading state the spinner shows only when at least one user is present.
                // With an empty or null list the footer shows nothing.
                if (getDataProvider(BlockedUsersAdapter.this) != null && !getDataProvider(BlockedUsersAdapter.this).isEmpty()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            // A new mode 0 HolderClickListener is attached on every bind, even when the retry
            // layout is hidden.
            mFailedFooterLayout.setOnClickListener(new HolderClickListener(this, 0));
        }
    }

    /**
     * Callbacks from the rows to the screen: load more from the footer, retry from the header, and
     * unblock or open a user from a user row.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void loadMoreResults();
        void onRetryClicked();
        void onUnblockUserClicked(BlockedUser user);
        void onUserClicked(String userId, String username, String picture, String fullName);
    }

    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener> {

        private LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mFailedNetworkHeaderLayout = (LinearLayout) itemView.findViewById(R.id.failed_network_header_layout);
        }

        public static void retryClicked(HeaderProgressFailedViewHolder holder, View view) {
            holder.onRetryClick(view);
        }

        /**
         * Tells the listener to retry, then clears the failed flag and rebinds the header so the
         * failed layout is hidden.
         */
        void onRetryClick(View v) {
            listener.onRetryClicked();
            clearSearchFailed(BlockedUsersAdapter.this);
            refreshHeader(BlockedUsersAdapter.this);
        }

        @Override
        public void bindView() {
            super.bindView();
            if (getSearchFailedFlag(BlockedUsersAdapter.this)) {
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            }
            mFailedNetworkHeaderLayout.setOnClickListener(new HolderClickListener(this, 1));
        }
    }

    /**
     * Holder for one blocked-user row. bindView fills it again with the user at its current
     * position.
     */
    public class UserViewHolder extends BaseViewHolder<Listener> {
        private CircleImageView mAvatarImage;
        private TextView mTitleText;
        private TextView mUsernameText;
        private FrameLayout mUnblockContainer;
        private TextView mUnblockButton;

        public UserViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mAvatarImage = (CircleImageView) itemView.findViewById(R.id.avatar);
            mTitleText = (TextView) itemView.findViewById(R.id.title);
            mUsernameText = (TextView) itemView.findViewById(R.id.username);
            mUnblockContainer = (FrameLayout) itemView.findViewById(R.id.unblock_container);
            mUnblockButton = (TextView) itemView.findViewById(R.id.unblock_button);
        }

        public static void userClicked(UserViewHolder holder, BlockedUser user, View view) {
            holder.onUserClick(user, view);
        }

        public static void unblockClicked(UserViewHolder holder, BlockedUser user, View view) {
            holder.onUnblockClick(user, view);
        }

        /**
         * Clicks are ignored while isSendingRequest is true, so no second unblock request is sent
         * for the same user. bindView also disables the button in that state.
         */
        void onUnblockClick(BlockedUser blockedUser, View v) {
            if (blockedUser.isSendingRequest()) {
                return;
            }
            listener.onUnblockUserClicked(blockedUser);
        }

        /**
         * Passes the user's id, username, picture and name to the listener; nothing happens when
         * the holder has no listener.
         */
        void onUserClick(BlockedUser blockedUser, View v) {
            if (listener != null){
                listener.onUserClicked(blockedUser.getId(), blockedUser.getUsername(), blockedUser.getPicture(), blockedUser.getName());
            }
        }

        public void bindView(BlockedUser blockedUser) {
            super.bindView();
            // Loads the full-size picture into the avatar, with a placeholder drawable.
            getImageRequestManager().load(blockedUser.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatarImage);
            mTitleText.setText(blockedUser.getName());
            mUsernameText.setText(blockedUser.getUsername());
            mUnblockButton.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.unblock), null, null, null);
            // Dim the row while an unblock request is in flight.
            float alpha;
            // Both branches set enabled and alpha explicitly, because a recycled holder may still
            // carry the other state from a previous user.
            if (blockedUser.isSendingRequest()) {
                mUnblockButton.setEnabled(false);
                alpha = 0.5f;
            } else {
                mUnblockButton.setEnabled(true);
                alpha = 1.0f;
            }
            mAvatarImage.setAlpha(alpha);
            mUsernameText.setAlpha(alpha);
            mUnblockContainer.setAlpha(alpha);
            mUnblockButton.setAlpha(alpha);
            // Listeners are replaced on each bind so that they hold this row's current user. Mode
            // 0 goes on the unblock button and mode 1 on the whole row.
            mUnblockButton.setOnClickListener(new UserClickListener(this, blockedUser, 0));
            itemView.setOnClickListener(new UserClickListener(this, blockedUser, 1));
        }

        @Override
        public void recycleView() {
            super.recycleView();
            getImageRequestManager().clear(mAvatarImage);
        }
    }
}
