/*
 * Drives a RecyclerView for a sticker pack details screen. While no StickerPackDetails is set the
 * list holds one loading row; after resetAdapter it holds a header at position 0 followed by one
 * row per sticker item. The header shows the pack icon, price or level, and a get or delete
 * button. A click on that button is routed by ownership to the Listener, which marks a request as
 * in flight and rebinds the header so the button greys out. Sticker rows show a Lottie animation
 * for .json files and an image otherwise, plus a play button for audio packs. All rows share one
 * MediaPlayer and one "playing" button, so at most one audio sticker plays at a time.
 */
package com.drarotor.pasaj.market.sticker.details;

import android.widget.FrameLayout;

import android.view.LayoutInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.stickerpack.StickerTypes;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

import java.net.URLDecoder;

public class StickerPackDetailsAdapter extends BaseRecyclerAdapter<StickerPackDetailsAdapter.Listener, BaseViewHolder<?>> {
    private Context mContext;
    private StickerPackDetails mDataProvider;
    /**
     * TYPE_LOADING is returned only while mDataProvider is null; once details exist, rows are
     * either the header or stickers.
     */
    private static final byte TYPE_LOADING = 0,TYPE_HEADER = 1,TYPE_STICKER = 2;
    /**
     * There is a single player for the whole adapter, so starting one sticker stops whichever was
     * playing before.
     */
    private MediaPlayer currentMediaPlayer;
    /**
     * This button shows the pause icon while its sticker plays and is reset to the play icon when
     * playback ends, fails or is stopped.
     */
    private ImageButton currentPlayingButton;

    public interface Listener extends BaseRecyclerAdapterListener {
        void removeStickerPack();
        void addStickerPack();
        void openCoinExchangeClicked(int requestCode, int questsSuggestion, StickerPackDetails details);
        void onCannotOwnStickerClicked(int minLevel);
    }

    public StickerPackDetailsAdapter(Context context, Listener listener) {
        super(listener);
        mContext = context;
    }

    /**
     * Used as the OnPreparedListener, so playback begins only after prepareAsync has finished in
     * the background.
     */
    public static void startPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    /**
     * Static entry point used by the inner header holder to rebind only the header row after it
     * changes the sending state.
     */
    public static void refreshHeader(StickerPackDetailsAdapter adapter) {
        adapter.updateHeader();
    }

    /**
     * Gives audible feedback when an audio sticker cannot be played; any exception here is printed
     * and swallowed so a failed sound never breaks the click.
     */
    private void playNotificationSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stop and release are wrapped in a try so the player reference and the button icon are still
     * cleared even if the player is in a state that throws.
     */
    private void stopAudioSticker() {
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

    /**
     * Position 0 is the header whenever details are set, so this rebinds just the header rather
     * than the whole list.
     */
    private void updateHeader() {
        notifyItemPartiallyChanged(0);
    }

    /**
     * Same teardown as stopAudioSticker, exposed publicly so the owning screen can release the
     * player when it goes away.
     */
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


    @Override
    public int getItemCount() {
        // The extra 1 is the header, or the loading row when no data is set: 5 sticker items give
        // 6 rows, and null data gives 1 row.
        return 1 + (mDataProvider == null ? 0 : mDataProvider.getItems().size());
    }

    @Override
    public int getItemViewType(int position) {
        // With data, position 0 is the header and every other position is a sticker; without data,
        // every position is the loading row.
        return mDataProvider != null ? position == 0 ? TYPE_HEADER : TYPE_STICKER : TYPE_LOADING;
    }

    /**
     * Works as a toggle. Tapping the button that is already playing only stops it, while tapping a
     * different button stops the old sticker, shows pause on the new button and starts loading the
     * new sound.
     */
    public void playAudioSticker(String url, ImageButton playButton) {
        if (currentMediaPlayer != null && currentPlayingButton == playButton) {
            stopAudioSticker();
            return;
        } else {
            stopAudioSticker();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.pause);
                currentPlayingButton = playButton;
            }
        }
        if(url != null) {
            // The sound file name is taken from the audio query parameter. For
            // "x.png?audio=my%20clip.mp3&v=2", startIndex skips the 7 characters of "?audio=", sub
            // becomes "my%20clip.mp3&v=2", audio becomes "my%20clip.mp3", and decoding gives "my
            // clip.mp3", which is then turned into a full content URL.
            if (url.contains("?audio=")) {
                try {
                    int startIndex = url.indexOf("?audio=") + 7;
                    String sub = url.substring(startIndex);
                    int endIndex = sub.indexOf("&");
                    String audio = endIndex != -1 ? sub.substring(0, endIndex) : sub;
                    String fileName = URLDecoder.decode(audio, "UTF-8");
                    String audioUrl = Endpoints.toFullContentUrl(fileName);
                    // All listeners are attached before prepareAsync, so the prepared, completion
                    // and error callbacks are in place before any of them can fire.
                    currentMediaPlayer = new android.media.MediaPlayer();
                    currentMediaPlayer.setDataSource(audioUrl);
                    currentMediaPlayer.setOnPreparedListener(mediaPlayer -> startPlayer(mediaPlayer));

                    // The callback uses the playButton of this call, restores its play icon and
                    // frees the player, so the next tap on any button starts fresh.
                    currentMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.play);
                        }
                        mediaPlayer.release();
                        currentMediaPlayer = null;
                        currentPlayingButton = null;
                    });

                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener; the notification sound signals the failure.
                    currentMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.play);
                        }
                        mediaPlayer.release();
                        currentMediaPlayer = null;
                        currentPlayingButton = null;
                        playNotificationSound();
                        return true;
                    });

                    // This return skips the failure tail below, which is only meant for cases
                    // where playback could not be set up.
                    currentMediaPlayer.prepareAsync();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (playButton != null) {
                        playButton.setImageResource(R.drawable.play);
                    }
                    currentPlayingButton = null;
                }
            }
        }
        // Reached when the URL is null, has no audio parameter, or setup threw; the button goes
        // back to play and a sound tells the user nothing will play.
        if (playButton != null) {
            playButton.setImageResource(R.drawable.play);
        }
        currentPlayingButton = null;
        playNotificationSound();
    }

    /**
     * Replacing the data changes the row count (from 1 loading row to header plus stickers), so a
     * full data-set change is signalled.
     */
    public void resetAdapter(StickerPackDetails dataProvider) {
        mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds one row in place; callers pass adapter positions, where 0 is the header.
     */
    public void updatePosition(int position) {
        notifyItemPartiallyChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int position) {
        // Sticker rows are offset by one because the header takes position 0, so position 1 binds
        // item 0.
        if (viewHolder.getItemViewType() == TYPE_LOADING) ((LoadingViewHolder) viewHolder).bindView();
        else if (viewHolder.getItemViewType() == TYPE_HEADER)
            ((HeaderViewHolder) viewHolder).bindView(mDataProvider);
        else ((StickerViewHolder) viewHolder).bindView(mDataProvider,mDataProvider.getItem(position - 1));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, and the holders share the adapter's listener.
        if (viewType == TYPE_LOADING)
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);
        else if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_details_header_item, parent, false), listener);
        else return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false), listener);
    }

    /**
     * Loading row with a visible progress bar.
     */
    public static class LoadingViewHolder extends BaseViewHolder<Listener> {
        private ProgressBar mProgressBar;

        public LoadingViewHolder(View view, Listener listener) {
            super(view, listener);
            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mProgressBar.setVisibility(View.VISIBLE);
            // The -1, -1 values are MATCH_PARENT, so the loading row fills the whole list area.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Header row with the pack icon (Glide image or Lottie), title, description, uses badge and
     * the get/delete button with its price section.
     */
    public class HeaderViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable> {
        private ImageView mPlaceholderImage, mPackIcon;
        private TextView mTitleText, mPriceText, mGetText, mDescriptionText, mUsesLeftBadge;
        private LinearLayout mGetButton;
        private View mGetButtonSeparator;
        private LottieAnimationView mLottieView;

        public HeaderViewHolder(View view, Listener listener) {
            super(view, listener);
            mPlaceholderImage = view.findViewById(R.id.placeholder_image);
            mPackIcon = view.findViewById(R.id.image_view);
            mTitleText = view.findViewById(R.id.title_text);
            mGetButton = view.findViewById(R.id.get_button);
            mPriceText = view.findViewById(R.id.price_text);
            mGetButtonSeparator = view.findViewById(R.id.get_button_separator);
            mGetText = view.findViewById(R.id.get_text);
            mDescriptionText = view.findViewById(R.id.description_text);
            mUsesLeftBadge = view.findViewById(R.id.uses_left_badge);
            mLottieView = view.findViewById(R.id.lottie_view);
            // The placeholder starts hidden; bindView shows it for image icons, and
            // onResourceReady hides it once Glide delivers the image.
            mPlaceholderImage.setVisibility(View.GONE);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its normal failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mPlaceholderImage.setVisibility(View.GONE);
            // Returning false lets Glide still set the drawable on the target after the
            // placeholder is hidden.
            return false;
        }

        /**
         * Cancels any pending Glide load and stops the Lottie animation so a reused header view
         * does not keep loading or animating old content.
         */
        @Override
        public void recycleView() {
            super.recycleView();
            getImageRequestManager().clear(mPackIcon);
            if(mLottieView!=null){
                mLottieView.pauseAnimation();
                mLottieView.clearAnimation();
            }
        }

        /**
         * Ignores taps while a request is in flight. For ownership 1, a pack costing 500 with a
         * balance of 320 opens the coin exchange with request code 20436 and a shortfall of 180.
         * Ownership 0 only opens the guide and leaves the sending flag unset, and values outside 0
         * to 3 do nothing.
         */
        private void handleGetButtonClick(StickerPackDetails dataProvider, View view) {
            if(dataProvider.isSendingRequest()) {
                return;
            }
            // Ownership: 0 cannot own, 1 needs coins, 2 can be added directly, 3 already added
            byte mOwnership = dataProvider.getOwnership();
            if (mOwnership == 0) {
                listener.onCannotOwnStickerClicked(dataProvider.getMinLevel());
            } else if (mOwnership == 1) {
                if (dataProvider.getCost() <= dataProvider.getCoinsBalance()) {
                    listener.addStickerPack();
                } else {
                    int diff = dataProvider.getCost() - dataProvider.getCoinsBalance();
                    listener.openCoinExchangeClicked(20436,
                            diff, dataProvider);
                }
                // Setting the flag before the rebind makes bindView paint the button in the
                // disabled colour, and it blocks repeat taps until the flag is cleared.
                dataProvider.setSendingRequest(true);
                refreshHeader(StickerPackDetailsAdapter.this);
            }else if (mOwnership == 2){
                listener.addStickerPack();
                dataProvider.setSendingRequest(true);
                refreshHeader(StickerPackDetailsAdapter.this);
            } else if (mOwnership == 3) {
                listener.removeStickerPack();
                dataProvider.setSendingRequest(true);
                refreshHeader(StickerPackDetailsAdapter.this);
            }
        }

        /**
         * The sticker-type choice decides whether the icon is a Lottie animation loaded from a URL
         * or an image loaded by Glide into mPackIcon.
         */
        public void bindView(StickerPackDetails dataProvider) {
            super.bindView();
            if (dataProvider.getType() == StickerTypes.Lottie) {
                mPackIcon.setVisibility(View.GONE);
                mLottieView.setVisibility(View.VISIBLE);
                mPlaceholderImage.setVisibility(View.GONE);
                String url = dataProvider.getIconFull();
                mLottieView.setAnimationFromUrl(url);
                // Lottie counts repeats after the first play, so the animation runs 101 times and
                // then stops.
                mLottieView.setRepeatCount(100);
                mLottieView.setRepeatMode(LottieDrawable.RESTART);
                mLottieView.playAnimation();
            } else {
                mPackIcon.setVisibility(View.VISIBLE);
                mLottieView.setVisibility(View.GONE);
                mPlaceholderImage.setVisibility(View.VISIBLE);
                getImageRequestManager().load(dataProvider.getIconFull()).listener(this).into(mPackIcon);
            }

            if (dataProvider.getTitle() != null) {
                mTitleText.setText(dataProvider.getTitle());
                mTitleText.setVisibility(View.VISIBLE);
            } else mTitleText.setVisibility(View.GONE);

            // Button state by ownership: 0 uses the disabled colour with "get"; 1 and 2 use the
            // accent colour with "get", where 2 hides the price only if there is no minimum level;
            // 3 uses red with "delete" and keeps the price hidden; any other value hides the
            // button.
            boolean isPriceViewVisible=false;
            int color;
            boolean isGetButtonVisible = true;
            int stringResId;
            byte mOwnership = dataProvider.getOwnership();
            if (mOwnership == 0) {
                isGetButtonVisible = true;
                isPriceViewVisible = true;
                color = Config.getColor(getContext(),R.color.disabledBackground);
                stringResId = R.string.get;
            } else if (mOwnership == 1 || mOwnership == 2) {
                isGetButtonVisible = true;
                isPriceViewVisible = true;
                color = Config.getAccentColor(getContext());
                stringResId = R.string.get;
                if(mOwnership == 2) {
                    if (dataProvider.getMinLevel() == 0) isPriceViewVisible = false;
                    else isPriceViewVisible = true;
                }
            } else if (mOwnership == 3) {
                isGetButtonVisible = true;
                color = Config.getColor(getContext(),R.color.red);
                stringResId = R.string.delete;
            }else {
                isGetButtonVisible = false;
                isPriceViewVisible=true;
                color = Config.getAccentColor(getContext());
                stringResId = R.string.get;
            }

            // The price text prefers cost, then level. A cost of 1500 shows the coin plural for
            // 1500, no cost with a minimum level of 5 shows the level text, and neither hides the
            // price whatever the ownership branch set.
            if(dataProvider.getCost()>0){
                mPriceText.setText(getQuantityString(R.plurals.count_coins, dataProvider.getCost(),
                        Config.separateCurrencyByThreeDigits(dataProvider.getCost())));
            }else if(dataProvider.getMinLevel()>0){
                mPriceText.setText(string(R.string.level_text,dataProvider.getMinLevel()));
            }else{
                isPriceViewVisible = false;
            }

            // While a request is in flight the background switches to the disabled colour, but the
            // text colours below are still taken from the ownership colour.
            mGetButton.setBackground(DrawableBuilder.gradient().cornersDp(24f)
                    .color(dataProvider.isSendingRequest() ? Config.getColor(getContext(),R.color.disabledBackground) : color).build());
            mGetButton.setVisibility(isGetButtonVisible ? View.VISIBLE : View.GONE);
            mPriceText.setTextColor(Config.getContrastColor(color));
            mPriceText.setVisibility(isPriceViewVisible ? View.VISIBLE : View.GONE);
            // The separator is shown or hidden together with the price so the button never shows a
            // dangling divider.
            mGetButtonSeparator.setVisibility(isPriceViewVisible ? View.VISIBLE : View.GONE);
            mGetText.setText(stringResId);
            mGetText.setTextColor(Config.getContrastColor(color));

            if (dataProvider.getDescription() != null) {
                mDescriptionText.setText(dataProvider.getDescription());
                mDescriptionText.setVisibility(View.VISIBLE);
            } else mDescriptionText.setVisibility(View.GONE);

            // For an owned pack (ownership 3) the badge reads as uses left, otherwise as total
            // uses, and it is hidden when the count is 0 or less.
            int stickerPackUsesResId;
            int usesLeft = dataProvider.getUsesLeft();
            if (usesLeft > 0) {
                if(dataProvider.getOwnership() == 3)
                    stickerPackUsesResId = R.string.uses_left_badge;
                else stickerPackUsesResId = R.string.uses_total_badge;
                mUsesLeftBadge.setText(string(stickerPackUsesResId, usesLeft));
                mUsesLeftBadge.setVisibility(View.VISIBLE);
            } else mUsesLeftBadge.setVisibility(View.GONE);
            // The listener is set again on every bind so the click always acts on the details
            // object bound most recently.
            mGetButton.setOnClickListener(view -> handleGetButtonClick(dataProvider, view));
        }
    }

    /**
     * One sticker row: a Lottie animation for .json files, otherwise a Glide image with an
     * optional play button for audio sticker packs.
     */
    public class StickerViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable> {
        private ImageView mPlaceholderImage;
        private ImageView mStickerView;
        private ImageButton mAudioPlayButton;
        private LottieAnimationView mLottieView;

        public StickerViewHolder(View view, Listener listener) {
            super(view, listener);
            mPlaceholderImage = view.findViewById(R.id.placeholder);
            mStickerView = view.findViewById(R.id.sticker);
            mAudioPlayButton = view.findViewById(R.id.audio_play_button);
            mLottieView = view.findViewById(R.id.lottie_sticker);
            mPlaceholderImage.setVisibility(View.GONE);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mPlaceholderImage.setVisibility(View.GONE);
            return false;
        }

        /**
         * Besides clearing the image and the animation, this detaches the play button and forgets
         * it as the playing button, so a reused row is not mistaken for the sticker that is still
         * playing.
         */
        @Override
        public void recycleView() {
            super.recycleView();
            getImageRequestManager().clear(mStickerView);
            if(mLottieView!=null){
                mLottieView.pauseAnimation();
                mLottieView.clearAnimation();
            }
            if (mAudioPlayButton != null) {
                mAudioPlayButton.setOnClickListener(null);
                if (currentPlayingButton == mAudioPlayButton) currentPlayingButton = null;
            }
        }

        /**
         * Always passes this row's own play button, so the shared player can toggle it and reset
         * it later; the clicked view itself is not used.
         */
        private void handleAudioPlayClick(String url, View view) {
            playAudioSticker(url, mAudioPlayButton);
        }

        /**
         * The content URL is the pack root path joined with the sticker file name; a .json suffix,
         * in any letter case, selects the Lottie branch, which also hides the play button.
         */
        public void bindView(StickerPackDetails dataProvider, String sticker) {
            super.bindView();
            mPlaceholderImage.setVisibility(View.VISIBLE);
            String stickerUrl = dataProvider.getRootPath() + sticker;
            String url = Endpoints.bindContent(stickerUrl);
            if(sticker.toLowerCase().endsWith(".json")){
                mStickerView.setVisibility(View.GONE);
                mLottieView.setVisibility(View.VISIBLE);
                mAudioPlayButton.setVisibility(View.GONE);
                mPlaceholderImage.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mLottieView.getLayoutParams();
                // The ratio from the pack details is applied as a ConstraintLayout dimension ratio
                // so the sticker keeps its aspect; other parent layouts leave the size as it is.
                if(layoutParams instanceof ConstraintLayout.LayoutParams){
                    ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio =
                            String.valueOf(dataProvider.getRatio());
                }
                mLottieView.setAnimationFromUrl(url);
                mLottieView.setRepeatCount(100);
                mLottieView.setRepeatMode(LottieDrawable.RESTART);
                mLottieView.playAnimation();
            } else {
                mStickerView.setVisibility(View.VISIBLE);
                mLottieView.setVisibility(View.GONE);
                getImageRequestManager().load(url).listener(this).into(mStickerView);
                ViewGroup.LayoutParams layoutParams = mStickerView.getLayoutParams();
                if(layoutParams instanceof ConstraintLayout.LayoutParams){
                    ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio =
                            String.valueOf(dataProvider.getRatio());
                }

                // The play button appears only on image rows of an audio pack; its URL is later
                // parsed by playAudioSticker for the audio query parameter.
                if (mAudioPlayButton != null) {
                    if (dataProvider.getType() == StickerTypes.Audio) {
                        mAudioPlayButton.setVisibility(View.VISIBLE);
                        mAudioPlayButton.setImageResource(R.drawable.play);
                        mAudioPlayButton.setOnClickListener(view -> handleAudioPlayClick(url, view));
                    } else {
                        mAudioPlayButton.setVisibility(View.GONE);
                        mAudioPlayButton.setOnClickListener(null);
                    }
                }
            }
        }

    }
}
