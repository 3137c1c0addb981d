/*
 * Backs a RecyclerView of sticker packs that always ends in one footer row. resetAdapter stores
 * the list and end flag and refreshes everything. loadMorePacks announces a batch the caller has
 * already appended to that same list, then rebinds the footer. Pack rows either play a looping
 * Lottie animation or load the icon image through the holder's image request manager, then show
 * the title and a price, level or free label, and pass clicks to the listener. The footer shows a
 * spinner until the end flag is set, or a full-height "nothing" message when the loaded list is
 * empty.
 */
package com.drarotor.pasaj.market.sticker.all;

import android.widget.FrameLayout;

import android.view.LayoutInflater;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.component.app.MainApplication;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.model.market.stickerpack.StickerTypes;
import com.drarotor.pasaj.util.Config;

import java.util.List;

public class StickerPacksAdapter extends BaseRecyclerAdapter<StickerPacksAdapter.Listener, BaseViewHolder<?>> {
    /**
     * The footer row is TYPE_LOADING; every other row is TYPE_PACK.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_PACK    = 1;

    /**
     * Null until resetAdapter is first called; getItemCount and the footer treat null as "not
     * loaded yet".
     */
    private List<StickerPackDigest> mDataProvider;
    /**
     * Set from the gotAll argument; when true the footer hides its progress bar.
     */
    private boolean mIsEnded;
    private MediaPlayer    currentMediaPlayer;
    private ImageButton  currentPlayingButton;


    public interface Listener extends BaseRecyclerAdapterListener{
        void onStickerPackClicked(StickerPackDigest stickerPackDigest);
    }

    public StickerPacksAdapter(Listener listener) {
        super(listener);
    }

    @Override
    public int getItemCount() {
        // One row is always added for the footer, so the count is 1 even before data arrives; 12
        // packs give 13 rows.
        return (mDataProvider != null ? mDataProvider.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 12 packs, position 12 is TYPE_LOADING and
        // positions 0 to 11 are packs.
        return position == getItemCount() - 1 ? TYPE_LOADING : TYPE_PACK;
    }

    /**
     * The new batch must already be appended to the list given to resetAdapter, because
     * dataProvider is only used for its size. Example: after 10 packs are appended to a list that
     * now holds 30, the inserted range starts at 30 - 10 = 20 and covers 10 rows.
     */
    public void loadMorePacks(List<StickerPackDigest> dataProvider, boolean gotAll) {
        mIsEnded = gotAll;
        notifyItemRangeInserted(mDataProvider.size() - dataProvider.size(), dataProvider.size());
        // The footer is rebound so its progress bar follows the new mIsEnded value.
        notifyItemChanged(getItemCount() - 1);
    }

    public void resetAdapter(List<StickerPackDigest> dataProvider, boolean gotAll) {
        // The list reference itself is stored, so later appends made by the caller are what
        // loadMorePacks reports.
        mDataProvider = dataProvider;
        mIsEnded = gotAll;
        notifyDataSetChanged();
    }

    public void updatePosition(int position) {
        notifyItemPartiallyChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // The view type, not the position, decides the cast. For pack rows the position indexes
        // mDataProvider directly, because the footer comes after every pack.
        if (holder.getItemViewType() == TYPE_LOADING) {
            ((LoadingViewHolder) holder).bindView();
        } else {
            ((PackViewHolder) holder).bindView(mDataProvider.get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders get the adapter's listener; the footer uses the shared loading layout.
        return viewType == TYPE_LOADING ? new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener) :
                new PackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_item, parent, false), listener);
    }

    public class PackViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable> {
        private TextView mTitleText, mPriceText;
        private ImageView mPlaceholderImage, mStickerView, mAudioIndicator;
        private ImageButton mAudioPlayButton;
        private LottieAnimationView mLottieView;

        public PackViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mPlaceholderImage = itemView.findViewById(R.id.placeholder_image);
            mStickerView = itemView.findViewById(R.id.image_view);
            mTitleText = itemView.findViewById(R.id.title_text);
            mPriceText = itemView.findViewById(R.id.price_text);
            mAudioPlayButton = itemView.findViewById(R.id.audio_play_button);
            mAudioIndicator = itemView.findViewById(R.id.audio_indicator);
            mLottieView = itemView.findViewById(R.id.lottie_view);
            // Hidden until a bind starts; bindView shows it again.
            mPlaceholderImage.setVisibility(View.GONE);

        }

        public void bindView(StickerPackDigest stickerPackDigest) {
            super.bindView();

            // Shown at the start of each bind. The Lottie branch hides it at once, onResourceReady
            // hides it when the image arrives, and it stays visible if the image fails.
            mPlaceholderImage.setVisibility(View.VISIBLE);
            if (stickerPackDigest.getType() == StickerTypes.Lottie) {
                mStickerView.setVisibility(View.GONE);
                mLottieView.setVisibility(View.VISIBLE);
                // The audio views may be absent from the layout, so each is null-checked before
                // use.
                if (mAudioPlayButton != null)
                    mAudioPlayButton.setVisibility(View.GONE);
                if (mAudioIndicator != null)
                    mAudioIndicator.setVisibility(View.GONE);
                mPlaceholderImage.setVisibility(View.GONE);
                mLottieView.setAnimationFromUrl(stickerPackDigest.getIconFull());
                // The animation repeats 100 times after its first run, restarting from the first
                // frame each time, and then stops.
                mLottieView.setRepeatCount(100);
                mLottieView.setRepeatMode(ObjectAnimator.RESTART);
                mLottieView.playAnimation();

            } else {
                mStickerView.setVisibility(View.VISIBLE);
                mLottieView.setVisibility(View.GONE);
                // This holder is the request listener, so onResourceReady can hide the placeholder
                // once the image is ready.
                getImageRequestManager().load(stickerPackDigest.getIconFull()).listener(this).into(mStickerView);
                if (mAudioIndicator != null)
                    mAudioIndicator.setVisibility(stickerPackDigest.getType() == StickerTypes.Audio ? View.VISIBLE : View.GONE);
                if (mAudioPlayButton != null) {
                    // The play button stays hidden and loses any click listener left over from an
                    // earlier bind.
                    mAudioPlayButton.setVisibility(View.GONE);
                    mAudioPlayButton.setOnClickListener(null);
                }
            }
            mTitleText.setText(stickerPackDigest.getTitle());
            // The first case that applies wins. A positive cost shows the plural coin count,
            // formatted by Config.separateCurrencyByThreeDigits; otherwise a positive minimum
            // level shows the level text; otherwise the free label. For example, cost 0 and
            // minLevel 5 give the level text with 5.
            String priceText = stickerPackDigest.getCost() > 0 ? getQuantityString(R.plurals.count_coins, stickerPackDigest.getCost(), Config.separateCurrencyByThreeDigits(stickerPackDigest.getCost())) : (stickerPackDigest.getMinLevel() > 0 ? string(R.string.level_text, stickerPackDigest.getMinLevel()) : string(R.string.free));
            mPriceText.setText(priceText);

            // The lambda captures this bind's digest, so a rebound row reports the pack it now
            // shows.
            itemView.setOnClickListener(v -> listener.onStickerPackClicked(stickerPackDigest));
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Clearing the image request keeps a pending load from landing in a reused row; the
            // Lottie animation is paused and cleared so it stops running once the row is recycled.
            getImageRequestManager().clear(mStickerView);
            if (mLottieView != null) {
                mLottieView.pauseAnimation();
                mLottieView.clearAnimation();
            }
            if (mAudioPlayButton != null) {
                mAudioPlayButton.setOnClickListener(null);
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets the image library handle the failure as usual, and the
            // placeholder stays shown.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false after hiding the placeholder still lets the image library set the
            // drawable on the view.
            mPlaceholderImage.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Footer row that shows progress while more pages may come and a "nothing" message when the
     * list is empty.
     */
    public class LoadingViewHolder extends BaseViewHolder<Listener> {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);
        }

        @Override
        public void bindView() {
            super.bindView();
            // This is only the starting state; the empty-list branch below may still hide it.
            mProgressBar.setVisibility(mIsEnded ? View.GONE : View.VISIBLE);
            // A null list means no data has arrived yet, so only the message is hidden and the
            // progress bar follows the end flag.
            if (mDataProvider == null)
                mMessageText.setVisibility(View.GONE);
            else if (getItemCount() == 1) {
                // A count of 1 with a loaded list means zero packs, so the spinner is hidden and
                // the empty message is shown.
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setText(R.string.nothing);
                mMessageText.setVisibility(View.VISIBLE);
            } else
                mMessageText.setVisibility(View.GONE);

            // With only the footer present, whether no list yet or an empty one, the row takes the
            // parent's full height; otherwise it wraps its content below the packs.
            if (getItemCount() == 1)
                itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            else
                itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
    private void playAudioStickerPreview(StickerPackDigest stickerPack, ImageButton playButton) {
        if (currentMediaPlayer != null) {
            try {
                if (currentMediaPlayer.isPlaying()) currentMediaPlayer.stop();
                currentMediaPlayer.release();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            currentMediaPlayer = null;
        }
        if (currentPlayingButton != null) {
            currentPlayingButton.setImageResource(R.drawable.play);
        }
        currentPlayingButton = null;
        if (playButton != null) {
            playButton.setImageResource(R.drawable.pause);
            currentPlayingButton = playButton;
        }
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(MainApplication.getAppContext(), sound);
            r.play();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.play);
                }
                currentPlayingButton = null;
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.play);
            }
            currentPlayingButton = null;
        }
    }

    // Stops any preview playback and resets the playing button
    public void cleanup() {
        if (currentMediaPlayer != null) {
            try {
                if (currentMediaPlayer.isPlaying()) currentMediaPlayer.stop();
                currentMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentMediaPlayer = null;
        }
        if (currentPlayingButton != null) {
            currentPlayingButton.setImageResource(R.drawable.play);
            currentPlayingButton = null;
        }
    }

}
