/*
 * Shows the apps showcase as one vertical list: a featured-links carousel row at position 0, one
 * row per game digest, and a trailing loading footer. Before data arrives, or when the showcase
 * has neither featured links nor games, the list is a single full-height loading row. resetAdapter
 * replaces the whole showcase. updateAdapter announces a page of games already appended to it.
 * onCarouselSlide advances the carousel by one page. The carousel page index is kept in the outer
 * adapter and shared with the featured-links holder, which both reads it to scroll and writes it
 * back as the user swipes.
 */
package com.drarotor.pasaj.apps;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.apps.Apps;
import com.drarotor.pasaj.model.apps.FeaturedLink;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.GameDigest;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.CarouselLayoutManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppsAdapter extends BaseRecyclerAdapter<AppsAdapter.Listener, BaseViewHolder<?>> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch
     * on these same values, so they must stay distinct.
     */
    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_FEATURED_LINKS = 1;
    public static final int VIEW_TYPE_GAME = 2;

    /**
     * Whole showcase being shown; null until resetAdapter is first called, and every count and
     * bind reads from it.
     */
    private Apps mDataProvider;

    /**
     * Index of the carousel page to show; advanced by onCarouselSlide, overwritten by the holder's
     * scroll listener, and used to restore the page after a rebind.
     */
    private int mFeaturedLinksScrollPosition;

    public AppsAdapter(Listener listener) {
        super(listener);
    }

    /**
     * Converts an adapter position to the index of the game in the games list
     *
     * @return Index of the game
     */
    public int getGameIndex(int position) {
        // Subtracts the featured-links row at position 0, so adapter position 1 maps to game 0.
        return position - 1;
    }

    @Override
    public int getItemCount() {
        // Counts one featured row, the games and one footer; with 5 games that is 1 + 5 + 1 = 7. A
        // null showcase, or one with no links and no games, counts as the lone loading row.
        return mDataProvider == null || !(mDataProvider.hasFeaturedLinks() || mDataProvider.hasGames()) ? 1 : 1 + (mDataProvider.getGames() == null ? 0 : mDataProvider.getGames().size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A count of 1 means only the loading row exists, so even position 0 is loading rather
        // than featured links.
        if (getItemCount() == 1)
            return VIEW_TYPE_LOADING;

        if (position == 0)
            return VIEW_TYPE_FEATURED_LINKS;

        if (position == getItemCount() - 1)
            return VIEW_TYPE_LOADING;

        return VIEW_TYPE_GAME;
    }

    public void onCarouselSlide() {
        if (mDataProvider != null && mDataProvider.hasFeaturedLinks()) {
            // Wraps with modulo, so with 3 links the pages go 0, 1, 2, 0; the "slide" payload is
            // routed by the payload overload below to onSlide.
            mFeaturedLinksScrollPosition = (mFeaturedLinksScrollPosition + 1) % mDataProvider.getFeaturedLinks().size();
            notifyItemPartiallyChanged(0, "slide");
        }
    }

    public void resetAdapter(Apps dataProvider) {
        mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    /**
     * Expects gameList to already be appended to the showcase's games. For example, 15 games after
     * adding 5 inserts 5 rows from position 15 - 5 + 1 = 11, and the offset of 1 skips the
     * featured row.
     */
    public void updateAdapter(List<GameDigest> gameList) {
        if (gameList != null)
            notifyItemRangeInserted(mDataProvider.getGames().size() - gameList.size() + 1, gameList.size());

        // Rebinds the footer so its progress bar follows hasNextGames after the new page.
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Dispatches on the holder's view type, which matches the holder class that
        // onCreateViewHolder built for it.
        if (holder.getItemViewType() == VIEW_TYPE_FEATURED_LINKS)
            ((FeaturedLinksViewHolder) holder).bindView(mDataProvider.getFeaturedLinks());
        else if (holder.getItemViewType() == VIEW_TYPE_GAME)
            ((GameViewHolder) holder).bindView(mDataProvider.getGame(getGameIndex(position)));
        else
            ((LoadingViewHolder) holder).bindView();
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FEATURED_LINKS)
            return new FeaturedLinksViewHolder(n1_2.inflate(parent, R.layout.apps_featured_links_item, parent, false), listener);
        else if (viewType == VIEW_TYPE_GAME)
            return new GameViewHolder(n1_2.inflate(parent, R.layout.apps_game_item, parent, false), listener);

        return new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String payload, Object... payloads) {
        // Returns true only for the "slide" payload on the carousel holder; for every other case
        // it returns false.
        if (holder instanceof FeaturedLinksViewHolder && payload.equals("slide")) {
            ((FeaturedLinksViewHolder) holder).onSlide();
            return true;
        }

        return false;
    }

    /**
     * A class for managing the loading view holder
     */
    public class LoadingViewHolder extends BaseViewHolder<Listener> {
        // UI Components
        private final ProgressBar mProgressBar;

        /**
         * Instantiates a new Loading view holder.
         *
         * @param itemView the item view
         * @param listener the Listener
         */
        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);

            TextView messageText = itemView.findViewById(R.id.message_text);
            messageText.setVisibility(View.GONE);
        }

        @Override
        public void bindView() {
            super.bindView();

            // As the only row, the loader fills the parent to act as a full-screen loading state;
            // as a footer it only wraps its content.
            if (getItemCount() == 1)
                n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, itemView);
            else n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, itemView);
            // The spinner stays visible while nothing is loaded or more games can be fetched;
            // otherwise the footer collapses to nothing visible.
            mProgressBar.setVisibility(getItemCount() == 1 || mDataProvider.hasNextGames() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A class for managing the featured links view holder
     */
    public class FeaturedLinksViewHolder extends BaseViewHolder<Listener> implements AppsFeaturedLinksAdapter.Listener, PageIndicatorAdapter.Listener {
        // UI Components
        private final RelativeLayout mContainer;
        private final RecyclerView mRecyclerView;
        private final RecyclerView mPageIndicator;

        private AppsFeaturedLinksAdapter mAdapter;
        private PageIndicatorAdapter mIndicatorAdapter;

        private PagerSnapHelper mPagerSnapHelper;

        private RecyclerView.OnScrollListener mScrollListener;

        /**
         * Instantiates a new Featured links view holder.
         *
         * @param itemView the item view
         * @param listener the Listener
         */
        public FeaturedLinksViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mContainer = itemView.findViewById(R.id.container);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mPageIndicator = itemView.findViewById(R.id.pager_indicator);

            // attachToRecyclerView throws if the RecyclerView already has a fling listener; the
            // exception is only printed, and mPagerSnapHelper is still assigned.
            try {
                mPagerSnapHelper = new PagerSnapHelper();
                mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bindView(List<FeaturedLink> featuredLinks) {
            super.bindView();

            // An empty or null list hides the whole carousel while the row keeps its position 0.
            if (featuredLinks == null || featuredLinks.isEmpty()) {
                mContainer.setVisibility(View.GONE);
            } else {
                mContainer.setVisibility(View.VISIBLE);

                // Each bind builds fresh indicator and carousel adapters from the given list, so
                // the indicator page count always matches the link count.
                mIndicatorAdapter = new PageIndicatorAdapter(this, featuredLinks.size());
                mPageIndicator.setLayoutManager(new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.HORIZONTAL, false));
                mPageIndicator.setAdapter(mIndicatorAdapter);

                mAdapter = new AppsFeaturedLinksAdapter(this, featuredLinks);

                CarouselLayoutManager llm = new CarouselLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                llm.attachRecyclerView(mRecyclerView);
                mRecyclerView.setLayoutManager(llm);

                mRecyclerView.setAdapter(mAdapter);

                // The listener from the previous bind is replaced by a new one for this layout manager.
                if (mScrollListener != null)
                    mRecyclerView.removeOnScrollListener(mScrollListener);
                mScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // With zero velocity, findTargetSnapPosition gives the page the snap
                        // helper would settle on now. That page drives the indicator and is saved
                        // into the shared position, so the next auto-slide continues from where
                        // the user left off.
                        int page = mPagerSnapHelper.findTargetSnapPosition(llm, 0, 0);
                        mIndicatorAdapter.setSelectedPage(page);

                        if (page != RecyclerView.NO_POSITION)
                            mFeaturedLinksScrollPosition = page;
                    }
                };
                mRecyclerView.addOnScrollListener(mScrollListener);

                // Restores the saved page after a rebind, since the new layout manager starts at
                // the first item.
                mRecyclerView.smoothScrollToPosition(mFeaturedLinksScrollPosition);
            }
        }

        @Override
        public RequestManager getImageRequestManager() {
            return ((Listener) listener).getImageRequestManager();
        }

        @Override
        public void onCarouselSlidingStateChange(boolean isScrolling) {
            ((Listener) listener).onCarouselSlidingStateChange(isScrolling);
        }

        /**
         * Prefixes a fixed host string to the link's relative path before handing it to the outer
         * listener.
         */
        @Override
        public void onFeaturedLinkClicked(FeaturedLink featuredLink) {
            ((Listener) listener).onFeaturedLinkClicked("https://social.example" + featuredLink.getLink());
        }

        /**
         * Scrolls to the page set by onCarouselSlide; snapping and the scroll listener then keep
         * the indicator in step.
         */
        public void onSlide() {
            mRecyclerView.smoothScrollToPosition(mFeaturedLinksScrollPosition);
        }
    }

    /**
     * A class for managing the game item view holder
     */
    public static class GameViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable> {
        // UI Components
        private final ImageView mCover;
        private final View mOverlay;
        private final LinearLayout mContentContainer;
        private final ImageView mPlaceholderImage;
        private final ImageView mIcon;
        private final TextView mTitleText;

        /**
         * Instantiates a new Game view holder.
         *
         * @param itemView the item view
         * @param listener the Listener
         */
        public GameViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mCover = itemView.findViewById(R.id.cover);
            mOverlay = itemView.findViewById(R.id.overlay);
            mContentContainer = itemView.findViewById(R.id.content_container);
            mPlaceholderImage = itemView.findViewById(R.id.placeholder_image);
            mIcon = itemView.findViewById(R.id.image_view);
            mTitleText = itemView.findViewById(R.id.title_text);

            mPlaceholderImage.setVisibility(View.GONE);
        }

        public void bindView(GameDigest game) {
            super.bindView();

            // Cover width is half the screen minus 18dp, with height at 16:9. For example, a
            // 1080px screen at 3x density gives 540 - 54 = 486px wide and 486 * 9 / 16 = 273px
            // high.
            int coverWidth = Config.getScreenWidth() / 2 - Config.convertDpToPx(getContext(), 18);
            int coverHeight = (int) (coverWidth * 9.0f / 16);

            ViewGroup.LayoutParams params = mCover.getLayoutParams();
            params.height = coverHeight;
            mCover.setLayoutParams(params);

            // The overlay and content container get the cover's height so both layers line up
            // exactly over the image.
            params = mOverlay.getLayoutParams();
            params.height = coverHeight;
            mOverlay.setLayoutParams(params);

            params = mContentContainer.getLayoutParams();
            params.height = coverHeight;
            mContentContainer.setLayoutParams(params);

            getImageRequestManager().load(game.getCoverFull())
                    .apply(new RequestOptions()
                            .transform(new RoundedCornersTransformation(Config.convertDpToPx(getContext(), 8), 0))
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(mCover);

            // The placeholder stays visible until the icon loads; onResourceReady hides it, and a
            // failed load leaves it showing.
            mPlaceholderImage.setVisibility(View.VISIBLE);

            getImageRequestManager()
                    .load(game.getIconFull())
                    .listener(this)
                    .into(mIcon);

            mTitleText.setText(game.getTitle());

            // Wraps the digest in a full Game object for the listener; the lambda captures this
            // bind's game.
            mContentContainer.setOnClickListener(view -> listener.onGameProfileClicked(new Game(game)));
        }

        /**
         * Case-insensitive test that the URL ends in ".svg": "x/Icon.SVG" matches,
         * "x/icon.svg?v=1" does not, and null returns false.
         */
        public boolean isSvg(String url) {
            if (url != null) {
                Pattern pattern = Pattern.compile("\\.[sS][vV][gG]$");
                Matcher matcher = pattern.matcher(url);
                return matcher.find();
            } else
                return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide go on with its own failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false after hiding the placeholder lets Glide still put the drawable into
            // mIcon.
            mPlaceholderImage.setVisibility(View.GONE);

            return false;
        }
    }

    /**
     * Callbacks the host supplies; the carousel holder forwards its nested adapter's events
     * through this interface.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onGameProfileClicked(Game game);

        void onFeaturedLinkClicked(String Link);

        void onCarouselSlidingStateChange(boolean isScrolling);
    }
}
