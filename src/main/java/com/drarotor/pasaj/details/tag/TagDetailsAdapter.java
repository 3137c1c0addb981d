/*
 * Backs a RecyclerView of tag posts with one header row at adapter position 0, the posts at
 * positions 1 to size, and one footer row after them. The posts list is held by reference, not
 * copied, so a caller that passes its list to resetPostsAdapter can grow that list and then report
 * the new range through insertPostsDataAtPosition. Three flags, set by the show methods, choose
 * what the header and footer draw. Each show method stores its flag and then asks for that row to
 * be rebound, and the inner holders read the flags back at bind time.
 */
package com.drarotor.pasaj.details.tag;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter;
import com.drarotor.pasaj.explore.PostViewHolder;
import com.drarotor.pasaj.model.content.post.PostDigest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TagDetailsAdapter extends BasePreloadingRecyclerAdapter<TagDetailsAdapter.Listener, BaseViewHolder<?>, PostDigest>
{
    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder switch on
     * the same ones.
     */
    public static final int VIEW_TYPE_POST = 0;
    public static final int VIEW_TYPE_HEADER_PROGRESS_FAILED = 10;
    public static final int VIEW_TYPE_FOOTER_LOADING = 11;

    /**
     * Null until resetPostsAdapter is first called; while it is null only the header row exists.
     */
    private ArrayList<PostDigest> mDataProvider = null;
    /**
     * Drives the header: true makes it show the retry layout.
     */
    private boolean mIsFailed = false;
    /**
     * Drive the footer: ended is checked before failed, and when either is set the loading spinner
     * is hidden.
     */
    private boolean mIsPostsFailed = false, mIsPostsEnded = false;

    /**
     * Initializes the adapter.
     * @param listener the listener of this adapter.
     */
    public TagDetailsAdapter(Listener listener)
    {
        super(listener);
    }

    /* Data Section */

    @Override
    @Nullable
    public ArrayList<PostDigest> getList()
    {
        return mDataProvider;
    }

    /**
     * Posts are offset by this shift because the header holds position 0, so list index n sits at
     * adapter position n + 1.
     */
    @Override
    public int getIndexedItemsPositionShift()
    {
        return 1;
    }

    /* Data Section */

    /* View Section */

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is tested first, so with no list (count 1) the single row is the header
        // rather than the footer. With 3 posts the count is 5: position 0 is the header, 1 to 3
        // are posts and 4 is the footer.
        return position == 0 ? VIEW_TYPE_HEADER_PROGRESS_FAILED : position == getItemCount() - 1 ? VIEW_TYPE_FOOTER_LOADING : VIEW_TYPE_POST;
    }

    @Override
    public int getItemCount()
    {
        // Header plus shifted posts plus footer. An empty but non-null list gives 2 rows, header
        // and footer, so the footer can still show the no-posts message.
        return mDataProvider == null ? 1 : mDataProvider.size() + getIndexedItemsPositionShift() + 1;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED)
            return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);

        if(viewType == VIEW_TYPE_FOOTER_LOADING)
            return new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);

        // Post rows get a listener that maps the holder's adapter position through getItem, and
        // forwards image loading and clicks to the adapter's listener.
        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item, parent, false), new PostViewHolder.PostListener()
        {
            @Override
            public RequestManager getImageRequestManager()
            {
                return listener.getImageRequestManager();
            }

            @Override
            public PostDigest getPostUsingAdapterPosition(int position)
            {
                return getItem(position);
            }

            @Override
            public void onPostClicked(PostDigest postDigest)
            {
                listener.onPostClicked(postDigest);
            }
        }, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // Post rows exist only while mDataProvider is non-null, so the size read in the last
        // branch never finds it null.
        if(holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED)
            ((HeaderProgressFailedViewHolder) holder).bindView();
        else if(holder.getItemViewType() == VIEW_TYPE_FOOTER_LOADING)
            ((FooterLoadingViewHolder) holder).bindView();
        else
            ((PostViewHolder) holder).bindView(getItem(position), getIndex(position), mDataProvider.size());
    }

    /* View Section */

    /* Content Updater Section */

    public PostDigest getPostItem(int position)
    {
        // Indexes the list directly, with no header shift, so the list must already be set.
        return mDataProvider.get(position);
    }

    public ArrayList<PostDigest> getPostItems()
    {
        return mDataProvider;
    }

    public boolean isPostsEnded()
    {
        return mIsPostsEnded;
    }

    public boolean isPostsFailed()
    {
        return mIsPostsFailed;
    }

    public void showFailed()
    {
        mIsFailed = true;
        // Rebinds the header so that HeaderProgressFailedViewHolder reads mIsFailed again.
        notifyItemChanged(0);
    }

    public void showNormalState()
    {
        mIsFailed = false;
        notifyItemChanged(0);
    }

    public void showPostsNormalState()
    {
        mIsPostsFailed = false;
        // Any exception from the notification is swallowed. The flag is already stored, so the
        // footer still shows the new state the next time it binds.
        try {
            notifyItemChanged(getItemCount() - 1);
        }
        catch (Exception ignored) {}
    }

    public void showPostsLoadMore()
    {
        mIsPostsFailed = false;
        try{
            notifyItemChanged(getItemCount()-1);
        }
        catch (Exception ignored){}
    }

    public void showPostsFailed()
    {
        mIsPostsFailed = true;
        try{
            notifyItemChanged(getItemCount()-1);
        }
        catch (Exception ignored){}
    }

    public void showPostsEnded()
    {
        mIsPostsFailed = false;
        // The footer then shows either nothing, or the no-posts message when the list is null or
        // empty.
        mIsPostsEnded = true;
        try{
            notifyItemChanged(getItemCount()-1);
        }
        catch (Exception ignored){}
    }

    public void resetPostsAdapter(ArrayList<PostDigest> posts, boolean keepState)
    {
        // Swaps in the new list and rebinds every row. With keepState false both footer flags are
        // cleared, as for a fresh load; with keepState true they survive, as when the fragment
        // resets the same list after removals.
        mDataProvider = posts;
        if(!keepState)
        {
            mIsPostsFailed = false;
            mIsPostsEnded = false;
        }
        notifyDataSetChanged();
    }

    public void updatePostsData(ArrayList<PostDigest> items)
    {
        // Appends to the held list, which is the caller's own instance, so the caller sees the new
        // items too. The list must already be set.
        mDataProvider.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Start offset is the position shift plus oldSize, so with oldSize 10 and 5 new posts the
     * range is positions 11 to 15.
     */
    public void updatePostsDataAtPosition(int oldSize)
    {
        notifyItemRangeChanged(getIndexedItemsPositionShift() + oldSize, mDataProvider.size() - oldSize);
    }

    public void insertPostsDataAtPosition(int oldSize)
    {
        // Covers the same range as updatePostsDataAtPosition but reports it as an insertion, so
        // the footer moves down. The list must already hold the new posts when this is called.
        notifyItemRangeInserted(getIndexedItemsPositionShift() + oldSize, mDataProvider.size() - oldSize);
    }

    /* Content Updater Section */

    /* Preload Section */

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadingRequestBuilder(@NonNull PostDigest item, int position, int itemsCount)
    {
        // Preloads each post's full picture through the adapter's image request manager.
        return getImageRequestManager().load(item.getPictureFull());
    }

    @Nullable
    @Override
    public int[] getPreloadingSize(@NonNull PostDigest item, int position, int itemsCount)
    {
        // Sizes the preload from the holder cached under key 0. If none is cached or it has been
        // collected, the base two-argument size is used; otherwise the holder is cast to
        // PostViewHolder and sizes the item itself.
        WeakReference<? extends BasePreloadingRecyclerAdapter.BasePreloadingViewHolder<?, ?>> holderRef = preloadingHoldersCache.get(0);
        return holderRef == null || holderRef.get() == null ? super.getPreloadingSize(item, position) : ((PostViewHolder)holderRef.get()).getPreloadingSize(item, position, itemsCount);
    }

    /* Preload Section */

    /* View Holder Section */

    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener>
    {
        private LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View view, Listener listener)
        {
            super(view, listener);
            mFailedNetworkHeaderLayout = view.findViewById(R.id.failed_network_header_layout);
        }

        /**
         * Tells the listener first, then clears the flag and rebinds position 0, so the retry
         * layout hides at once without waiting for showNormalState.
         */
        private void onRetryClick(View view)
        {
            listener.onRetryClicked();
            mIsFailed = false;
            notifyItemChanged(0);
        }

        @Override
        public void bindView()
        {
            super.bindView();

            if (mIsFailed)
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            else
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            mFailedNetworkHeaderLayout.setOnClickListener(this::onRetryClick);
        }
    }

    public class FooterLoadingViewHolder extends BaseViewHolder<Listener>
    {
        private LinearLayout mFailedFooterLayout;
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public FooterLoadingViewHolder(View view, Listener listener)
        {
            super(view, listener);
            mFailedFooterLayout = view.findViewById(R.id.failed_footer_layout);
            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
        }

        /**
         * Clears the failure and rebinds the footer to its spinner before the listener is asked
         * for more posts.
         */
        private void onLoadMoreClick(View view)
        {
            mIsPostsFailed = false;
            notifyItemChanged(getItemCount() - 1);
            listener.loadMorePosts();
        }

        @Override
        public void bindView()
        {
            super.bindView();

            // Ended is checked first: no spinner or retry layout, plus the no-posts message only
            // when the list is null or empty. Failed shows only the retry layout, and any other
            // state shows the spinner.
            if (mIsPostsEnded)
            {
                mFailedFooterLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                if (mDataProvider == null || mDataProvider.isEmpty())
                {
                    mMessageText.setText(R.string.no_posts_with_this_tag);
                    mMessageText.setVisibility(View.VISIBLE);
                }
                else
                    mMessageText.setVisibility(View.GONE);
            }
            else if (mIsPostsFailed)
            {
                mFailedFooterLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
            }
            else
            {
                mFailedFooterLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mMessageText.setVisibility(View.GONE);
            }
            // The retry layout gets its click handler in every state, but it is visible only when
            // loading failed.
            mFailedFooterLayout.setOnClickListener(this::onLoadMoreClick);
        }
    }

    /* Holder Section */

    public interface Listener extends BaseRecyclerAdapterListener
    {
        /**
         * Called from a tap on the header's retry layout.
         */
        void onRetryClicked();

        /**
         * Called from a tap on the footer's retry layout, after the footer has been set back to
         * its spinner.
         */
        void loadMorePosts();

        /**
         * Receives the digest that getItem resolved from the tapped row's adapter position.
         */
        void onPostClicked(PostDigest item);
    }
}
