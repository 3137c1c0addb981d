/*
 * Shows a video with a three-thumb range bar so the user can pick a segment, then trims that
 * segment into a destination file. onCreate reads back the arguments packed by newInstance, and
 * onCreateView binds the views and loads the video. onPrepared runs once the player knows its
 * duration, then places the thumbs and fits the video to its container. Range-bar callbacks keep
 * the start and end in milliseconds; thumb values use a 0 to 100000 scale of the full duration.
 * Confirming runs checkAndTrimVideo, and the result or cancellation comes back through the
 * OnTrimVideoListener methods, which forward it to the host and leave the screen.
 */
package com.drarotor.pasaj.content.edit.video.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.OnProgressVideoListener;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.OnTrimVideoListener;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.RangeSeekBarListener;
import com.drarotor.pasaj.content.edit.video.trim.utils.BackgroundExecutor;
import com.drarotor.pasaj.content.edit.video.trim.utils.TrimVideoUtils;
import com.drarotor.pasaj.content.edit.video.trim.utils.UiThreadExecutor;
import com.drarotor.pasaj.content.edit.video.trim.view.RangeSeekBarView;
import com.drarotor.pasaj.content.edit.video.trim.view.VideoTimelineView;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoTrimmerFragment extends BaseFragment<VideoTrimmerFragment.Listener>
		implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, RangeSeekBarListener,
				   OnProgressVideoListener, VideoTimelineView.SlidesListener, OnTrimVideoListener
{

	private LinearLayout mToolbar;
	private TextView mDurationText;
	private FrameLayout mVideoContainer;
	private VideoView mVideoView;
	private LinearLayout mVIPButton;
	private FrameLayout mTrimContainer;
	private RangeSeekBarView mRangeSeekBarView;
	private VideoTimelineView mVideoTimeline;
	private LinearLayout mCancelButton;
	private LinearLayout mConfirmButton;
	private GestureDetector mGestureDetector;

	/**
	 * Gets this fragment as its only entry in onCreateView, so progress callbacks land in
	 * updateProgress(int, int, float).
	 */
	private List<OnProgressVideoListener> mProgressListeners;
	/**
	 * Timeline thumbnails, stored by onSlidesReady under the count the timeline reports and handed
	 * back through getSlides.
	 */
	private final SparseArray<LongSparseArray<Bitmap>> mVideoSlides = new SparseArray<>();

	private Uri mVideoUri;
	private ContentType mContentType;
	private String mFinalPath;

	/**
	 * Stays 0 until onPrepared reads the player duration; updateProgress returns early while it is
	 * 0, which also avoids dividing by zero.
	 */
	private int mOriginalDuration = 0;
	/**
	 * Length of the selected range, kept so a drag of the middle thumb can move the range without
	 * changing its size.
	 */
	private int mTrimmedVideoDuration = 0;
	/**
	 * Upper bound on the range, from getMaxDuration: the smaller of the content type's limit and
	 * the video's own length.
	 */
	private int mMaxDuration;
	private int mStartPosition = 0;
	/**
	 * An end of 0 means no range was passed in, and setInitialSeekBarPosition then picks a default
	 * range.
	 */
	private int mEndPosition = 0;
	private boolean mMuteAudio = false;
	private boolean mResetSeekBar = true;
	/**
	 * Set by onError; once it is true, setVideoURI no longer hands the uri to the VideoView.
	 */
	private boolean mFailedToLoadVideo = false;

	/**
	 * Code cleared from the handler when a seek stops or playback reaches the range end.
	 */
	private static final int SHOW_PROGRESS = 2;

	@NonNull
	private final MessageHandler mMessageHandler = new MessageHandler(this);
	@NonNull
	private final GestureDetector.SimpleOnGestureListener mGestureListener
			= new GestureDetector.SimpleOnGestureListener()
	{

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

	};
	/**
	 * Returning true consumes every touch on the video, so the VideoView's own touch handling
	 * never runs; only the gesture detector sees the events.
	 */
	@NonNull
	private final View.OnTouchListener mTouchListener = new View.OnTouchListener()
	{

		@Override
		public boolean onTouch(View v, @NonNull MotionEvent event)
		{
			mGestureDetector.onTouchEvent(event);
			return true;
		}

	};

	public interface Listener extends OnTrimVideoListener
	{

		/**
		 * Request showing the VIP membership dialog.
		 */
		void showVipDialog();

	}

	/**
	 * Trim the video construction on the specified uri with the specified boundaries.
	 * <p/>
	 * @param videoUri            the uri of the video to check if trimming is needed and trim it
	 *                            if
	 *                            needed
	 * @param contentType         the content type of the video lifecycle data
	 * @param finalPath           the destination path for the edited video
	 * @param startMs             the start position of the trim operation
	 * @param endMs               the end position of the trim operation
	 * @param onTrimVideoListener the listener that listens the events of trimming this video
	 * @param inBackground        If to execute the trim in background on a worker thread.
	 * @return Whether the video was trimmed and the completes of the operation was to be listened
	 * on the specified listener.
	 */
	public static boolean checkAndTrimVideo(Uri videoUri, ContentType contentType, @NonNull String finalPath, int startMs, int endMs,
											@NonNull OnTrimVideoListener onTrimVideoListener, boolean inBackground)
	{
		// Metadata is read and the range adjusted on the calling thread; only the trim itself can
		// move to a background task. Exceptions from setDataSource or parseLong are not caught
		// here, and the finally block only releases the retriever.
		Context context = MainApplication.getAppContext();
		MediaMetadataRetriever mediaMetadata = null;
		try {
			mediaMetadata = new MediaMetadataRetriever();
			mediaMetadata.setDataSource(context, videoUri);
			String timeString = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			long videoDuration = Long.parseLong(timeString);
			long duration = endMs - startMs;
			// Too short a range is widened to the minimum: with a minimum of 3000, start 1000, end
			// 2000 and a 10000 ms video, delta is 2000 and the end becomes 4000. If the end has no
			// room, the start moves back instead; if neither has room, the range is left short.
			// The compound assignment casts the double back to int.
			if (duration < contentType.getVideoProperties().getMinTimeFrame()) {
				double deltaTimeFrame = contentType.getVideoProperties().getMinTimeFrame() - duration;
				if (videoDuration - endMs > deltaTimeFrame) endMs += deltaTimeFrame;
				else if (startMs > deltaTimeFrame) startMs -= deltaTimeFrame;
			} else if (duration > getMaxDuration(videoUri, contentType))
				endMs -= (int) (duration - getMaxDuration(videoUri, contentType));

			return startTrimVideo(videoUri, contentType, finalPath, startMs, endMs, videoDuration, onTrimVideoListener, inBackground);
		} finally {
			if (mediaMetadata != null) {
				try {
					mediaMetadata.release();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only a null error, which is what the cancel button sends, leaves the screen; after a real
	 * failure the screen stays open.
	 */
	private void handleCancel(Throwable error)
	{
		if (error == null)
			getActivity().onBackPressed();
	}

	private void finishAfterTrim()
	{
		getActivity().onBackPressed();
	}

	private void showVip(View v)
	{
		mListener.showVipDialog();
	}

	private void cancelClicked(View v)
	{
		cancelTrimAction(null);
	}

	/**
	 * The confirm path runs in the background and shows the activity progress; the trim outcome
	 * later arrives in getTrimResult or cancelTrimAction.
	 */
	private void trimClicked(View v)
	{
		mVideoView.pause();
		checkAndTrimVideo(mVideoUri, mContentType, mFinalPath, mStartPosition, mEndPosition, this, true);
		showActivityProgress();
	}

	/**
	 * Create a video trimmer fragment for editing the video construction.
	 * <p/>
	 * @param videoUri    the uri of the video to trim
	 * @param contentType the content type of the video lifecycle data
	 * @param finalPath   the destination path for the edited video
	 * @param startMs     the start position of the trim operation
	 * @param endMs       the end position of the trim operation
	 * @return The newly created VideoTrimmerFragment
	 */
	public static VideoTrimmerFragment newInstance(String tag, Uri videoUri, ContentType contentType, String finalPath, int startMs, int endMs,
												   boolean muteAudio)
	{
		// Everything goes into the arguments bundle, not fields, so onCreate can read the values
		// back after the fragment is recreated.
		VideoTrimmerFragment fragment = new VideoTrimmerFragment();

		Bundle args = BaseFragment.init(tag);
		args.putParcelable("uri", videoUri);
		args.putParcelable("contentType", contentType);
		args.putString("dstPath", finalPath);
		args.putInt("startMs", startMs);
		args.putInt("endMs", endMs);
		args.putBoolean("muteAudio", muteAudio);
		fragment.setArguments(args);
		return fragment;
	}

	private void restoreSavedInstanceState(Bundle savedInstanceState)
	{
	}

	/**
	 * Thumb index 0 is the start, 1 the middle and 2 the end, each as position / original duration
	 * * 100000. Example: a 60000 ms video, a 15000 cap and no range given put the end at 15000,
	 * thumb 2 at 25000 and thumb 1 at 12500. A video shorter than the cap selects all of it
	 * without moving the thumbs here.
	 */
	private void setInitialSeekBarPosition()
	{
		if (mEndPosition == 0) {
			if (mOriginalDuration >= mMaxDuration) {
				mStartPosition = 0;
				mEndPosition = mMaxDuration;
				mRangeSeekBarView.setThumbValue(0, 0);
				mRangeSeekBarView.setThumbValue(1, ((float) ((mEndPosition - mStartPosition) / 2) / mOriginalDuration) * 100000f);
				mRangeSeekBarView.setThumbValue(2, ((float) mEndPosition / mOriginalDuration) * 100000f);
			} else {
				mStartPosition = 0;
				mEndPosition = mOriginalDuration;
			}
		} else {
			mRangeSeekBarView.setThumbValue(0, ((float) mStartPosition / mOriginalDuration) * 100000f);
			// The half-length is divided as an int before the cast, so an odd length loses its
			// half millisecond.
			mRangeSeekBarView.setThumbValue(1, ((float) ((mEndPosition - mStartPosition) / 2 + mStartPosition) / mOriginalDuration) * 100000f);
			mRangeSeekBarView.setThumbValue(2, ((float) mEndPosition / mOriginalDuration) * 100000f);
		}
		mVideoView.seekTo(mStartPosition);

		mTrimmedVideoDuration = mEndPosition - mStartPosition;

		// The bar's minimum and maximum thumb gaps use the same scale: a 3000 ms minimum on a
		// 60000 ms video gives 5000.
		mRangeSeekBarView.setMinWidth(((float) mContentType.getVideoProperties().getMinTimeFrame() / mOriginalDuration) * 100000f);
		mRangeSeekBarView.setMaxWidth(((float) mMaxDuration / mOriginalDuration) * 100000f);
	}

	/**
	 * In the background case it returns true as soon as the task is queued, so true then means
	 * only that it was scheduled. The task's empty id is the same one destroy cancels.
	 */
	private static boolean startTrimVideo(@NonNull final Uri videoUri, final ContentType contentType, @NonNull final String finalPath, final int startMs, final int endMs,
			final long videoDuration, @NonNull final OnTrimVideoListener onTrimVideoListener, boolean inBackground)
	{
		if (inBackground) {
			BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

				@Override
				public void execute()
				{
					trimVideo(videoUri, contentType, finalPath, startMs, endMs, videoDuration, onTrimVideoListener);
				}

			};
			BackgroundExecutor.execute(task);
			return true;
		} else {
			return trimVideo(videoUri, contentType, finalPath, startMs, endMs, videoDuration, onTrimVideoListener);
		}
	}

	public static boolean trimVideo(@NonNull Uri videoUri, final ContentType contentType, @NonNull String finalPath, int startMs, int endMs,
									long videoDuration, @NonNull OnTrimVideoListener onTrimVideoListener)
	{
		try {
			Context context = MainApplication.getAppContext();
			String srcPath;
			// A uri whose path equals the capture output path is used as a file path directly; any
			// other uri is resolved through Config.getFilePath, and a null result returns false
			// with no listener call.
			if(videoUri.getPath().equals(contentType.getVideoProperties().getCaptureOutputPath()))
				srcPath = contentType.getVideoProperties().getCaptureOutputPath();
			else srcPath = Config.getFilePath(context, videoUri, true);
			if (srcPath != null) {
				File src = new File(srcPath);
				TrimVideoUtils.startTrim(src, finalPath, startMs, endMs,
										 startMs <= 0 && endMs >= videoDuration, onTrimVideoListener);
				return true;
			}
			return false;
		} catch (final Throwable e) {
			e.printStackTrace();
			onTrimVideoListener.cancelTrimAction(e);
			return false;
		}
	}

	/**
	 * Get the maximum video duration that the video can be.
	 * <p/>
	 * @param videoUri the video to get it's duration if available the choose between the video and video properties
	 * @return The maximum possible duration
	 */
	public static int getMaxDuration(Uri videoUri, ContentType contentType)
	{
		int duration;
		if (videoUri != null) {
			MediaMetadataRetriever mediaMetadata = null;
			try {
				mediaMetadata = new MediaMetadataRetriever();
				mediaMetadata.setDataSource(MainApplication.getAppContext(), videoUri);
				duration = (int) Long.parseLong(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			} finally {
				if (mediaMetadata != null) {
					try {
						mediaMetadata.release();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} else duration = Integer.MAX_VALUE;
		return Math.min(contentType.getVideoProperties().getMaxTimeFrame(), duration);
	}

	/**
	 * Progress is the current position on the 0 to 100000 scale: 30000 ms of a 60000 ms video
	 * gives 50000.
	 */
	private void updateProgress(boolean all)
	{
		if (mOriginalDuration == 0) {
			return;
		}

		int position = mVideoView.getCurrentPosition();
		if (!all) {
			mProgressListeners.get(1).updateProgress(position, mOriginalDuration, (position * 100000f) / mOriginalDuration);
			return;
		}
		for (OnProgressVideoListener listener : mProgressListeners) {
			listener.updateProgress(position, mOriginalDuration, (position * 100000f) / mOriginalDuration);
		}
	}

	private void updateTrimmedVideoDuration(int value)
	{
		mDurationText.setText(getTimeString(value));
	}

	private String getTimeString(int position)
	{

		// Formats milliseconds as minutes and seconds, adding hours only when there is a full
		// hour: 65000 gives 01:05 and 3725000 gives 1:02:05.
		int totalSeconds = position / 1000;
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60 % 60;
		int hours = totalSeconds / (60 * 60);

		Formatter stringFormatter = new Formatter();
		if (hours > 0) {
			return stringFormatter.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return stringFormatter.format(Locale.getDefault(), "%02d:%02d", minutes, seconds).toString();
		}
	}

	public static String getUniqueTag(String fragmentTag, Uri uri)
	{
		return BaseFragment.createUniqueTag(fragmentTag, uri);
	}

	public static class MessageHandler extends Handler
	{

		@NonNull
		private final WeakReference<VideoTrimmerFragment> mView;

		public MessageHandler(VideoTrimmerFragment view)
		{
			mView = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg)
		{
			VideoTrimmerFragment view = mView.get();
			if (view == null || view.mVideoView == null) {
				return;
			}

			// Each message pushes progress to the listeners and posts a new one 10 ms later while
			// the video plays, so polling stops on its own at pause.
			view.updateProgress(true);

			if (view.mVideoView.isPlaying()) {
				sendEmptyMessageDelayed(0, 10);
			}
		}

	}

	@Override
	public void cancelTrimAction(Throwable error)
	{
		mListener.cancelTrimAction(error);
		if (getActivity() != null) getActivity().runOnUiThread(() -> handleCancel(error));
	}

	@Override
	public void getTrimResult(Uri uri, Uri resultUri, int startMs, int endMs)
	{
		mListener.getTrimResult(uri, resultUri, startMs, endMs);
		if (getActivity() != null) getActivity().runOnUiThread(() -> finishAfterTrim());
	}

	@Override
	public boolean getBottomTabsVisibility()
	{
		return false;
	}

	@Override
	public int getNavigationBarColor()
	{
		return Color.BLACK;
	}

	@Override
	public SparseArray<LongSparseArray<Bitmap>> getSlides()
	{
		return mVideoSlides;
	}

	@Override
	public int getStatusBarColor()
	{
		return Color.BLACK;
	}

	@Override
	public boolean getStatusBarVisibility()
	{
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Playback restarts at the range start, not at 0. onError returns false, and with that the
		// player also reports completion after an error, so it ends up here too.
		mVideoView.seekTo(mStartPosition);
	}

	@Override
	public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value)
	{

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflates with a dark theme wrapper whatever the host activity's theme is.
		BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
		inflater = inflater.cloneInContext(wrapper);
		AccentManager.setAccentColor(wrapper);
		View view = inflater.inflate(R.layout.fragment_video_trimmer, container, false);
		restoreSavedInstanceState(savedInstanceState);
		// Without storage read access the fragment is disposed and the view comes back unbound, so
		// the view fields stay null.
		if (Config.needToRequestStorageReadPermission()) {
			disposeFragment();
			return view;
		}
		mToolbar = view.findViewById(R.id.toolbar);
		mDurationText = view.findViewById(R.id.duration_text);
		mVideoContainer = view.findViewById(R.id.video_container);
		mVideoView = view.findViewById(R.id.video_view);
		mVIPButton = view.findViewById(R.id.vip_button);
		mTrimContainer = view.findViewById(R.id.trim_container);
		mRangeSeekBarView = view.findViewById(R.id.range_seek_bar);
		mVideoTimeline = view.findViewById(R.id.video_timeline);
		mCancelButton = view.findViewById(R.id.cancel_container);
		mConfirmButton = view.findViewById(R.id.confirm_container);

		// Needs mVideoView and mVideoTimeline bound above, and mVideoUri and mContentType set in
		// onCreate.
		setVideoURI(mVideoUri);
		setMaxDuration(getMaxDuration(mVideoUri, mContentType));
		mProgressListeners = new ArrayList<>();
		mProgressListeners.add(this);

		// Must follow setMaxDuration: it compares mMaxDuration with a fresh getMaxDuration, and a
		// value still at 0 would dispose the fragment.
		onVIPMembershipStatusChanged(Config.isMembershipExpired());
		mVIPButton.setOnClickListener(v -> showVip(v));
		mRangeSeekBarView.addRangeSeekBarListener(this);

		// Insets the timeline by the seek bar's extra pixels at each side so the thumbnails line
		// up under the thumb track.
		int viewsMargin = (int) mRangeSeekBarView.getExtraFixPixels();
		ViewGroup.MarginLayoutParams lp = (FrameLayout.LayoutParams) mVideoTimeline.getLayoutParams();
		lp.setMargins(viewsMargin, 0, viewsMargin, 0);
		mVideoTimeline.setLayoutParams(lp);
		mTrimContainer.setPaddingRelative(mTrimContainer.getPaddingStart(), mTrimContainer.getPaddingTop(), mTrimContainer.getPaddingEnd(), mTrimContainer.getPaddingBottom());

		mVideoTimeline.setOnSlidesReadyListener(this);

		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnErrorListener(this);

		mGestureDetector = new GestureDetector(getContext(), mGestureListener);

		mVideoView.setOnTouchListener(mTouchListener);

		mCancelButton.setOnClickListener(v -> cancelClicked(v));
		mConfirmButton.setOnClickListener(v -> trimClicked(v));

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// destroy is static and cancels every task with the empty id, including a trim still
		// running for another instance.
		destroy();
	}

	/**
	 * Call to cancel all asynchronous tasks that are executing at this moment.
	 */
	public static void destroy()
	{
		BackgroundExecutor.cancelAll("", true);
		UiThreadExecutor.cancelAll("");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		mFailedToLoadVideo = true;
		return false;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onPrepared(@NonNull MediaPlayer mp)
	{
		float volume = mMuteAudio ? 0 : 1;
		mp.setVolume(volume, volume);

		// Fits the video inside the container while keeping its aspect ratio: a 1920x1080 video in
		// a 1080x1920 container is wider, so it gets width 1080 and height 607.
		float videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
		int containerWidth = mVideoContainer.getWidth();
		int containerHeight = mVideoContainer.getHeight();
		float containerProportion = (float) containerWidth / (float) containerHeight;
		android.view.ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();

		if (videoProportion > containerProportion) {
			lp.width = containerWidth;
			lp.height = (int) ((float) containerWidth / videoProportion);
		} else {
			lp.width = (int) (videoProportion * (float) containerHeight);
			lp.height = containerHeight;
		}
		mVideoView.setLayoutParams(lp);

		// The player's duration replaces the 0 placeholder, and the thumb and duration setup
		// depends on it.
		mOriginalDuration = mVideoView.getDuration();
		setInitialSeekBarPosition();
		updateTrimmedVideoDuration(mEndPosition - mStartPosition);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value, boolean updateVideo)
	{
		switch (index) {
			case 0:
				// Converts the scaled thumb value back to milliseconds: 25000 on a 60000 ms video
				// gives 15000.
				mStartPosition = (int) ((value / 100000f) * mOriginalDuration);
				if (updateVideo) {
					mVideoView.seekTo(mStartPosition);
				}
				break;
			case 2:
				mEndPosition = (int) ((value / 100000f) * mOriginalDuration);
				if (updateVideo) {
					mVideoView.seekTo(mEndPosition);
					mResetSeekBar = true;
				}
				break;
			case 1:
				// The middle thumb moves the whole range around its new center: value 50000 on a
				// 60000 ms video with a 10000 ms range gives start 25000 and end 35000.
				float message = ((value / 100000f) * mOriginalDuration);
				mStartPosition = (int) message - mTrimmedVideoDuration / 2;
				mEndPosition = (int) message + mTrimmedVideoDuration / 2;
				if (updateVideo) {
					mVideoView.seekTo(mStartPosition);
				}
				break;
		}

		mTrimmedVideoDuration = mEndPosition - mStartPosition;

		updateTrimmedVideoDuration(mTrimmedVideoDuration);
	}

	@Override
	public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value)
	{
		mVideoView.pause();
	}

	@Override
	public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value)
	{
		// Stops progress polling and playback when the user lets go of a thumb.
		mMessageHandler.removeMessages(SHOW_PROGRESS);
		mVideoView.pause();
	}

	@Override
	public void onSlidesReady(int count, LongSparseArray<Bitmap> slides)
	{
		mVideoSlides.put(count, slides);
	}

	@Override
	public void onVIPMembershipStatusChanged(boolean isMembershipExpired)
	{
		// A change in the computed cap after a membership change means the current range limits no
		// longer hold, so the fragment is disposed instead of adjusted.
		if (mMaxDuration != getMaxDuration(mVideoUri, mContentType)) disposeFragment();
		else {
			int duration = 0;
			MediaMetadataRetriever retriever = null;
			try {
				retriever = new MediaMetadataRetriever();
				retriever.setDataSource(MainApplication.getAppContext(), mVideoUri);
				duration = (int) Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (retriever != null) {
					try {
						retriever.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The VIP button shows only for an expired membership on a video longer than the
			// content type's cap. If the duration read fails, duration stays 0 and the button is
			// hidden.
			mVIPButton.setVisibility(Config.isMembershipExpired() && duration > getMaxDuration(null, mContentType) ? View.VISIBLE : View.GONE);
		}
	}

	public void setDestinationPath(String finalPath)
	{
		mFinalPath = finalPath;
	}

	public void setMaxDuration(int maxDuration)
	{
		mMaxDuration = maxDuration;
	}

	public void setVideoURI(Uri videoURI)
	{
		mVideoUri = videoURI;
		// Once the player has failed, the uri is not passed to it again, but the timeline still
		// gets it.
		if (!mFailedToLoadVideo) mVideoView.setVideoURI(mVideoUri);
		mVideoView.requestFocus();

		mVideoTimeline.setVideo(mVideoUri);
	}

	@Override
	public void updateProgress(int time, int max, float scale)
	{
		if (mVideoView == null) {
			return;
		}

		// Playback is stopped when it reaches the selected end, so previews stay inside the range.
		if (time >= mEndPosition) {
			mMessageHandler.removeMessages(SHOW_PROGRESS);
			mVideoView.pause();
			mResetSeekBar = true;
		}
	}

	/**
	 * Update the status bar height to avoid any overlapping of views with the status bar.
	 * <p/>
	 */
	@Override
	public void updateStatusBarHeight()
	{
		if (mToolbar == null) return;
		ViewGroup.MarginLayoutParams margin = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
		// getStatusBarVisibility reports false here, so the toolbar is pushed down by the full
		// status bar height.
		margin.setMargins(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
		mToolbar.setLayoutParams(margin);
	}

	@Override
	public String getUniqueTag()
	{
		Uri uri = getArguments().getParcelable("uri");
		// Includes the video uri, so trimmer fragments for different videos get different tags.
		return getUniqueTag(getName(), uri);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Injection runs before super.onCreate, and the arguments are then read into fields;
		// missing start and end default to 0.
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		mVideoUri = getArguments().getParcelable("uri");
		mContentType = getArguments().getParcelable("contentType");
		mFinalPath = getArguments().getString("dstPath");
		mStartPosition = getArguments().getInt("startMs", 0);
		mEndPosition = getArguments().getInt("endMs", 0);
		mMuteAudio = getArguments().getBoolean("muteAudio", false);
	}

}
