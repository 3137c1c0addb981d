/*
 * Lets the user pick a cover frame from a video. The video plays in a VideoView sized to the
 * container's aspect ratio, and a seek bar with a 0 to 100000 thumb scale maps to a millisecond
 * position. The uri, starting position and mute flag come from the arguments set by newInstance,
 * and the position is also saved across recreation. Once the player is prepared, the duration is
 * read and the seek bar and video move to the stored position. Each seek updates the position, the
 * video frame and the seek bar's own video position, and confirm hands the position to the
 * listener.
 */
package com.drarotor.pasaj.content.edit.video.cover;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.content.edit.video.cover.interfaces.VideoSeekBarListener;
import com.drarotor.pasaj.content.edit.video.cover.view.VideoSeekBarView;
import com.drarotor.pasaj.content.edit.video.trim.view.VideoTimelineView;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;

import dagger.android.support.AndroidSupportInjection;

public class VideoCoverFragment extends BaseFragment<VideoCoverFragment.Listener> implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, VideoTimelineView.SlidesListener, VideoSeekBarListener {

    /**
     * Receives the chosen cover time in milliseconds, the same value given to VideoView.seekTo.
     */
    public interface Listener {
        /**
         * Gets called when the cover has been selected
         *
         * @param coverPosition position of selected cover
         */
        void onVideoCoverSelected(int coverPosition);
    }

    private LinearLayout mToolbar;
    private FrameLayout mVideoContainer;
    private VideoView mVideoView;
    private GestureDetector mGestureDetector;
    private FrameLayout mTrimContainer;
    private VideoTimelineView mVideoTimeline;
    private LinearLayout mConfirmButton;
    private VideoSeekBarView mSeekBarView;

    /**
     * Read from the arguments in onCreate and replaced whenever setVideoURI is called.
     */
    private Uri mVideoUri;

    /**
     * Filled by onSlidesReady and keyed by slide count; each entry maps long keys to frame
     * bitmaps.
     */
    private SparseArray<LongSparseArray<Bitmap>> mVideoSlides = new SparseArray<>();
    /**
     * Milliseconds from the VideoView, 0 until onPrepared; both seek conversions scale by it.
     */
    private int mOriginalDuration = 0;
    private boolean mMuteAudio;

    /**
     * Selected cover time in milliseconds; it starts from the arguments or saved state and changes
     * on every seek.
     */
    private int mCoverPosition = 0;

    @Override
    public SparseArray<LongSparseArray<Bitmap>> getSlides() {
        return mVideoSlides;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public int getNavigationBarColor() {
        return Color.BLACK;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public void updateStatusBarHeight() {
        if (mToolbar != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
            // Because getStatusBarVisibility returns false, the toolbar always gets a top margin
            // equal to the stored status bar height.
            params.setMargins(0, !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, 0, 0);
            mToolbar.setLayoutParams(params);
        }
    }

    public static String getUniqueTag(String name, Uri uri) {
        // Built from the fragment name and the video uri, so each video gets its own tag.
        return BaseFragment.createUniqueTag(name, uri);
    }

    @Override
    public String getUniqueTag() {
        // Assumes the arguments were set as newInstance sets them; getArguments() would otherwise
        // be null here.
        Uri uri = getArguments().getParcelable("uri");
        return getUniqueTag(getName(), uri);
    }

    /**
     * Creates a new instance of the fragment with the given {@link Uri} to the video file and the initially selected cover position
     *
     * @param uri      {@link Uri} pointing to the video file
     * @param coverPos the initially selected cover position
     * @return the instance of the created fragment
     */
    public static VideoCoverFragment newInstance(String tag, Uri uri, int coverPos, boolean muteAudio) {
        VideoCoverFragment fragment = new VideoCoverFragment();
        Bundle bundle = BaseFragment.init(tag);
        bundle.putParcelable("uri", uri);
        bundle.putInt("coverPosition", coverPos);
        bundle.putBoolean("muteAudio", muteAudio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        mVideoUri = getArguments().getParcelable("uri");

        // Saved state takes precedence for the cover position, so a pick survives recreation; the
        // uri and mute flag always come from the arguments.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        mCoverPosition = bundle.getInt("coverPosition", 0);
        mMuteAudio = getArguments().getBoolean("muteAudio", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a dark theme and the accent color, whatever the hosting activity's theme
        // is.
        BaseThemeWrapper contextThemeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        LayoutInflater currentThemeInflater = inflater.cloneInContext(contextThemeWrapper);
        AccentManager.setAccentColor(contextThemeWrapper);
        View view = currentThemeInflater.inflate(R.layout.fragment_video_cover, container, false);

        restoreSavedInstanceState(savedInstanceState);

        mToolbar = view.findViewById(R.id.toolbar);
        mVideoContainer = view.findViewById(R.id.video_container);
        mVideoView = view.findViewById(R.id.video_view);
        mTrimContainer = view.findViewById(R.id.trim_container);
        mSeekBarView = view.findViewById(R.id.seek_bar);
        mVideoTimeline = view.findViewById(R.id.video_timeline);
        View mCancelButton = view.findViewById(R.id.cancel_container);
        mConfirmButton = view.findViewById(R.id.confirm_container);

        // Must follow the findViewById calls, because setVideoURI uses mVideoView, mVideoTimeline
        // and mSeekBarView.
        setVideoURI(mVideoUri);

        mSeekBarView.addVideoSeekBarListener(this);
        // The timeline is 8dp shorter than the video frames dimension.
        mVideoTimeline.setViewHeight(getResources().getDimensionPixelOffset(R.dimen.video_frames_height) - Config.convertDpToPx(getContext(), 8));
        mVideoTimeline.setOnSlidesReadyListener(this);

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
        mVideoView.setOnTouchListener(mTouchListener);

        // Action 0 means back and 1 means confirm in VideoCoverClickListener.
        mCancelButton.setOnClickListener(new VideoCoverClickListener(this, 0));
        mConfirmButton.setOnClickListener(new VideoCoverClickListener(this, 1));

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved; the uri and mute flag come from the arguments again on
        // recreation.
        outState.putInt("coverPosition", mCoverPosition);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the {@link Uri} of video content
     *
     * @param uri The {@link Uri} of video content
     */
    public void setVideoURI(Uri uri) {
        mVideoUri = uri;
        // After a player error the VideoView is not given the uri again, but the timeline and seek
        // bar still are.
        if (!mFailedToLoadVideo)
            mVideoView.setVideoURI(uri);
        mVideoView.requestFocus();
        mVideoTimeline.setVideo(mVideoUri);
        mSeekBarView.setVideoUri(mVideoUri);
    }

    @NonNull
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Returning false leaves a confirmed single tap unhandled.
            return false;
        }
    };

    @NonNull
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, @NonNull MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            // Returning true consumes every touch, so the VideoView's own touch handling never
            // runs and events only reach the gesture detector.
            return true;
        }
    };

    /**
     * Whether the video has failed to load on the {@link android.widget.VideoView}
     */
    private boolean mFailedToLoadVideo = false;

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        mFailedToLoadVideo = true;
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        return true;
    }

    private void setInitialSeekBarPosition() {
        // Position 0 maps to thumb 0 without dividing by the duration.
        if (mCoverPosition == 0) {
            mCoverPosition = 0;
            mSeekBarView.setThumbValue(0);
        } else {
            // Example: a cover at 2500 ms of a 10000 ms video gives thumb 0.25 * 100000 = 25000.
            float seekPos = ((float) mCoverPosition / (float) mOriginalDuration) * 100000;
            mSeekBarView.setThumbValue(seekPos);
        }
        mVideoView.seekTo(mCoverPosition);
        mSeekBarView.seekVideoTo(mCoverPosition);
        // For any nonzero duration this works out to 100000, the full thumb scale.
        mSeekBarView.setMaxWidth((float) mOriginalDuration / (float) mOriginalDuration * 100000);
    }

    private boolean mResetSeekBar = true;

    @Override
    public void onPrepared(@NonNull MediaPlayer player) {
        // The mute setting is applied to both channels every time the player is prepared.
        player.setVolume(mMuteAudio ? 0f : 1f, mMuteAudio ? 0f : 1f);
        int vWidth = player.getVideoWidth();
        int vHeight = player.getVideoHeight();
        float videoProportion = (float) vWidth / vHeight;
        int screenWidth = mVideoContainer.getWidth();
        int screenHeight = mVideoContainer.getHeight();
        float screenProportion = (float) screenWidth / screenHeight;
        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
        // Fits the video inside the container. Example: a 1920x1080 video (1.78) in a 1080x1920
        // container (0.5625) is wider, so it gets width 1080 and height 1080 / 1.78 = 607;
        // otherwise the height fills the container.
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }
        mVideoView.setLayoutParams(lp);
        mSeekBarView.setVideoProportion(videoProportion);
        // Read here because the duration is only known after preparation, and
        // setInitialSeekBarPosition needs it.
        mOriginalDuration = mVideoView.getDuration();
        setInitialSeekBarPosition();
    }

    @Override public void onCompletion(MediaPlayer player) {

        // After playback ends, the view returns to the selected cover frame.
        mVideoView.seekTo(mCoverPosition);
    }

    @Override
    public void onSlidesReady(int slideCount, LongSparseArray<Bitmap> slide) {
        // A later report with the same slide count replaces the earlier entry.
        mVideoSlides.put(slideCount, slide);
    }

    @Override
    public void onCreate(VideoSeekBarView seekBarView, float thumbValue) {

    }

    @Override
    public void onSeek(VideoSeekBarView seekBarView, float thumbValue, boolean fromUser) {
        // Example: thumb 50000 on an 8000 ms video gives (50000 / 100000) * 8000 = 4000 ms; the
        // int cast truncates any fraction.
        mCoverPosition = (int) ((thumbValue / 100000f) * (float) mOriginalDuration);
        mVideoView.seekTo(mCoverPosition);
        seekBarView.seekVideoTo(mCoverPosition);
    }

    @Override
    public void onSeekStart(VideoSeekBarView seekBarView, float thumbValue) {
        // Playback is paused at the start of a drag and nothing here resumes it.
        mVideoView.pause();
    }

    @Override
    public void onSeekStop(VideoSeekBarView seekBarView, float thumbValue) {
        // Also pauses, so the video stays still on the chosen frame after a drag.
        mVideoView.pause();
    }

    /**
     * Static entry points used by VideoCoverClickListener to reach the private click handlers.
     */
    public static void dispatchBackClick(VideoCoverFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    public static void dispatchConfirmClick(VideoCoverFragment fragment, View view) {
        fragment.onConfirmClicked(view);
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onConfirmClicked(View view) {
        mVideoView.pause();
        // The listener is read into a local before onBackPressed, so the position is delivered
        // after navigation through the reference taken while this fragment was shown.
        Listener listener = mListener;
        getActivity().onBackPressed();
        listener.onVideoCoverSelected(mCoverPosition);
    }
}
