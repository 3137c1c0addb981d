/*
 * Feeds the all-results search grid: position 0 is a header that shows a retry layout after a
 * failed search, the last position is a footer for paging states, and the rows between are bound
 * from mDataProvider at index position - 1. The fragment drives it through the show* methods,
 * which set flags and rebind only the row affected. The two inner holder classes read and change
 * those flags directly. The static holders only bind one SearchResult and report clicks to the
 * Listener.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;

public class AllSearchAdapter extends BaseRecyclerAdapter<AllSearchAdapter.Listener, BaseViewHolder<?>> {

    public interface Listener extends BaseRecyclerAdapterListener {
        void loadMoreResults();
        void onRetryClicked();

        void onUserClicked(String userId, String username, String imageFull, String name);

        void onTagClicked(@NonNull String tag);
    }

    /**
     * Row types for the two fixed rows; they differ from the posting types, so onCreateViewHolder
     * and onBindViewHolder can tell header and footer apart from results.
     */
    public static final int VIEW_TYPE_HEADER_PROGRESS_FAILED = 6;
    public static final int VIEW_TYPE_FOOTER_LOADING = 7;

    public static final int POSTING_VIEW_TYPE_USER = 0;
    public static final int POSTING_VIEW_TYPE_TAG = 5;

    /**
     * Result i is drawn at adapter position i + 1. resetAdapter replaces this reference with the
     * caller's list, so items the caller later appends to that list appear here once notified.
     */
    private ArrayList<SearchResult> mDataProvider = new ArrayList<>();
    /**
     * Drives the header: true shows the retry layout for a failed first search.
     */
    private boolean isSearchFailed = false;
    /**
     * The footer checks ended before failed, so when both flags are true it shows the ended state,
     * not the retry layout.
     */
    private boolean isResultsFailed = false;
    private boolean isResultsEnded = false;
    /**
     * Read by the footer only while results are ended.
     */
    private boolean mShowNoResultsText = false;
    /**
     * Starts true, so an empty list shows neither spinner nor the enter-keyword prompt until
     * setMainProgressState(false) is called.
     */
    private boolean mMainProgressState = true;

    public AllSearchAdapter(Listener listener) {
        super(listener);
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the four listed falls through to the post item layout.
        if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false);
            return new HeaderProgressFailedViewHolder(view, listener);
        } else if (viewType == POSTING_VIEW_TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_all_user_item, parent, false);
            return new UserViewHolder(view, listener);
        } else if (viewType == POSTING_VIEW_TYPE_TAG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_all_tag_item, parent, false);
            return new TagViewHolder(view, listener);
        } else if (viewType == VIEW_TYPE_FOOTER_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false);
            return new FooterLoadingViewHolder(view, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item, parent, false);
            return new PostViewHolder(view, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Data rows read mDataProvider at position - 1 to skip the header at position 0.
        if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            ((HeaderProgressFailedViewHolder) holder).bindView();
        } else if (holder.getItemViewType() == POSTING_VIEW_TYPE_USER) {
            ((UserViewHolder) holder).bindView(mDataProvider.get(position - 1));
        } else if (holder.getItemViewType() == POSTING_VIEW_TYPE_TAG) {
            ((TagViewHolder) holder).bindView(mDataProvider.get(position - 1));
        } else if (holder.getItemViewType() == VIEW_TYPE_FOOTER_LOADING) {
            ((FooterLoadingViewHolder) holder).bindView();
        } else {
            ((PostViewHolder) holder).bindView(mDataProvider.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer, so an empty list still gives 2. With 3 results,
        // position 0 is the header, positions 1 to 3 are results and position 4 is the footer.
        return mDataProvider.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position between header and footer is reported as the user type, so each result is
        // bound through UserViewHolder.
        if (position == 0) {
            return VIEW_TYPE_HEADER_PROGRESS_FAILED;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER_LOADING;
        } else {
            return POSTING_VIEW_TYPE_USER;
        }
    }

    public void updateData(ArrayList<SearchResult> dataProvider) {
        // Appends to whatever list is held at the moment, which after resetAdapter is the caller's
        // list, then rebinds every row.
        mDataProvider.addAll(dataProvider);
        notifyDataSetChanged();
    }

    public void insertResultsAtPosition(int startIndex) {
        // Offsets by one for the header. With 10 results before and 15 after, startIndex 10
        // reports 5 rows inserted from position 11. The items must already be in the list when
        // this is called.
        notifyItemRangeInserted(startIndex + 1, mDataProvider.size() - startIndex);
    }

    public void updateResultsAtPosition(int startIndex) {
        // Same header offset as insertResultsAtPosition, but for rows whose content changed in
        // place.
        notifyItemRangeChanged(startIndex + 1, mDataProvider.size() - startIndex);
    }

    public void resetAdapter(ArrayList<SearchResult> dataProvider, boolean dontReset) {
        // Keeps the given list by reference and does not copy it.
        mDataProvider = dataProvider;

        // With dontReset true the footer flags are kept, so an ended or failed footer survives the
        // swap.
        if (!dontReset) {
            isResultsFailed = false;
            isResultsEnded = false;
            mShowNoResultsText = false;
        }

        notifyDataSetChanged();
    }

    public void updateCurrentLoc(Location location) {
        // Rebinds every row so all holders redraw.
        notifyDataSetChanged();
    }

    public void showSearchFailed() {
        isSearchFailed = true;
        // Only the header depends on this flag, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    public void showResultsFailed() {
        isResultsFailed = true;
        // The flag is set before notifying, so the footer shows it on its next bind even when the
        // notification throws and the exception is swallowed here.
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public void showResultsLoadMore() {
        // Clears the failed and no-results flags, so the footer falls through to the spinner
        // branch unless results are ended.
        isResultsFailed = false;
        mShowNoResultsText = false;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public void showResultsEnded() {
        isResultsFailed = false;
        isResultsEnded = true;

        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public void showSearchNormalState() {
        isSearchFailed = false;
        notifyItemChanged(0);
    }

    public void showResultsNormalState() {
        isResultsFailed = false;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public boolean isResultsEnded() {
        return isResultsEnded;
    }

    public boolean isResultsFailed() {
        return isResultsFailed;
    }

    /**
     * Only stores the flag. The footer picks it up on its next bind, so a later notification is
     * needed before the change shows.
     */
    public void setMainProgressState(boolean state) {
        mMainProgressState = state;
    }

    public void showNoResultsFound() {
        // Takes effect only when results are also ended, because the footer reads this flag only
        // in that branch.
        mShowNoResultsText = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Non-static, so bindView and retryClick can read and write the adapter's isSearchFailed.
     */
    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener> {

        private final LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View view, Listener listener) {
            super(view, listener);
            mFailedNetworkHeaderLayout = view.findViewById(R.id.failed_network_header_layout);
        }

        private void retryClick(View view) {
            // The listener runs first, then clearing the flag and rebinding row 0 hides the retry
            // layout.
            listener.onRetryClicked();
            isSearchFailed = false;
            notifyItemChanged(0);
        }

        @Override
        public void bindView() {
            super.bindView();
            if (isSearchFailed)
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            else
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);

            // Set on every bind; a GONE layout takes no clicks, so retry only fires while the
            // failure is shown.
            mFailedNetworkHeaderLayout.setOnClickListener(v -> retryClick(v));

            // The header spans both grid columns. The cast requires the adapter to be attached to
            // a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    public static class PostViewHolder extends BaseViewHolder<Listener> {

        private final ImageView mImageView;

        public PostViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mImageView = itemView.findViewById(R.id.image_view);
        }

        public void bindView(SearchResult searchResult) {
            super.bindView();

            getImageRequestManager()
                    .load(searchResult.getImageFull())
                    .into(mImageView);
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Cancels any pending image load, so a recycled holder does not receive the previous
            // result's image.
            getImageRequestManager().clear(mImageView);
        }
    }

    public static class UserViewHolder extends BaseViewHolder<Listener> {

        private final CircleImageView mImageView;
        private final TextView mNameText;
        private final TextView mUsernameText;

        public UserViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mImageView = itemView.findViewById(R.id.image_view);
            mNameText = itemView.findViewById(R.id.name_text);
            mUsernameText = itemView.findViewById(R.id.user_name_text);
        }

        public void bindView(SearchResult searchResult) {
            super.bindView();

            mNameText.setText(searchResult.getName());
            boolean isVerifiedUser = searchResult.getUserFlags().has(UserFlags.VERIFIED);
            // Resource id 0 removes the start drawable, which clears a badge left on a recycled
            // row by a verified user bound earlier.
            int verifiedIconId = isVerifiedUser ? R.drawable.verified_badge : 0;
            mNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(verifiedIconId, 0, 0, 0);

            mUsernameText.setText(searchResult.getUsername());

            getImageRequestManager()
                    .load(searchResult.getImageFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mImageView);

            // Replaced on every bind, so a click reports the result shown now and not one bound
            // earlier.
            itemView.setOnClickListener(v -> userClick(searchResult, v));
        }

        private void userClick(SearchResult searchResult, View view) {
            listener.onUserClicked(
                    searchResult.getId(),
                    searchResult.getUsername(),
                    searchResult.getImageFull(),
                    searchResult.getName()
            );
        }

        @Override
        public void recycleView() {
            super.recycleView();
            getImageRequestManager().clear(mImageView);
        }
    }

    public static class TagViewHolder extends BaseViewHolder<Listener> {

        private final TextView userNameText;
        private final TextView countText;

        public TagViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            userNameText = itemView.findViewById(R.id.user_name_text);
            countText = itemView.findViewById(R.id.count_text);
        }

        public void bindView(SearchResult searchResult) {
            super.bindView();

            userNameText.setText(searchResult.getUsername());

            int postsCount = searchResult.getTagCount();
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            countText.setText(getQuantityString(R.plurals.posts_count, postsCount, postsCount));

            itemView.setOnClickListener(v -> tagClick(searchResult, v));
        }

        private void tagClick(SearchResult searchResult, View view) {
            // Sends the value from getTagWithoutHashTag, not the text shown in userNameText.
            listener.onTagClicked(searchResult.getTagWithoutHashTag());
        }
    }

    /**
     * Non-static, so it can read the adapter's flags and list and call notifyItemChanged.
     */
    public class FooterLoadingViewHolder extends BaseViewHolder<Listener> {
        private final LinearLayout mFailedFooterLayout;
        private final ProgressBar mProgressBar;
        private final TextView mMessageText;

        public FooterLoadingViewHolder(View view, Listener listener) {
            super(view, listener);
            mFailedFooterLayout = view.findViewById(R.id.failed_footer_layout);
            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
        }

        private void loadMoreClick(View view) {
            // Clears the failed flag and rebinds the footer first, so it changes from the retry
            // layout to the spinner before the listener asks for more.
            isResultsFailed = false;
            notifyItemChanged(getItemCount() - 1);
            listener.loadMoreResults();
        }

        @Override
        public void bindView() {
            super.bindView();

            // Ended is checked first; when both ended and failed are true, this branch hides the
            // retry layout.
            if (isResultsEnded) {
                mFailedFooterLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);

                if (mShowNoResultsText) {
                    mMessageText.setText(R.string.no_results_found);
                    mMessageText.setVisibility(View.VISIBLE);
                } else {
                    mMessageText.setVisibility(View.GONE);
                }
            } else if (isResultsFailed) {
                mFailedFooterLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
            } else {
                mFailedFooterLayout.setVisibility(View.GONE);

                // With no results, the enter-keyword prompt appears only after
                // setMainProgressState(false); while the main search runs, the footer stays empty.
                if (mDataProvider == null || mDataProvider.isEmpty()) {
                    mProgressBar.setVisibility(View.GONE);
                    if (mMainProgressState == false) {
                        mMessageText.setText(R.string.enter_search_keyword);
                        mMessageText.setVisibility(View.VISIBLE);
                    } else {
                        mMessageText.setVisibility(View.GONE);
                    }
                } else {
                    // Results exist and more may follow, so the spinner marks the next page.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mMessageText.setVisibility(View.GONE);
                }
            }

            mFailedFooterLayout.setOnClickListener(v -> loadMoreClick(v));
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }
}
