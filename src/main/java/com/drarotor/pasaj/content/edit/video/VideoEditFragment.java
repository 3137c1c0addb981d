/*
 * Drives a video editing screen: it takes a video Uri and content type from the fragment arguments
 * and keeps every edit choice (trim range, cover position, mute, output location) in one
 * VideoComposeBundle that survives state saving. On the first view creation it starts an automatic
 * trim to the content type's maximum duration. It then plays the trimmed or original video in a
 * VideoView whose MediaPlayer is captured in onPrepared. Clicks go through small index-dispatch
 * listener classes to static handlers that toggle playback, hand bundle values to the host
 * Listener for trimming, cover choice or finishing, or start a ComposeVideoTask that writes the
 * result to the gallery. Trimmer and composer callbacks come back here to update progress, toasts,
 * the playing source and a duration-limit hint tooltip.
 */
package com.drarotor.pasaj.content.edit.video;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.OnTrimVideoListener;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.view.CustomToast;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tooltip.TooltipBuilder;
import tooltip.TooltipCallback;
import tooltip.TooltipGravity;
import tooltip.TooltipView;
import tooltip.TooltipViewImpl;

public class VideoEditFragment extends BaseFragment<VideoEditFragment.Listener> implements MediaPlayer.OnPreparedListener, OnTrimVideoListener,
        VideoCoverFragment.Listener, TooltipCallback, ComposeVideoTask.ComposeListener, MediaPlayer.OnErrorListener
{
    /**
     * Routes a click to one of the static handlers by a fixed index chosen where the listener is
     * attached in onCreateView. Indexes 4 and 5 both toggle playback, one for the container and
     * one for the video view.
     */
    private static class VideoEditClickListener implements View.OnClickListener
    {
        private final int index;
        private final VideoEditFragment fragment;

        private VideoEditClickListener(VideoEditFragment fragment, int index)
        {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void onClick(View v)
        {
            // An index outside 0 to 7 matches no case, so the click does nothing.
            switch (index)
            {
                case 0: onPlayClicked(fragment, v); break;
                case 1: onTrimClicked(fragment, v); break;
                case 2: onEditFinishedClicked(fragment, v); break;
                case 3: onSaveClicked(fragment, v); break;
                case 4: onVideoViewClicked(fragment, v); break;
                case 5: onVideoViewClicked(fragment, v); break;
                case 6: onMuteClicked(fragment, v); break;
                case 7: onCoverClicked(fragment, v); break;
            }
        }
    }

    /**
     * Same index-dispatch pattern for playback completion; only index 0 is handled, so any other
     * index ignores the event.
     */
    private static class VideoEditCompletionListener implements MediaPlayer.OnCompletionListener
    {
        private final int index;
        private final VideoEditFragment fragment;

        private VideoEditCompletionListener(VideoEditFragment fragment, int index)
        {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            switch (index)
            {
                case 0: onPlaybackCompleted(fragment, mediaPlayer); break;
            }
        }
    }

    /**
     * Host-side callbacks; trimming, cover picking and finishing are not done here, the fragment
     * passes the current bundle values out through these.
     */
    public interface Listener
    {
        /**
         * coverPosition is relative to the trimmed clip, because onCoverClicked subtracts the
         * bundle's start millis before calling this.
         */
        void onVideoCoverClicked(Uri videoUri, int coverPosition, boolean isAudioMuted);
        void onTrimVideoClicked(Uri videoUri, ContentType contentType, String createdFileUrl, int startMillis, int endMillis, boolean isAudioMuted);
        void onVideoEditFinished(VideoComposeBundle composeBundle);
        void showVipDialog();
    }

    /**
     * Keys shared by the arguments Bundle and the saved-state Bundle; onCreate reads
     * EXTRA_VIDEO_URI from either one.
     */
    public static final String EXTRA_VIDEO_URI = "uri";
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    public static final String EXTRA_COMPOSE_BUNDLE = "composeBundle";

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code only reach
     * super.
     */
    private static final int GALLERY_PERMISSION = 9; //permission number for granting of the gallery permissions

    private ImageButton mPlayButton;
    private ImageView mAudioIcon;
    private View mContinueButton, mAudioButton, mDurationButton, mCoverImageButtonBackground, mCoverImageButton, mCropButton, mCoverImageTextContainer;
    private ImageButton mSaveButton;
    private ComposeVideoTask mComposeTask;
    private LinearLayout mToolbar;
    private VideoView mVideoView;
    private FrameLayout mVideoContainer;
    private MediaPlayer mMediaPlayer;
    /**
     * Makes the storage-read permission check in onCreateView run once per fragment instance, not
     * on every view recreation.
     */
    private boolean mFirstCall = true;
    /**
     * Set when the first frame renders and cleared when playback completes.
     */
    private boolean mHasStartedPlaying = false;
    /**
     * Desired play state, flipped by each user toggle; onPrepared reapplies it without flipping,
     * so a newly prepared player resumes or stays paused as before.
     */
    private boolean mIsPlaying = false;
    private VideoComposeBundle mComposeBundle;
    /**
     * Once a MediaPlayer error is reported, later view creations and trim results stop setting a
     * video source on the VideoView.
     */
    private boolean mFailedToLoadVideo = false;
    /**
     * Position in milliseconds to seek to when the player is next prepared. It is captured in
     * onSaveInstanceState and reset to 0 on completion, and it lives only in this field, not in
     * the saved Bundle.
     */
    private int mLastPlayPosition = 0;
    private TooltipView mTooltip;
    /**
     * Mirrors whether the hint tooltip is showing, from its callbacks, so onCreateView can show it
     * again on a new view.
     */
    private boolean mIsShowingVipTooltip;

    /**
     * Both parcelables are required: onCreate reads the posting id from the content type and the
     * source Uri from these arguments when no saved state holds them.
     */
    public static VideoEditFragment newInstance(String name, Uri videoUri, ContentType contentType) {
        VideoEditFragment fragment = new VideoEditFragment();
        Bundle arg = BaseFragment.init(name);
        arg.putParcelable(EXTRA_VIDEO_URI, videoUri);
        arg.putParcelable(EXTRA_CONTENT_TYPE, contentType);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Without saved state nothing changes, so the bundle built in onCreate stays in place.
     */
    private void restoreInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
            return;

        mComposeBundle = savedInstanceState.getParcelable(EXTRA_COMPOSE_BUNDLE);
    }

    public static String getUniqueTag(String name)
    {
        return BaseFragment.createUniqueTag(name);
    }
    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    @Override
    public int getNavigationBarColor() {
        return Color.BLACK;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    /**
     * Since getStatusBarVisibility returns false, the top margin is always
     * BaseActivity.sStatusBarHeight; the cast requires the toolbar's parent to be a LinearLayout.
     */
    @Override
    public void updateStatusBarHeight() {
        if (mToolbar != null) {
            ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
            lp.setMargins(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
            mToolbar.setLayoutParams(lp);
        }
    }

    /**
     * A running compose is cancelled instead of leaving the screen and the back press is consumed;
     * onCancel clears mComposeTask when the task reports the cancellation.
     */
    @Override
    public boolean onBackPressed()
    {
        if (mComposeTask != null && mComposeTask.isComposing()) {
            mComposeTask.cancel(true);
            return true;
        }
        else {
            return super.onBackPressed();
        }
    }

    /**
     * Stores the flag in the bundle first so trimming and composing see it, then updates the icon
     * and, if a player is already prepared, its volume. Before onPrepared the player is null, and
     * onPrepared applies the volume itself.
     */
    private void onMuteAudio(boolean muteAudio)
    {
        try
        {
            mComposeBundle.setAudioMuted(muteAudio);

            if (mComposeBundle.isAudioMuted()) {
                mAudioIcon.setImageResource(R.drawable.muted_audio_icon);
                if (mMediaPlayer != null) mMediaPlayer.setVolume(0, 0);
            } else {
                mAudioIcon.setImageResource(R.drawable.audio_icon);
                if (mMediaPlayer != null) mMediaPlayer.setVolume(1, 1);
            }
        }
        catch (IllegalStateException ignored) {}
    }

    /**
     * Click target for the crop button, which is wired but performs nothing.
     */
    private static void onNoOpClicked(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);

        // A saved bundle wins over a fresh one, keeping trim range, cover and mute across
        // recreation; otherwise a new bundle is keyed by the content type's unique posting id.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_COMPOSE_BUNDLE) != null)
            mComposeBundle = savedInstanceState.getParcelable(EXTRA_COMPOSE_BUNDLE);
        else {
            ContentType contentType = getArguments().getParcelable(EXTRA_CONTENT_TYPE);
            mComposeBundle = new VideoComposeBundle(contentType.getUniquePostingId());
            mComposeBundle.setPostingContentType(contentType);
        }

        // The source Uri comes from saved state when present, else from the arguments, and is
        // written into the bundle either way, overwriting what a restored bundle held.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_VIDEO_URI) != null)
            mComposeBundle.setOriginalVideoUri(savedInstanceState.getParcelable(EXTRA_VIDEO_URI));
        else
            mComposeBundle.setOriginalVideoUri(getArguments().getParcelable(EXTRA_VIDEO_URI));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates with a dark theme wrapper whatever the host theme is, and applies the accent
        // color to that wrapper before inflation so the views pick it up.
        BaseThemeWrapper contextThemeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        inflater = inflater.cloneInContext(contextThemeWrapper);
        AccentManager.setAccentColor(contextThemeWrapper);
        View view = inflater.inflate(R.layout.fragment_video_edit, container, false);

        restoreInstanceState(savedInstanceState);

        // Only on the first view creation: if storage read permission is still needed the screen
        // closes at once, returning the inflated but unwired view.
        if (mFirstCall)
        {
            mFirstCall = false;
            if (Config.needToRequestStorageReadPermission())
            {
                disposeFragment();
                return view;
            }
        }

        // Until the bundle is marked trimmed, a trim from 0 to the content type's maximum duration
        // starts on each view creation; getTrimResult later sets the trimmed flag and swaps the
        // playing source. Progress is shown only if the call returns without throwing.
        if (!mComposeBundle.isTrimmed()) {
            try
            {
                VideoTrimmerFragment.checkAndTrimVideo(mComposeBundle.getOriginalVideoUri(), mComposeBundle.getPostingContentType(), mComposeBundle.getTrimmedVideoUri(false).getPath(),
                        0, VideoTrimmerFragment.getMaxDuration(mComposeBundle.getOriginalVideoUri(), mComposeBundle.getPostingContentType()), this, true);

                showActivityProgress();
            }
            catch (IllegalArgumentException e)
            {
                // An IllegalArgumentException is treated as unreadable metadata: it is logged, no
                // progress is shown, and the screen goes on with the original video.
                Logger.logExceptionWithServer(true, VideoEditFragment.class, "Error while reading video file metadata, uri: " + mComposeBundle.getOriginalVideoUri());
            }
        }

        // Init the views
        mToolbar = view.findViewById(R.id.toolbar);
        mPlayButton = view.findViewById(R.id.play_button);
        mSaveButton = view.findViewById(R.id.save_button);
        mVideoContainer = view.findViewById(R.id.video_container);
        mVideoView = view.findViewById(R.id.video_view);
        mAudioButton = view.findViewById(R.id.audio_button);
        mAudioIcon = view.findViewById(R.id.audio_icon);
        mCoverImageButtonBackground = view.findViewById(R.id.cover_image_background);
        mCoverImageButton = view.findViewById(R.id.cover_image_button);
        mDurationButton = view.findViewById(R.id.duration_button);
        mCropButton = view.findViewById(R.id.crop_button);
        mContinueButton = view.findViewById(R.id.continue_button);
        mCoverImageTextContainer = view.findViewById(R.id.cover_image_text_container);

        // set clicks/events
        TooltipCompat.setTooltipText(mPlayButton, string(R.string.play));
        // Index numbers must match the switch in VideoEditClickListener: 0 play, 3 save, 4
        // container, and below 5 video view, 6 audio, 7 cover, 1 duration, 2 continue.
        mPlayButton.setOnClickListener(new VideoEditClickListener(this, 0));
        TooltipCompat.setTooltipText(mSaveButton, string(R.string.save_to_gallery));
        mSaveButton.setOnClickListener(new VideoEditClickListener(this, 3));
        mVideoContainer.setOnClickListener(new VideoEditClickListener(this, 4));

        // Plays the trimmed file once trimming has finished, otherwise the original; after a
        // player error no source is set.
        if (!mFailedToLoadVideo)
            mVideoView.setVideoURI(mComposeBundle.isTrimmed() ? mComposeBundle.getTrimmedVideoUri(false) : mComposeBundle.getOriginalVideoUri());

        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnClickListener(new VideoEditClickListener(this, 5));
        // Records the first rendered frame; other info codes return false, leaving them unhandled
        // by this listener.
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mHasStartedPlaying = true;
                return true;
            }

            return false;
        });
        mVideoView.setOnCompletionListener(new VideoEditCompletionListener(this, 0));

        mAudioButton.setOnClickListener(new VideoEditClickListener(this, 6));
        // Applies the stored mute state to the icon now; the player volume follows in onPrepared.
        onMuteAudio(mComposeBundle.isAudioMuted());

        // Cover controls appear only for content types whose video properties have a cover image,
        // but the click listener is attached either way.
        mCoverImageButtonBackground.setVisibility(mComposeBundle.getPostingContentType().getVideoProperties().hasCoverImage() ? View.VISIBLE : View.GONE);
        mCoverImageTextContainer.setVisibility(mComposeBundle.getPostingContentType().getVideoProperties().hasCoverImage() ? View.VISIBLE : View.GONE);
        mCoverImageButton.setOnClickListener(new VideoEditClickListener(this, 7));

        mDurationButton.setOnClickListener(new VideoEditClickListener(this, 1));
        mCropButton.setOnClickListener(VideoEditFragment::onNoOpClicked);
        mContinueButton.setOnClickListener(new VideoEditClickListener(this, 2));

        // Builds the duration-limit hint anchored above the duration text; its content is filled
        // by showDurationLimitHint when the custom view is created, and this fragment receives its
        // show, hide and close callbacks.
        Context context = getContext();
        TooltipBuilder builder = new TooltipBuilder();
        builder.anchor(view.findViewById(R.id.duration_text_container), TooltipGravity.TOP);
        builder.checkNotBuilt();
        builder.padding = 14;
        builder.checkNotBuilt();
        builder.customView(R.layout.buttoned_hint_tooltip, (tooltip, contentView) -> showDurationLimitHint(this, tooltip, contentView));
        builder.style(R.style.TooltipStyle);
        builder.showArrow();
        builder.checkNotBuilt();
        builder.overlay = false;
        builder.checkNotBuilt();
        builder.callback = this;
        builder.build();
        mTooltip = new TooltipViewImpl(context, builder);
        // Reshows the hint if it was visible before the view was recreated.
        if (mIsShowingVipTooltip)
            mTooltip.show();

        return view;
    }

    /**
     * With saved state the bundle is read once more from the same key, after onCreate and
     * onCreateView already did so.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            mComposeBundle = savedInstanceState.getParcelable(EXTRA_COMPOSE_BUNDLE);
        }
    }

    /**
     * On grant, the save button is clicked again, so onSaveClicked reruns and now passes the
     * permission check. On denial, the toast depends on whether the system would still show a
     * rationale, and the screen then closes.
     */
    public void onRequestGalleryPermissionResults(boolean grantResult) {
        if (mSaveButton != null && grantResult) {
            mSaveButton.performClick();
        }

        if (!grantResult) {
            // After a denial, a false rationale result usually means the user asked not to be
            // prompted again, hence the message pointing to settings.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CustomToast.error(getActivity(), R.string.storage_permission_shall_be_granted_through_settings);
            } else {
                CustomToast.error(getActivity(), R.string.files_permission_rationale);
            }

            disposeFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested in
        // onSaveClicked; an empty result array, as on a cancelled request, is ignored.
        if (requestCode == GALLERY_PERMISSION && grantResults.length > 0) {
            onRequestGalleryPermissionResults (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the player makes later toggles return early in toggleVideoPlay until a new
        // onPrepared supplies one.
        mMediaPlayer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the content type's posting id so a later edit gets a new one, and calls the
        // trimmer's static destroy.
        mComposeBundle.getPostingContentType().resetUniquePostingId();
        VideoTrimmerFragment.destroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        mMediaPlayer = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses when leaving the screen but not during a configuration change, so mIsPlaying
        // keeps its value for the next prepared player to resume.
        if (mIsPlaying && (getActivity() == null || !getActivity().isChangingConfigurations()))
            toggleVideoPlay(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The play position is kept only in the field, for the seek in the next onPrepared.
        if (mVideoView != null)
            mLastPlayPosition = mVideoView.getCurrentPosition();
        outState.putParcelable(EXTRA_COMPOSE_BUNDLE, mComposeBundle);
    }

    /**
     * Starts the player and switches the button to pause; if start throws IllegalStateException,
     * the icon and tooltip text stay unchanged.
     */
    private void startVideoPlay()
    {
        try
        {
            mMediaPlayer.start();
            mPlayButton.setImageResource(R.drawable.pause_outline);
            TooltipCompat.setTooltipText(mPlayButton, string(R.string.pause));
        }
        catch (IllegalStateException ignored) {}
    }

    /**
     * Called from prepare, the player has not started, so pause is skipped and only the icon and
     * tooltip text are reset.
     */
    private void pauseVideoPlay(boolean fromPrepareState)
    {
        try
        {
            if (!fromPrepareState)
                mMediaPlayer.pause();

            mPlayButton.setImageResource(R.drawable.play_outline);
            TooltipCompat.setTooltipText(mPlayButton, string(R.string.play));
        }
        catch (IllegalStateException ignored) {}
    }

    /**
     * User toggles flip mIsPlaying; a prepare call keeps it and instead seeks to the saved
     * position (nearest sync frame on API 26 and up). Both paths then apply the current state.
     * Example: mLastPlayPosition 4200 and mIsPlaying false after recreation make prepare seek to
     * 4200 and only reset the icon.
     */
    private void toggleVideoPlay(boolean fromPrepareState)
    {
        if (mMediaPlayer == null) return;

        if (!fromPrepareState)
            mIsPlaying = !mIsPlaying;
        else if (Build.VERSION.SDK_INT >= 26)
            mMediaPlayer.seekTo(mLastPlayPosition, MediaPlayer.SEEK_CLOSEST_SYNC);
        else
            mMediaPlayer.seekTo(mLastPlayPosition);

        if (mIsPlaying)
        {
            startVideoPlay();
        }
        else
        {
            pauseVideoPlay(fromPrepareState);
        }

    }

    /**
     * Show, hide and close keep mIsShowingVipTooltip in step so the state survives view
     * recreation; a failed show leaves the flag as it was.
     */
    @Override
    public void onTooltipShown(TooltipView tooltip) {
        mIsShowingVipTooltip = true;
    }

    @Override
    public void onTooltipHidden(TooltipView tooltip) {
        mIsShowingVipTooltip = false;
    }

    @Override
    public void onTooltipClose(TooltipView tooltip, boolean fromUser1, boolean fromUser2) {
        mIsShowingVipTooltip = false;
    }

    @Override
    public void onTooltipFailed(TooltipView tooltip) {
    }

    /**
     * Reads the original video's duration and shows the hint only when membership has expired, the
     * free limit is below the premium one, the video is longer than the current maximum and the
     * hint is not already shown; otherwise it hides the hint.
     */
    @Override
    public void onVIPMembershipStatusChanged(boolean isVip)
    {
        MediaMetadataRetriever retriever = null;
        try
        {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(MainApplication.getAppContext(), mComposeBundle.getOriginalVideoUri());

            // A missing duration value makes parseLong throw, which the catch below logs, leaving
            // the hint as it was.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            if (Config.isMembershipExpired() &&
                    mComposeBundle.getPostingContentType().getVideoProperties().getFreeMaxTimeFrame() < mComposeBundle.getPostingContentType().getVideoProperties().getPremiumMaxTimeFrame() &&
                    duration > VideoTrimmerFragment.getMaxDuration(null, mComposeBundle.getPostingContentType()) &&
                    !mTooltip.isShown()) {
                mTooltip.show();
            }
            else {
                mTooltip.hide();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // The retriever is released on every path, and a failure while releasing is logged
            // rather than thrown.
            if (retriever != null)
            {
                try
                {
                    retriever.release();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Captures the VideoView's player, which the rest of the class uses for volume, start, pause
     * and seek; volume comes from the bundle because onMuteAudio cannot reach a player before this
     * point.
     */
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        try
        {
            mMediaPlayer = mp;
            mMediaPlayer.setScreenOnWhilePlaying(true);
            float volume = mComposeBundle.isAudioMuted() ? 0 : 1;
            mMediaPlayer.setVolume(volume, volume);
            toggleVideoPlay(true);
        }
        catch (IllegalStateException ignored) {}
    }

    @Override
    public void onVideoCoverSelected(int coverPosition)
    {
        // The cover fragment reports a position relative to the trimmed clip; adding start millis
        // stores it on the original timeline. Example: start 2000 and a selected 1500 store 3500.
        mComposeBundle.setCoverPosition(mComposeBundle.getStartMillis() + coverPosition);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        mFailedToLoadVideo = true;
        return true;
    }

    /*
     * Trimmer listeners
     */

    @Override
    public void cancelTrimAction(Throwable error) {
        // The error toast is posted to the UI thread; if the fragment has no activity, only the
        // progress is hidden.
        hideActivityProgress();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onCancelTrimError(this, error));
        }
    }

    @Override
    public void getTrimResult(Uri originalVideoUri, Uri trimmedVideoUri, int startMillis, int endMillis) {
        // Updates the bundle with the actual source and range, pulls the cover back to the start
        // if it now lies outside the range, and marks the bundle trimmed before posting the UI
        // update. Example: range 5000 to 15000 with the cover at 2000 moves it to 5000; a cover at
        // exactly 5000 or 15000 stays, as both bounds are inclusive.
        if (mComposeBundle != null) {
            if (!mComposeBundle.getOriginalVideoUri().equals(originalVideoUri)) {
                mComposeBundle.setOriginalVideoUri(originalVideoUri);
            }

            mComposeBundle.setStartMillis(startMillis);
            mComposeBundle.setEndMillis(endMillis);
            if (mComposeBundle.getCoverPosition() < mComposeBundle.getStartMillis() || mComposeBundle.getCoverPosition() > mComposeBundle.getEndMillis())
                mComposeBundle.setCoverPosition(mComposeBundle.getStartMillis());
            mComposeBundle.setTrimmed(true);
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> onTrimResultReady(this, trimmedVideoUri));
        }
    }

    @Override
    public void onProgress(float progress) {
        // Forwards trimmer progress to the activity's progress display.
        setActivityProgress(progress);
    }

    /*
     * Compose listeners
     */

    @Override
    public void onCancel() {
        hideActivityProgress();
        // Clearing the task lets saving start again and lets back presses leave the screen.
        mComposeTask = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Points a running compose task at this fragment again after reattachment, so its
        // callbacks reach the current fragment.
        if (mComposeTask != null) {
            mComposeTask.setListener(this);
        }
    }

    @Override
    public void onComplete(Uri treateadVideoResult, boolean noNeedToCompress) {
        // Asks the media scanner to index the saved file, with the broadcast restricted to the
        // given package, then picks the toast text by the noNeedToCompress flag.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setPackage("com.drarotor.pasaj");
        Uri mContentUri = treateadVideoResult;
        mediaScanIntent.setData(mContentUri);
        MainApplication.getAppContext().sendBroadcast(mediaScanIntent);
        int stringRes;
        if (noNeedToCompress)
            stringRes = R.string.video_was_already_saved_in_gallery;
        else
            stringRes = R.string.video_saved_in_gallery;
        CustomToast.success(getContext(), stringRes);
        hideActivityProgress();
        mComposeTask = null;
    }

    @Override
    public void onFailed(Throwable ex, boolean variableToDecideMessage)
    {
        // Maps the failure to a message in a fixed order: NumberFormatException,
        // SecurityException, a message containing a specific code, IOException, then any other
        // Exception; the boolean picks compose or trim wording for I/O errors. A null or
        // non-Exception throwable shows no toast, yet the task is still cleared.
        hideActivityProgress();
        if (ex != null) {
            ex.printStackTrace();
            if (ex instanceof NumberFormatException) {
                CustomToast.error(getContext(), R.string.error_in_reading_file_video_is_not_saved_properly);
            } else if (ex instanceof SecurityException) {
                CustomToast.error(getContext(), R.string.error_in_accessing_file);
            } else if (ex.getMessage() != null && ex.getMessage().contains("0xFFFFFFEA")) {
                CustomToast.error(getContext(), R.string.error_in_accessing_file);
            } else if (ex instanceof IOException) {
                CustomToast.error(getContext(), variableToDecideMessage ? R.string.error_in_composing_video : R.string.error_in_trimming_video);
            } else if (ex instanceof Exception) {
                CustomToast.error(getContext(), R.string.an_error_occurred);
            }
        }
        mComposeTask = null;
    }

    private static void onSaveClicked(VideoEditFragment fragment, View view) {
        // Saving starts only when no compose is active, and playback is paused first. If write
        // permission is still needed it is requested and the method returns;
        // onRequestGalleryPermissionResults clicks save again on grant.
        if (fragment.mComposeTask != null) {
            return;
        }


        if (fragment.mIsPlaying)
            fragment.toggleVideoPlay(false);

        if (Config.needToRequestStorageWritePermission()) {
            fragment.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_PERMISSION);
            return;
        }

        // With scoped storage, a pending MediaStore entry is inserted under Movies in a folder
        // named after the app, and its content Uri becomes the output target. The name is VID_
        // followed by eight date digits, an underscore and six time digits.
        if (Config.isUsingScopedStorage()) {
            ContentResolver resolver = fragment.getContext().getContentResolver();

            ContentValues contentValues = new ContentValues();
            String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp4";
            contentValues.put(MediaStore.Files.FileColumns.TITLE, name);
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
            // DATE_ADDED is stored in seconds, hence the division of the millisecond clock.
            contentValues.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            // IS_PENDING set to 1 keeps the entry hidden from other apps until the flag is
            // cleared.
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);

            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH , Environment.DIRECTORY_MOVIES + File.separator + fragment.string(R.string.app_name));
            Uri collectionUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            fragment.mComposeBundle.setFinalVideoUri(collectionUri);
        } else {
            // Without scoped storage, a new path under the public Movies folder is built only if
            // the current final Uri does not already lie there, so repeated saves reuse the
            // earlier path.
            String galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();

            if (!fragment.mComposeBundle.getFinalVideoUri().getPath().contains(galleryPath)) {
                File media = new File(galleryPath, fragment.string(R.string.app_name) + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp4");

                fragment.mComposeBundle.setFinalVideoUri(Uri.fromFile(media));
            }
        }
        fragment.mComposeBundle.setDisposable(false);

        // The new task blocks further saves and, while composing, makes back presses cancel it;
        // onComplete, onFailed and onCancel each clear it.
        fragment.mComposeTask = new ComposeVideoTask(fragment, fragment.mComposeBundle);
        fragment.mComposeTask.execute();
    }

    private static void showDurationLimitHint(VideoEditFragment fragment, TooltipView tooltip, View view) {
        // Converts both limits from milliseconds to seconds and, at 60 or more, to whole minutes,
        // choosing minute or second plurals by that count. Example: free 30000 and premium 180000
        // give 30 seconds and 3 minutes; 90000 gives 1 minute because integer division drops the
        // remainder.
        int freeMaxTime = fragment.mComposeBundle.getPostingContentType().getVideoProperties().getFreeMaxTimeFrame() / 1000;
        int premiumMaxTime = fragment.mComposeBundle.getPostingContentType().getVideoProperties().getPremiumMaxTimeFrame() / 1000;
        TextView message = view.findViewById(R.id.message_text);
        message.setText(view.getContext().getString(R.string.video_duration_limit_hint, freeMaxTime / (freeMaxTime >= 60 ? 60 : 1), view.getContext().getResources().getQuantityString(freeMaxTime >= 60 ? R.plurals.minute : R.plurals.second, freeMaxTime / (freeMaxTime >= 60 ? 60 : 1)).toLowerCase(), premiumMaxTime / (premiumMaxTime >= 60 ? 60 : 1), view.getContext().getResources().getQuantityString(premiumMaxTime >= 60 ? R.plurals.minute : R.plurals.second, premiumMaxTime / (premiumMaxTime >= 60 ? 60 : 1)).toLowerCase()));
        TextView button = view.findViewById(R.id.button);
        button.setText(R.string.get_vip_membership);
        button.setOnClickListener(v -> onVipDialogClicked(fragment, tooltip, v));
    }

    private static void onVipDialogClicked(VideoEditFragment fragment, TooltipView tooltip, View view) {
        // Hides the hint before asking the host to show the membership dialog; with no listener,
        // only the hint closes.
        tooltip.hide();
        if (fragment.mListener != null)
            fragment.mListener.showVipDialog();
    }

    private static void onCoverClicked(VideoEditFragment fragment, View view) {
        // Pauses playback, then passes the trimmed file and the cover position shifted onto that
        // file's timeline, the inverse of onVideoCoverSelected.
        if (fragment.mIsPlaying)
            fragment.toggleVideoPlay(false);

        fragment.mListener.onVideoCoverClicked(fragment.mComposeBundle.getTrimmedVideoUri(false), fragment.mComposeBundle.getCoverPosition() - fragment.mComposeBundle.getStartMillis(), fragment.mComposeBundle.isAudioMuted());
    }

    private static void onMuteClicked(VideoEditFragment fragment, View view) {
        fragment.onMuteAudio(!fragment.mComposeBundle.isAudioMuted());
    }

    private static void onEditFinishedClicked(VideoEditFragment fragment, View view) {
        // For message content, the fragment closes itself before handing the bundle on; closing
        // detaches it, so the listener is taken first.
        Listener listener = fragment.mListener;
        if (fragment.mComposeBundle.getPostingContentType().is(ContentType.MESSAGE))
            fragment.disposeFragment();

        listener.onVideoEditFinished(fragment.mComposeBundle);
    }

    private static void onPlayClicked(VideoEditFragment fragment, View view) {
        fragment.toggleVideoPlay(false);
    }

    private static void onVideoViewClicked(VideoEditFragment fragment, View view) {
        fragment.toggleVideoPlay(false);
    }

    private static void onTrimClicked(VideoEditFragment fragment, View view) {
        // Pauses playback, then passes the original Uri, the trimmed path from
        // getTrimmedVideoUri(true) rather than the false used elsewhere, and the current range and
        // mute state.
        if (fragment.mIsPlaying)
            fragment.toggleVideoPlay(false);


        fragment.mListener.onTrimVideoClicked(fragment.mComposeBundle.getOriginalVideoUri(), fragment.mComposeBundle.getPostingContentType(), fragment.mComposeBundle.getTrimmedVideoUri(true).getPath(), fragment.mComposeBundle.getStartMillis(), fragment.mComposeBundle.getEndMillis(), fragment.mComposeBundle.isAudioMuted());
    }



    private static void onPlaybackCompleted(VideoEditFragment fragment, MediaPlayer mediaPlayer)
    {
        // Rewinds and clears the saved position, then toggles; after a normal run mIsPlaying was
        // true, so it becomes false and the button shows play.
        fragment.mHasStartedPlaying = false;
        fragment.mLastPlayPosition = 0;
        if (mediaPlayer != null)
            mediaPlayer.seekTo(0);
        fragment.toggleVideoPlay(false);
    }

    private static void onCancelTrimError(VideoEditFragment fragment, Throwable error) {
        // Same mapping as onFailed for trim errors, in the same order; a null or non-Exception
        // throwable shows nothing.
        if (error instanceof SecurityException) {
            CustomToast.error(fragment.getActivity(), R.string.error_in_accessing_file);
        } else if (error instanceof IOException) {
            CustomToast.error(fragment.getActivity(), R.string.error_in_trimming_video);
        } else if (error instanceof Exception) {
            CustomToast.error(fragment.getActivity(), R.string.an_error_occurred);
        }
    }

    private static void onTrimResultReady(VideoEditFragment fragment, Uri trimmedVideoUri) {
        // Setting the trimmed file on the VideoView leads to a new prepare, and the duration hint
        // is rechecked now that trimming is done.
        if (fragment.mVideoView != null && !fragment.mFailedToLoadVideo)
            fragment.mVideoView.setVideoURI(trimmedVideoUri);
        fragment.hideActivityProgress();
        fragment.onVIPMembershipStatusChanged(Config.isMembershipExpired());
    }
}
