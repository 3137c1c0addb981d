/*
 * Backs the tag search list with a RecyclerView adapter whose rows are one status header, one row
 * per SearchResult and one status footer, so the item count is always the data size plus two. The
 * fragment supplies whole lists through resetAdapter, or appends to the shared list and then calls
 * insertResultsAtPosition. It changes state flags through the show methods, each of which rebinds
 * the header at position 0 or the footer at the last position. The header and footer holders are
 * inner classes that read those flags at bind time, while tag rows see only their own SearchResult
 * and report clicks to Listener.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.SearchResult;

import java.util.ArrayList;

public class TagSearchAdapter extends com.drarotor.pasaj.component.list.BaseRecyclerAdapter<TagSearchAdapter.Listener, BaseViewHolder<?>> {
    public static final int VIEW_TYPE_HEADER_PROGRESS_FAILED = 0;
    public static final int POSTING_VIEW_TYPE_TAG = 1;
    public static final int VIEW_TYPE_FOOTER_LOADING = 2;
    /**
     * The list is held by reference, not copied: resetAdapter swaps in the caller's list, and the
     * fragment later appends to that same list before announcing the insert.
     */
    private ArrayList<SearchResult> mDataProvider;
    /**
     * Drives the header only; the three fields below drive the footer.
     */
    private boolean mIsSearchFailed;
    private boolean isResultsFailed;
    private boolean isResultsEnded;
    /**
     * Has an effect only when isResultsEnded is also true, because the footer checks the ended
     * flag first.
     */
    private boolean mShowNoResultsText;

    public TagSearchAdapter(Listener listener) {
        super(listener);
        mDataProvider = new ArrayList<>();
        mIsSearchFailed = false;
        isResultsFailed = false;
        isResultsEnded = false;
        mShowNoResultsText = false;
    }

    public boolean isResultsEnded() {
        return isResultsEnded;
    }

    /**
     * Appends to whatever list is currently held and redraws every row.
     */
    public void updateData(ArrayList<SearchResult> newData) {
        mDataProvider.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list. With isTimeLine true the footer flags survive; otherwise failed,
     * ended and no-results are cleared so a new search starts with a plain footer. mIsSearchFailed
     * is left untouched either way.
     */
    public void resetAdapter(ArrayList<SearchResult> data, boolean isTimeLine) {
        mDataProvider = data;
        if (!isTimeLine) {
            isResultsFailed = false;
            isResultsEnded = false;
            mShowNoResultsText = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header and the last position the footer; with no data the count
        // is 2 and only those two rows exist. Example: 3 results give positions 0 to 4, with 1 to
        // 3 as tag rows.
        if (position == 0)
            return VIEW_TYPE_HEADER_PROGRESS_FAILED;
        else if (position == getItemCount() - 1)
            return VIEW_TYPE_FOOTER_LOADING;
        else
            return POSTING_VIEW_TYPE_TAG;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<?> holder;
        if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            holder = new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);
        } else if (viewType == VIEW_TYPE_FOOTER_LOADING) {
            holder = new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);
        } else {
            holder = new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tag_item, parent, false), listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Dispatches on the holder's view type; tag rows subtract one from the position to skip
        // the header, so position 1 reads index 0.
        if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            ((HeaderProgressFailedViewHolder) holder).bindView();
        } else if (holder.getItemViewType() == VIEW_TYPE_FOOTER_LOADING) {
            ((FooterLoadingViewHolder) holder).bindView();
        } else {
            ((TagViewHolder) holder).bindView(mDataProvider.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mDataProvider.size() + 2;
    }

    /**
     * Clears failed and no-results so the footer can show the spinner again; isResultsEnded is
     * kept.
     */
    public void showResultsLoadMore() {
        isResultsFailed = false;
        mShowNoResultsText = false;
        // Exceptions from the notify call are dropped, so the flags still change even when
        // RecyclerView refuses a notification, for instance during layout or a scroll callback;
        // the next footer bind then picks them up.
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Makes the footer show its tap-to-retry layout unless the results have already ended.
     */
    public void showResultsFailed() {
        isResultsFailed = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public void showResultsNormalState() {
        isResultsFailed = false;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Ended wins over failed in the footer, and failed is cleared as well.
     */
    public void showResultsEnded() {
        isResultsFailed = false;
        isResultsEnded = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Called after the shared list has grown from dataSize to its new size, with the header
     * shifting every row by one. Example: 10 results grown to 15 inserts 5 rows starting at
     * position 11, pushing the footer from 11 to 16.
     */
    public void insertResultsAtPosition(int dataSize) {
        notifyItemRangeInserted((dataSize + 1), (mDataProvider.size() - dataSize));
    }

    /**
     * Same range as the insert, but reported as changed rows instead of new ones.
     */
    public void updateResultsAtPosition(int dataSize) {
        notifyItemRangeChanged((dataSize + 1), (mDataProvider.size() - dataSize));
    }

    /**
     * Only the header reads this flag, so only position 0 is rebound; no try/catch guards this
     * call.
     */
    public void showSearchFailed() {
        mIsSearchFailed = true;
        notifyItemChanged(0);
    }

    public void showSearchNormalState() {
        mIsSearchFailed = false;
        notifyItemChanged(0);
    }

    public boolean isResultsFailed() {
        return isResultsFailed;
    }

    /**
     * Sets only the text flag; the message appears once showResultsEnded has also run.
     */
    public void showNoResultsFound() {
        mShowNoResultsText = true;
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it sees no adapter state and works only from the SearchResult it is bound to.
     */
    public static class TagViewHolder extends BaseViewHolder<Listener> {
        private final TextView mTagText;
        private final TextView mCountText;

        public TagViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mTagText = itemView.findViewById(R.id.tag_text);
            mCountText = itemView.findViewById(R.id.count_text);
        }

        private void handleTagClick(final SearchResult tag, final View view) {
            listener.onTagClicked(tag.getTagWithoutHashTag());
        }

        /**
         * The count text is hidden when getTagCount is negative, and the count is passed both as
         * the plural quantity and as the format argument. A new click listener is set on every
         * bind so a recycled row reports the tag it now shows.
         */
        public void bindView(final SearchResult tag) {
            super.bindView();
            mTagText.setText(tag.getTag());
            mTagText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            mTagText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            int count = tag.getTagCount();
            mCountText.setText(getQuantityString(R.plurals.posts_count, count, count));
            mCountText.setVisibility(count >= 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(view -> handleTagClick(tag, view));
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

        /**
         * Clears the failed flag and rebinds the footer before asking for more, so the spinner
         * replaces the retry layout while the request runs.
         */
        private void handleLoadMoreClick(View view) {
            isResultsFailed = false;
            notifyItemChanged(getItemCount() - 1);
            listener.loadMoreResults();
        }

        @Override
        public void bindView() {
            // Checks go in order ended, then failed, then loading. The spinner shows only when
            // some results exist, so an empty list gets a blank footer.
            super.bindView();
            if (isResultsEnded) {
                mFailedFooterLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                if (mShowNoResultsText) {
                    mMessageText.setText(R.string.no_results_found);
                    mMessageText.setVisibility(View.VISIBLE);
                } else {
                    mMessageText.setVisibility(View.GONE);
                }
            } else {
                if (isResultsFailed) {
                    mFailedFooterLayout.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mMessageText.setVisibility(View.GONE);
                } else {
                    mFailedFooterLayout.setVisibility(View.GONE);
                    mMessageText.setVisibility(View.GONE);
                    if (mDataProvider != null && !mDataProvider.isEmpty()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
            // Set on every bind, but it only matters while the failed layout is visible.
            mFailedFooterLayout.setOnClickListener(this::handleLoadMoreClick);
        }
    }

    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener> {
        private final LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mFailedNetworkHeaderLayout = itemView.findViewById(R.id.failed_network_header_layout);
        }

        /**
         * Tells the listener first, then hides the failed header at once without waiting for the
         * new search's outcome.
         */
        private void handleRetryClick(View view) {
            listener.onRetryClicked();
            mIsSearchFailed = false;
            notifyItemChanged(0);
        }

        @Override
        public void bindView() {
            super.bindView();
            if (mIsSearchFailed) {
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            }
            mFailedNetworkHeaderLayout.setOnClickListener(this::handleRetryClick);
        }
    }

    /**
     * Implemented by the fragment: tag clicks are forwarded to the fragment's own listener, while
     * loadMoreResults and onRetryClicked go back to the presenter.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onTagClicked(@NonNull String tag);

        void loadMoreResults();

        void onRetryClicked();
    }
}
