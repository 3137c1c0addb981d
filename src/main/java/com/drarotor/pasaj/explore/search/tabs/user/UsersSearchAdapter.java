/*
 * Feeds a RecyclerView with user search results framed by two fixed rows: a header at position 0
 * that shows a retry area after a failed search, and a footer at the last position that shows a
 * spinner, a retry area, or a message. The show methods set adapter flags and rebind just the
 * header or footer, and the two inner holders read those flags and mDataProvider when bound. Taps
 * on a user row, the retry header and the failed footer are passed to the Listener.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import android.view.LayoutInflater;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;

public class UsersSearchAdapter extends BaseRecyclerAdapter<UsersSearchAdapter.Listener, BaseViewHolder<?>> {
    public static final int VIEW_TYPE_USER = 0;
    public static final int VIEW_TYPE_HEADER_PROGRESS_FAILED = 1;
    public static final int VIEW_TYPE_FOOTER_LOADING = 2;

    /**
     * resetAdapter stores the caller's list itself, so updateData later appends into that same
     * list.
     */
    private ArrayList<SearchResult> mDataProvider = new ArrayList<>();
    private boolean mIsSearchFailed = false;
    /**
     * Footer flags: isResultsEnded outranks isResultsFailed when the footer binds, and
     * mShowNoResultsText only shows while isResultsEnded is true.
     */
    private boolean isResultsFailed = false;
    private boolean isResultsEnded = false;
    private boolean mShowNoResultsText = false;
    /**
     * While true, an empty list shows a blank footer instead of the enter-keyword prompt.
     */
    private boolean mMainProgressState = true;

    public UsersSearchAdapter(Listener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED)
            return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);

        if (viewType == VIEW_TYPE_FOOTER_LOADING)
            return new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);

        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {

        if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            ((HeaderProgressFailedViewHolder) holder).bindView();
            return;
        }

        if (holder.getItemViewType() == VIEW_TYPE_FOOTER_LOADING) {
            ((FooterLoadingViewHolder) holder).bindView();
            return;
        }

        ((UserViewHolder) holder).bindView(mDataProvider.get(position - 1));
    }


    @Override
    public int getItemCount() {
        // Two extra rows for header and footer; an empty list still gives 2 rows, header at 0 and
        // footer at 1.
        return mDataProvider.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first; with 3 results the count is 5, so 0 is the header, 4 the
        // footer and 1 to 3 are users.
        if (position == 0)
            return VIEW_TYPE_HEADER_PROGRESS_FAILED;
        else if (position == getItemCount() - 1)
            return VIEW_TYPE_FOOTER_LOADING;
        else {
            return VIEW_TYPE_USER;
        }
    }

    public void resetAdapter(ArrayList<SearchResult> data, boolean results) {
        mDataProvider = data;
        // A new result set (results false) clears the footer flags, while true keeps them;
        // mIsSearchFailed is left untouched either way.
        if (!results) {
            isResultsFailed = false;
            isResultsEnded = false;
            mShowNoResultsText = false;
        }
        notifyDataSetChanged();

    }

    public void setMainProgressState(boolean state) {
        // Nothing is notified; the new state shows at the footer's next bind.
        mMainProgressState = state;
    }


    public void updateCurrentLoc(Location location) {
        notifyDataSetChanged();
    }


    public void updateData(ArrayList<SearchResult> data) {
        // Requires a non-null list; a null passed to resetAdapter makes this throw
        // NullPointerException.
        mDataProvider.addAll(data);
        notifyDataSetChanged();
    }

    public void insertResultsAtPosition(int position) {
        // Call after the list has grown: with 5 old and 3 new items, passing 5 marks positions 6
        // to 8, just before the footer at 9.
        notifyItemRangeInserted(position + 1, mDataProvider.size() - position);
    }

    public void updateResultsAtPosition(int position) {
        notifyItemRangeChanged(position + 1, mDataProvider.size() - position);
    }

    public void showResultsFailed() {
        isResultsFailed = true;
        try {
            // Any exception from the notification, such as RecyclerView's IllegalStateException
            // when notified during layout or scroll, is swallowed; the flag stays set for the next
            // bind.
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception ignore) {
        }

    }


    public void showResultsEnded() {
        // Clears the failure flag as well, though the ended branch of the footer bind is checked
        // first anyway.
        isResultsFailed = false;
        isResultsEnded = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception ignore) {
        }

    }

    public boolean isResultsEnded() {
        return isResultsEnded;
    }

    public boolean isResultsFailed() {
        return isResultsFailed;
    }

    public void showNoResultsFound() {
        // Only visible together with isResultsEnded; this does not set that flag itself.
        mShowNoResultsText = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception ignore) {
        }
    }

    public void showResultsLoadMore() {
        // Leaves isResultsEnded alone, so a footer already marked ended stays ended.
        isResultsFailed = false;
        mShowNoResultsText = false;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception ignore) {
        }
    }


    public void showResultsNormalState() {
        isResultsFailed = false;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception ignore) {
        }
    }

    public void showSearchFailed() {
        mIsSearchFailed = true;
        notifyItemChanged(0);
    }

    public void showSearchNormalState() {
        mIsSearchFailed = false;
        notifyItemChanged(0);
    }

    /**
     * Static, so it uses only the SearchResult it is given and never the adapter's flags.
     */
    public static class UserViewHolder extends BaseViewHolder<Listener> {

        private final TextView mTitleText, mUsernameText;
        private final CircleImageView mAvatarImage;


        public UserViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mAvatarImage = itemView.findViewById(R.id.avatar_image_view);
            mTitleText = itemView.findViewById(R.id.title_text);
            mUsernameText = itemView.findViewById(R.id.user_name_text);

        }

        public void bindView(SearchResult result) {
            super.bindView();
            ((RequestBuilder) getImageRequestManager().load(result.getImageFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))).into(mAvatarImage);

            mTitleText.setText(result.getName());
            // A drawable id of 0 sets no drawable, clearing a badge left from an earlier bind of
            // this recycled view.
            mTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(result.getUserFlags().has(UserFlags.VERIFIED) ? R.drawable.verified_badge : 0, 0, 0, 0);
            mUsernameText.setText(result.getUsername());
            // A new listener each bind captures the current result, so a reused row reports the
            // user it now shows.
            itemView.setOnClickListener(v -> listener.onUserClicked(result.getId(), result.getUsername(), result.getImage(), result.getName()));

        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Cancels any pending avatar load so it cannot land in the row after reuse.
            getImageRequestManager().clear(mAvatarImage);
        }
    }

    /**
     * Inner, not static, so it reads mIsSearchFailed and notifies through the enclosing adapter.
     */
    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener> {

        private final LinearLayout mFailedNetworkHeaderLayout;


        public HeaderProgressFailedViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mFailedNetworkHeaderLayout = itemView.findViewById(R.id.failed_network_header_layout);

        }

        public static void onRetryClick(HeaderProgressFailedViewHolder holder, View view) {
            holder.handleRetryClick(view);
        }

        private void handleRetryClick(View view) {
            // The listener hears the retry first, then the header hides its failure area by
            // rebinding position 0.
            listener.onRetryClicked();
            mIsSearchFailed = false;
            notifyItemChanged(0);
        }

        @Override
        public void bindView() {
            super.bindView();
            final boolean isSearchFailed = mIsSearchFailed;
            if (isSearchFailed) {
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            }


            mFailedNetworkHeaderLayout.setOnClickListener(new HolderClickListener(this, 1));
        }
    }

    public class FooterLoadingViewHolder extends BaseViewHolder<Listener> {

        private final LinearLayout mFailedFooterLayout;
        private final ProgressBar mProgressBar;
        private final TextView mMessageText;


        public FooterLoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mFailedFooterLayout = itemView.findViewById(R.id.failed_footer_layout);
            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);

            mMessageText = itemView.findViewById(R.id.message_text);
        }

        public static void onFooterClick(FooterLoadingViewHolder holder, View view) {
            holder.handleFooterClick(view);
        }

        /**
         * Clears the failure, rebinds the footer so it shows the spinner or a message instead of
         * the retry area, then asks for the next page.
         */
        private void handleFooterClick(View view) {
            isResultsFailed = false;
            notifyItemChanged(getItemCount() - 1);
            listener.loadMoreResults();
        }

        @Override
        public void bindView() {
            super.bindView();
            // Ended wins over failed, failed over normal; in the normal branch an empty list shows
            // either nothing or the enter-keyword prompt, and a non-empty list shows the spinner.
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
                mMessageText.setVisibility(View.GONE);
                if (mDataProvider == null || mDataProvider.isEmpty()) {
                    mProgressBar.setVisibility(View.GONE);
                    if (!mMainProgressState) {
                        mMessageText.setText(R.string.enter_search_keyword);
                        mMessageText.setVisibility(View.VISIBLE);
                    } else {
                        mMessageText.setVisibility(View.GONE);
                    }
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mMessageText.setVisibility(View.GONE);
                }
            }

            mFailedFooterLayout.setOnClickListener(new HolderClickListener(this, 0));
        }
    }

    /**
     * Callbacks for the three tap targets: the retry header, the failed footer, and each user row,
     * which passes that result's id, username, image and name.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onRetryClicked();

        void loadMoreResults();

        void onUserClicked(String id, String username, String image, String name);
    }

}
