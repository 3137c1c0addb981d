/*
 * Shows featured links as horizontally scrolling cards, each 80% of the screen wide with a 16:9
 * rounded image. Images load through the listener's request manager with a rounded placeholder in
 * the surface color. Cards report touch state to the listener, false while a finger is down or
 * moving and true on release or cancel, and report clicks with the tapped FeaturedLink. In
 * AppsAdapter, the featured-links holder is this listener and passes these events on.
 */
package com.drarotor.pasaj.apps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.apps.FeaturedLink;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

import java.util.List;

public class AppsFeaturedLinksAdapter extends BaseRecyclerAdapter<AppsFeaturedLinksAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Must be non-null: getItemCount and onBindViewHolder read it directly.
     */
    private List<FeaturedLink> mDataProvider;

    public AppsFeaturedLinksAdapter(Listener listener, List<FeaturedLink> games) {
        super(listener);

        mDataProvider = games;
    }

    @Override
    public int getItemCount() {
        return mDataProvider.size();
    }

    public void resetAdapter(List<FeaturedLink> featuredLinks) {
        mDataProvider = featuredLinks;
        notifyDataSetChanged();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds a single card, for example after its link data changed.
     */
    public void updatePosition(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        ((FeaturedLinkViewHolder) holder).bindView(mDataProvider.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeaturedLinkViewHolder(n1_2.inflate(parent, R.layout.apps_featured_link_item, parent, false), listener);
    }

    /**
     * A class for managing a featured link item view holder
     */
    public class FeaturedLinkViewHolder extends BaseViewHolder<Listener> {
        // UI Components
        private final ImageView mImageView;

        /**
         * Instantiates a new Featured link view holder.
         *
         * @param itemView the item view
         * @param listener the Listener
         */
        public FeaturedLinkViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mImageView = itemView.findViewById(R.id.image_view);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindView(FeaturedLink featuredLink) {
            super.bindView();

            // The same 12dp radius is used for the placeholder and the rounded-corner transform,
            // so the image and its placeholder have matching corners.
            int radius = Config.convertDpToPx(getContext(), 12);

            getImageRequestManager()
                    .load(featuredLink.getImageFull())
                    .apply(new RequestOptions()
                            .placeholder(DrawableBuilder.gradient()
                                    .cornersPx(radius)
                                    .color(Config.getColor(getContext(), R.color.colorSurface))
                                    .build())
                            .transform(new RoundedCornersTransformation(radius, 0))
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(mImageView);

            // Card width is 80% of the screen with a 16:9 image; on a 1080px screen the card is
            // 864px wide and the image 486px high.
            int width = (int) (Config.getScreenWidth() * 0.8f);
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.height = (int) (width * 9.0f / 16);
            mImageView.setLayoutParams(params);

            itemView.getLayoutParams().width = width;

            // Only the first card gets a 10% start margin and only the last a 10% end margin. With
            // an 80% card this centres the edge cards: 108 + 864 + 108 = 1080px.
            int margin = Config.convertDpToPx(getContext(), 0);
            //noinspection ConstantConditions
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMarginStart(getAdapterPosition() == 0 ? (int) (Config.getScreenWidth() * 0.1f) : margin);
            //noinspection ConstantConditions
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMarginEnd(getAdapterPosition() == getItemCount() - 1 ? (int) (Config.getScreenWidth() * 0.1f) : margin);

            // Returns false so the touch still reaches click handling and RecyclerView scrolling.
            itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        listener.onCarouselSlidingStateChange(false);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        listener.onCarouselSlidingStateChange(true);
                        break;
                }

                return false;
            });

            itemView.setOnClickListener(view -> listener.onFeaturedLinkClicked(featuredLink));
        }

        @Override
        public void recycleView() {
            // Clears the Glide request for this image view, so a pending load does not land in a
            // recycled card.
            super.recycleView();

            getImageRequestManager()
                    .clear(mImageView);
        }
    }

    /**
     * Callbacks supplied by the holder that owns this carousel.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onFeaturedLinkClicked(FeaturedLink featuredLink);
        void onCarouselSlidingStateChange(boolean isScrolling);
    }
}
