/*
 * View holder for one post tile in a grid. Binding loads the full picture, shows a video marker
 * and a sponsored or bounty badge, and sets edge-aware padding so tiles have gaps between them but
 * none on the grid's outer edges. A click resolves the post through the listener by current
 * adapter position. Recycling clears the image load.
 */
package com.drarotor.pasaj.explore;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.post.PostDigest;
import com.drarotor.pasaj.model.content.post.PostFlag;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

public class PostViewHolder extends BasePreloadingRecyclerAdapter.BasePreloadingViewHolder<PostViewHolder.PostListener, PostDigest> {
    public interface PostListener extends BaseRecyclerAdapterListener {
        void onPostClicked(PostDigest postDigest);
        @Nullable PostDigest getPostUsingAdapterPosition(int adapterPosition);
    }

    private ImageView mPostImage;
    private ImageView mVideoIndicator;
    private ImageView mPromotedIndicator;
    /**
     * Fixed per holder at construction; when false, bounty posts get the sponsored badge instead
     * of the bounty badge.
     */
    private boolean mCanShowBounty;

    public PostViewHolder(View itemView, PostListener listener, boolean canShowBounty) {
        super(itemView, listener);

        mPostImage = itemView.findViewById(R.id.image_view);
        mVideoIndicator = itemView.findViewById(R.id.video_post_indicator);
        mPromotedIndicator = itemView.findViewById(R.id.promoted_post_indicator);

        // Registers the image view with the preloading base class's size provider.
        setupViewPreloadingSizeProvider(mPostImage);

        mCanShowBounty = canShowBounty;
        itemView.setOnClickListener(view -> handleClick(this, view));
    }

    /**
     * Static entry point so HolderClickListener can forward clicks to this holder.
     */
    public static void handleClick(PostViewHolder holder, View view) {
        holder.onItemClicked(view);
    }

    private void onItemClicked(View v) {
        // The post is looked up by adapter position at click time rather than kept from binding.
        // When the listener returns null, for instance for a position no longer in the data, the
        // click is ignored.
        PostDigest postDigest = listener.getPostUsingAdapterPosition(getAdapterPosition());
        if (postDigest != null)
            listener.onPostClicked(postDigest);
    }

    public void bindView(PostDigest postDigest, int position, int totalItemCount) {
        // Defaults to a three-column grid.
        bindView(postDigest, 3, position, totalItemCount);
    }

    @Override
    public void recycleView() {
        super.recycleView();
        // Clears the image request so a recycled holder does not keep the previous post's picture.
        getImageRequestManager().clear(mPostImage);
    }

    public void bindView(PostDigest postDigest, int spanCount, int position, int totalItemCount) {
        super.bindView();

        int padding = (int)getContext().getResources().getDimension(R.dimen.post_grid_item_margin);
        boolean rtl = Config.isRtl();
        // Drops the left gap only for the leftmost column: column 0 in left-to-right layouts and
        // column spanCount-1 in right-to-left ones. For example, with spanCount 3 and LTR,
        // position 4 is column 1, so it gets both left and right padding.
        int left = position % spanCount == (rtl ? spanCount - 1 : 0) ? 0 : padding;
        // Only the first row has no top gap.
        int top = position < spanCount ? 0 : padding;
        int right = position % spanCount == (rtl ? 0 : spanCount - 1) ? 0 : padding;
        // The cutoff is totalItemCount rounded down to a multiple of spanCount. With 10 items and
        // 3 columns the cutoff is 9, so only position 9 loses its bottom gap. With 9 items the
        // cutoff is also 9, so positions 6 to 8 keep their bottom padding.
        int bottom = position >= (totalItemCount - totalItemCount % spanCount) ? 0 : padding;
        mPostImage.setPadding(left, top, right, bottom);
        // The surface-coloured background layer is inset by the same amounts as the image padding,
        // so it matches the tile area inside the gaps.
        itemView.setBackground(DrawableBuilder.layer().add(DrawableBuilder.gradient().colorRes(getContext(), R.color.colorSurface))
                .insetsPx(left, top, right, bottom).build().build());
        getImageRequestManager().load(postDigest.getPictureFull()).into(mPostImage);

        // Set on every bind because holders are reused; GONE also frees the indicator's space.
        mVideoIndicator.setVisibility(postDigest.is(MediaType.VIDEO) ? View.VISIBLE : View.GONE);

        // Either flag shows the badge. The bounty icon is used only when bounties may be shown and
        // the post has the bounty flag; otherwise the sponsored icon appears, even for a
        // bounty-only post.
        if (postDigest.getFlags().hasAnyOf(PostFlag.SPONSORED, PostFlag.HAS_BOUNTY)) {
            if (mCanShowBounty && postDigest.getFlags().has(PostFlag.HAS_BOUNTY))
                mPromotedIndicator.setImageResource(R.drawable.post_bounty_indicator);
            else
                mPromotedIndicator.setImageResource(R.drawable.sponsored_indicator);

            mPromotedIndicator.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a reused holder does not keep a badge from an earlier post.
            mPromotedIndicator.setVisibility(View.GONE);
        }
    }
}
